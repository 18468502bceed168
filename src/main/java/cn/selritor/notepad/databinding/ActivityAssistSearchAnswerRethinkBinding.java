/*
 * Binds the activity_assist_search_answer_rethink layout, which has only two required children, a
 * MyWebView and a LayoutTitleActivity, under a ConstraintLayout root. inflate builds the tree and
 * passes it to bind, which looks up both views, throws if either is missing, and otherwise builds
 * the binding.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.LayoutTitleActivity;
import cn.selritor.notepad.widget.MyWebView;

/**
 * Binding for activity_assist_search_answer_rethink.
 */
public final class ActivityAssistSearchAnswerRethinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyWebView content;

  @NonNull
  public final LayoutTitleActivity layoutTitleSearchAnswerRethink;

  /**
   * Reached from bind only after both lookups returned views.
   */
  private ActivityAssistSearchAnswerRethinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyWebView content, @NonNull LayoutTitleActivity layoutTitleSearchAnswerRethink) {
    this.rootView = rootView;
    this.content = content;
    this.layoutTitleSearchAnswerRethink = layoutTitleSearchAnswerRethink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssistSearchAnswerRethinkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssistSearchAnswerRethinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards lets parent supply
    // LayoutParams without attaching unless asked; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_assist_search_answer_rethink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssistSearchAnswerRethinkBinding bind(@NonNull View rootView) {
    int id;
    // If content is missing, the break happens before layout_title_search_answer_rethink is
    // checked, so id names content.
    missingId: {
      id = R.id.content;
      MyWebView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.layout_title_search_answer_rethink;
      LayoutTitleActivity layoutTitleSearchAnswerRethink = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleSearchAnswerRethink == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after both children were found.
      return new ActivityAssistSearchAnswerRethinkBinding((ConstraintLayout) rootView, content,
          layoutTitleSearchAnswerRethink);
    }
    // The break leaves id set to the ID that was not found; its resource name, of the form
    // package:id/content, ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
