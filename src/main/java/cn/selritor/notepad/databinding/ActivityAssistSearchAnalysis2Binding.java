/*
 * Collects the fourteen named child views of the activity_assist_search_analysis2 layout into one
 * object with typed final fields. Callers either inflate the layout with one of the inflate
 * overloads or hand an existing root to bind. bind searches the tree under that root once per ID
 * in a fixed order and stops at the first ID it cannot find, throwing a NullPointerException that
 * names it. Only when every view is present does it build the binding, so a live instance never
 * has a null field.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.LayoutTitleActivity;
import cn.selritor.notepad.widget.MyWebView;

/**
 * Binding for activity_assist_search_analysis2.
 */
public final class ActivityAssistSearchAnalysis2Binding implements ViewBinding {
  /**
   * Private top-level view, cast to ConstraintLayout in bind and returned from getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout answerContainer;

  @NonNull
  public final LinearLayout hintContainer;

  /**
   * Found by ID and cast to MyWebView; a view with this ID but of another class fails at lookup
   * time.
   */
  @NonNull
  public final MyWebView hintContent;

  @NonNull
  public final LinearLayout hintGroup;

  @NonNull
  public final LayoutTitleActivity layoutTitleSearchAnalysis;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView nextStep;

  @NonNull
  public final TextView none;

  @NonNull
  public final LinearLayout practiceContainer;

  @NonNull
  public final TextView preview;

  @NonNull
  public final LinearLayout rethinkContainer;

  @NonNull
  public final MyWebView stemContent;

  @NonNull
  public final TextView subjectAndType;

  @NonNull
  public final LinearLayout videoContainer;

  /**
   * Called from bind alone, once all fourteen lookups have succeeded; it copies the references and
   * checks nothing itself.
   */
  private ActivityAssistSearchAnalysis2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout answerContainer, @NonNull LinearLayout hintContainer,
      @NonNull MyWebView hintContent, @NonNull LinearLayout hintGroup,
      @NonNull LayoutTitleActivity layoutTitleSearchAnalysis, @NonNull TextView next,
      @NonNull TextView nextStep, @NonNull TextView none, @NonNull LinearLayout practiceContainer,
      @NonNull TextView preview, @NonNull LinearLayout rethinkContainer,
      @NonNull MyWebView stemContent, @NonNull TextView subjectAndType,
      @NonNull LinearLayout videoContainer) {
    this.rootView = rootView;
    this.answerContainer = answerContainer;
    this.hintContainer = hintContainer;
    this.hintContent = hintContent;
    this.hintGroup = hintGroup;
    this.layoutTitleSearchAnalysis = layoutTitleSearchAnalysis;
    this.next = next;
    this.nextStep = nextStep;
    this.none = none;
    this.practiceContainer = practiceContainer;
    this.preview = preview;
    this.rethinkContainer = rethinkContainer;
    this.stemContent = stemContent;
    this.subjectAndType = subjectAndType;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root on every call; the child fields all refer to views inside this tree.
    return rootView;
  }

  @NonNull
  public static ActivityAssistSearchAnalysis2Binding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form supplies no parent, so the root gets no LayoutParams from its XML
    // layout_ attributes and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssistSearchAnalysis2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the LayoutParams from
    // parent while leaving attachment to the flag; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_assist_search_analysis2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssistSearchAnalysis2Binding bind(@NonNull View rootView) {
    int id;
    // The order of the steps below decides which ID is reported when several are absent, because
    // the first failed step breaks out and the rest never run.
    missingId: {
      // R.id constants are app-wide, and activity_assist_search_analysis uses several of the same
      // ones, so the search is scoped to rootView's subtree.
      id = R.id.answer_container;
      LinearLayout answerContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerContainer == null) {
        break missingId;
      }

      id = R.id.hint_container;
      LinearLayout hintContainer = ViewBindings.findChildViewById(rootView, id);
      if (hintContainer == null) {
        break missingId;
      }

      id = R.id.hint_content;
      MyWebView hintContent = ViewBindings.findChildViewById(rootView, id);
      if (hintContent == null) {
        break missingId;
      }

      id = R.id.hint_group;
      LinearLayout hintGroup = ViewBindings.findChildViewById(rootView, id);
      if (hintGroup == null) {
        break missingId;
      }

      id = R.id.layout_title_search_analysis;
      LayoutTitleActivity layoutTitleSearchAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleSearchAnalysis == null) {
        break missingId;
      }

      // next, next_step and none are separate IDs, and each must be present for bind to succeed.
      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.next_step;
      TextView nextStep = ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.none;
      TextView none = ViewBindings.findChildViewById(rootView, id);
      if (none == null) {
        break missingId;
      }

      id = R.id.practice_container;
      LinearLayout practiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (practiceContainer == null) {
        break missingId;
      }

      id = R.id.preview;
      TextView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.rethink_container;
      LinearLayout rethinkContainer = ViewBindings.findChildViewById(rootView, id);
      if (rethinkContainer == null) {
        break missingId;
      }

      id = R.id.stemContent;
      MyWebView stemContent = ViewBindings.findChildViewById(rootView, id);
      if (stemContent == null) {
        break missingId;
      }

      id = R.id.subjectAndType;
      TextView subjectAndType = ViewBindings.findChildViewById(rootView, id);
      if (subjectAndType == null) {
        break missingId;
      }

      id = R.id.video_container;
      LinearLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // This cast assumes a ConstraintLayout root and is reached only after every lookup returned
      // a view.
      return new ActivityAssistSearchAnalysis2Binding((ConstraintLayout) rootView, answerContainer,
          hintContainer, hintContent, hintGroup, layoutTitleSearchAnalysis, next, nextStep, none,
          practiceContainer, preview, rethinkContainer, stemContent, subjectAndType,
          videoContainer);
    }
    // The break leaves id set to the missing view's ID. If only video_container is absent, all
    // thirteen earlier lookups pass and the message ends with a name of the form
    // package:id/video_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
