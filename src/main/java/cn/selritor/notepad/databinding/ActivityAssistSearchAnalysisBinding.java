/*
 * Binds the activity_assist_search_analysis layout, the largest set here, with twenty-eight
 * required child views under a ConstraintLayout root. inflate builds the tree and passes the root
 * to bind; bind looks up each ID in the listed order, searching the whole subtree so views nested
 * in inner containers are found too. The first missing ID stops the search and becomes the message
 * of a NullPointerException. If every view is present, they go to the private constructor and the
 * resulting binding exposes them as final fields, with the root available through getRoot.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.surfaceview.PenView;
import cn.selritor.notepad.widget.FixedImageView;
import cn.selritor.notepad.widget.LayoutTitleActivity;
import cn.selritor.notepad.widget.MyWebView;
import cn.selritor.notepad.widget.WriteRotateView;

/**
 * Binding for activity_assist_search_analysis.
 */
public final class ActivityAssistSearchAnalysisBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and reached through getRoot; bind requires it to be
   * a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout answerContainer;

  @NonNull
  public final ConstraintLayout clAnimation;

  @NonNull
  public final TextView end;

  @NonNull
  public final LinearLayout hintContainer;

  @NonNull
  public final MyWebView hintContent;

  @NonNull
  public final LinearLayout hintGroup;

  /**
   * Requires the view under iv_write_circle to be a WriteRotateView, since the lookup's type comes
   * from this field's declared class.
   */
  @NonNull
  public final WriteRotateView ivWriteCircle;

  @NonNull
  public final ImageView ivWritePen;

  @NonNull
  public final ImageView ivWritePenConnect;

  @NonNull
  public final ImageView ivWriteReset;

  @NonNull
  public final LayoutTitleActivity layoutTitleSearchAnalysis;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final TextView nextStep;

  /**
   * Found by ID like the rest; the lookup only requires the view to be a PenView, and nothing here
   * configures it.
   */
  @NonNull
  public final PenView penViewConversation;

  /**
   * The view under R.id.pic must be a FixedImageView, or bind fails with ClassCastException at the
   * lookup.
   */
  @NonNull
  public final FixedImageView pic;

  @NonNull
  public final ConstraintLayout picContainer;

  @NonNull
  public final LinearLayout practiceContainer;

  @NonNull
  public final LinearLayout rethinkContainer;

  @NonNull
  public final TextView stemAdd;

  @NonNull
  public final ConstraintLayout stemContainer;

  @NonNull
  public final MyWebView stemContent;

  @NonNull
  public final TextView stemHint;

  @NonNull
  public final TextView subjectAndType;

  @NonNull
  public final TextView tvSend1;

  @NonNull
  public final TextView tvSend2;

  @NonNull
  public final TextView tvSend3;

  /**
   * Declared as plain View, so the lookup accepts any view class carrying v_line.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final LinearLayout videoContainer;

  /**
   * bind is the only caller, and only after all twenty-eight views were found, so no argument is
   * null on entry.
   */
  private ActivityAssistSearchAnalysisBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout answerContainer, @NonNull ConstraintLayout clAnimation,
      @NonNull TextView end, @NonNull LinearLayout hintContainer, @NonNull MyWebView hintContent,
      @NonNull LinearLayout hintGroup, @NonNull WriteRotateView ivWriteCircle,
      @NonNull ImageView ivWritePen, @NonNull ImageView ivWritePenConnect,
      @NonNull ImageView ivWriteReset, @NonNull LayoutTitleActivity layoutTitleSearchAnalysis,
      @NonNull LinearLayout llSend, @NonNull TextView nextStep,
      @NonNull PenView penViewConversation, @NonNull FixedImageView pic,
      @NonNull ConstraintLayout picContainer, @NonNull LinearLayout practiceContainer,
      @NonNull LinearLayout rethinkContainer, @NonNull TextView stemAdd,
      @NonNull ConstraintLayout stemContainer, @NonNull MyWebView stemContent,
      @NonNull TextView stemHint, @NonNull TextView subjectAndType, @NonNull TextView tvSend1,
      @NonNull TextView tvSend2, @NonNull TextView tvSend3, @NonNull View vLine,
      @NonNull LinearLayout videoContainer) {
    this.rootView = rootView;
    this.answerContainer = answerContainer;
    this.clAnimation = clAnimation;
    this.end = end;
    this.hintContainer = hintContainer;
    this.hintContent = hintContent;
    this.hintGroup = hintGroup;
    this.ivWriteCircle = ivWriteCircle;
    this.ivWritePen = ivWritePen;
    this.ivWritePenConnect = ivWritePenConnect;
    this.ivWriteReset = ivWriteReset;
    this.layoutTitleSearchAnalysis = layoutTitleSearchAnalysis;
    this.llSend = llSend;
    this.nextStep = nextStep;
    this.penViewConversation = penViewConversation;
    this.pic = pic;
    this.picContainer = picContainer;
    this.practiceContainer = practiceContainer;
    this.rethinkContainer = rethinkContainer;
    this.stemAdd = stemAdd;
    this.stemContainer = stemContainer;
    this.stemContent = stemContent;
    this.stemHint = stemHint;
    this.subjectAndType = subjectAndType;
    this.tvSend1 = tvSend1;
    this.tvSend2 = tvSend2;
    this.tvSend3 = tvSend3;
    this.vLine = vLine;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Each call gives back the same root; the child fields are views inside this one tree.
    return rootView;
  }

  @NonNull
  public static ActivityAssistSearchAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no LayoutParams come from the root's layout_ attributes, and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssistSearchAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves the root unattached while parent still shapes its LayoutParams; with
    // attachToParent true, parent has to be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_assist_search_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssistSearchAnalysisBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before its search, so when a search returns null the break leaves id
    // holding exactly that ID and the remaining steps do not run.
    missingId: {
      id = R.id.answer_container;
      // findChildViewById looks among rootView's descendants, not at rootView itself, so this ID
      // must sit on a child view.
      LinearLayout answerContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerContainer == null) {
        break missingId;
      }

      id = R.id.cl_animation;
      // cl_animation, picContainer and stemContainer are inner ConstraintLayouts; views nested
      // inside them are still found, because the search covers the whole subtree.
      ConstraintLayout clAnimation = ViewBindings.findChildViewById(rootView, id);
      if (clAnimation == null) {
        break missingId;
      }

      id = R.id.end;
      TextView end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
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

      id = R.id.iv_write_circle;
      WriteRotateView ivWriteCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivWriteCircle == null) {
        break missingId;
      }

      id = R.id.iv_write_pen;
      ImageView ivWritePen = ViewBindings.findChildViewById(rootView, id);
      if (ivWritePen == null) {
        break missingId;
      }

      id = R.id.iv_write_pen_connect;
      ImageView ivWritePenConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivWritePenConnect == null) {
        break missingId;
      }

      id = R.id.iv_write_reset;
      ImageView ivWriteReset = ViewBindings.findChildViewById(rootView, id);
      if (ivWriteReset == null) {
        break missingId;
      }

      id = R.id.layout_title_search_analysis;
      // layout_title_search_analysis and several other IDs here also appear in the
      // activity_assist_search_analysis2 binding. Both lookups are scoped to their own root, so
      // the shared IDs do not clash.
      LayoutTitleActivity layoutTitleSearchAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleSearchAnalysis == null) {
        break missingId;
      }

      id = R.id.ll_send;
      LinearLayout llSend = ViewBindings.findChildViewById(rootView, id);
      if (llSend == null) {
        break missingId;
      }

      id = R.id.next_step;
      TextView nextStep = ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.pen_view_conversation;
      PenView penViewConversation = ViewBindings.findChildViewById(rootView, id);
      if (penViewConversation == null) {
        break missingId;
      }

      id = R.id.pic;
      FixedImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.picContainer;
      ConstraintLayout picContainer = ViewBindings.findChildViewById(rootView, id);
      if (picContainer == null) {
        break missingId;
      }

      id = R.id.practice_container;
      LinearLayout practiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (practiceContainer == null) {
        break missingId;
      }

      id = R.id.rethink_container;
      LinearLayout rethinkContainer = ViewBindings.findChildViewById(rootView, id);
      if (rethinkContainer == null) {
        break missingId;
      }

      id = R.id.stem_add;
      TextView stemAdd = ViewBindings.findChildViewById(rootView, id);
      if (stemAdd == null) {
        break missingId;
      }

      id = R.id.stemContainer;
      ConstraintLayout stemContainer = ViewBindings.findChildViewById(rootView, id);
      if (stemContainer == null) {
        break missingId;
      }

      id = R.id.stemContent;
      MyWebView stemContent = ViewBindings.findChildViewById(rootView, id);
      if (stemContent == null) {
        break missingId;
      }

      id = R.id.stem_hint;
      TextView stemHint = ViewBindings.findChildViewById(rootView, id);
      if (stemHint == null) {
        break missingId;
      }

      id = R.id.subjectAndType;
      TextView subjectAndType = ViewBindings.findChildViewById(rootView, id);
      if (subjectAndType == null) {
        break missingId;
      }

      id = R.id.tv_send1;
      // tv_send1, tv_send2 and tv_send3 are distinct IDs, each checked on its own; a missing one
      // is reported by its own name.
      TextView tvSend1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSend1 == null) {
        break missingId;
      }

      id = R.id.tv_send2;
      TextView tvSend2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSend2 == null) {
        break missingId;
      }

      id = R.id.tv_send3;
      TextView tvSend3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSend3 == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.video_container;
      LinearLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout top element and runs only after every lookup
      // succeeded, so a wrong root type surfaces here rather than earlier.
      return new ActivityAssistSearchAnalysisBinding((ConstraintLayout) rootView, answerContainer,
          clAnimation, end, hintContainer, hintContent, hintGroup, ivWriteCircle, ivWritePen,
          ivWritePenConnect, ivWriteReset, layoutTitleSearchAnalysis, llSend, nextStep,
          penViewConversation, pic, picContainer, practiceContainer, rethinkContainer, stemAdd,
          stemContainer, stemContent, stemHint, subjectAndType, tvSend1, tvSend2, tvSend3, vLine,
          videoContainer);
    }
    // For example, if pic is present but picContainer is not, the search stops at that step, id
    // equals R.id.picContainer, and the message ends with package:id/picContainer. Only one
    // missing ID is reported even when more are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
