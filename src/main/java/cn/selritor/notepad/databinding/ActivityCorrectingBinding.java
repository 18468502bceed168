/*
 * Holds typed references to the views of the activity_correcting layout, so callers reach them
 * without repeated lookups. Both inflate overloads inflate the layout and end in bind, and an
 * already inflated view can also be passed straight to bind. bind looks up each of the twenty
 * required child ids in a fixed order and passes the results to the private constructor. If any id
 * has no matching view, bind throws a NullPointerException naming the first missing id, so a
 * binding object exists only when every view was found. The root must be a LinearLayout, because
 * bind casts it to that type.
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
import cn.selritor.notepad.widget.CheckableTextView;
import cn.selritor.notepad.widget.FixedImageView;
import cn.selritor.notepad.widget.LayoutTitleActivity;
import cn.selritor.notepad.widget.LayoutTouchVoiceComment;
import cn.selritor.notepad.widget.MyWebView;

/**
 * Every public field is final and set once by the constructor, so each keeps pointing at the same
 * view for the life of the binding.
 */
public final class ActivityCorrectingBinding implements ViewBinding {
  /**
   * The view bind received, kept private and returned by getRoot already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View attach;

  @NonNull
  public final FixedImageView ivPic;

  @NonNull
  public final LayoutTitleActivity layoutTitleCorrecting;

  @NonNull
  public final LayoutTouchVoiceComment layoutTouchVoice;

  @NonNull
  public final LinearLayout llCorrect;

  @NonNull
  public final LinearLayout llCorrectBtn;

  @NonNull
  public final LinearLayout llCorrecting;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llErrorBtn;

  @NonNull
  public final LinearLayout llPartiallyCorrect;

  @NonNull
  public final LinearLayout llPartiallyCorrectBtn;

  /**
   * A second FixedImageView under its own id, separate from ivPic; bind looks the two up
   * independently and fails if either is absent.
   */
  @NonNull
  public final FixedImageView pic;

  @NonNull
  public final ConstraintLayout picContainer;

  @NonNull
  public final TextView picHint;

  @NonNull
  public final View popFakePos;

  @NonNull
  public final CheckableTextView see;

  @NonNull
  public final ConstraintLayout stemContainer;

  @NonNull
  public final MyWebView stemContent;

  @NonNull
  public final TextView subjectAndType;

  @NonNull
  public final View vLine;

  /**
   * Private, so bind is the only way to build an instance; bind calls it only after every lookup
   * returned non-null, which is what lets all fields carry NonNull.
   */
  private ActivityCorrectingBinding(@NonNull LinearLayout rootView, @NonNull View attach,
      @NonNull FixedImageView ivPic, @NonNull LayoutTitleActivity layoutTitleCorrecting,
      @NonNull LayoutTouchVoiceComment layoutTouchVoice, @NonNull LinearLayout llCorrect,
      @NonNull LinearLayout llCorrectBtn, @NonNull LinearLayout llCorrecting,
      @NonNull LinearLayout llError, @NonNull LinearLayout llErrorBtn,
      @NonNull LinearLayout llPartiallyCorrect, @NonNull LinearLayout llPartiallyCorrectBtn,
      @NonNull FixedImageView pic, @NonNull ConstraintLayout picContainer,
      @NonNull TextView picHint, @NonNull View popFakePos, @NonNull CheckableTextView see,
      @NonNull ConstraintLayout stemContainer, @NonNull MyWebView stemContent,
      @NonNull TextView subjectAndType, @NonNull View vLine) {
    this.rootView = rootView;
    this.attach = attach;
    this.ivPic = ivPic;
    this.layoutTitleCorrecting = layoutTitleCorrecting;
    this.layoutTouchVoice = layoutTouchVoice;
    this.llCorrect = llCorrect;
    this.llCorrectBtn = llCorrectBtn;
    this.llCorrecting = llCorrecting;
    this.llError = llError;
    this.llErrorBtn = llErrorBtn;
    this.llPartiallyCorrect = llPartiallyCorrect;
    this.llPartiallyCorrectBtn = llPartiallyCorrectBtn;
    this.pic = pic;
    this.picContainer = picContainer;
    this.picHint = picHint;
    this.popFakePos = popFakePos;
    this.see = see;
    this.stemContainer = stemContainer;
    this.stemContent = stemContent;
    this.subjectAndType = subjectAndType;
    this.vLine = vLine;
  }

  /**
   * Returns the same object bind was given, not a copy or a new lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflater has no ViewGroup from which to build layout
   * params for the root.
   */
  @NonNull
  public static ActivityCorrectingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCorrectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater uses parent only to build layout
    // params and returns the layout's own root rather than parent; attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_correcting, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the addView, so if a lookup fails the root has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityCorrectingBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched; a break leaves it set to the id that failed, which
    // the code after the block turns into a name.
    int id;
    // Any break skips the constructor call and falls through to the throw below; the only normal
    // exit is the return at the end of the block.
    missingId: {
      id = R.id.attach;
      // findChildViewById returns null when no view under rootView carries the id, and that null
      // is the case each check below tests for.
      View attach = ViewBindings.findChildViewById(rootView, id);
      if (attach == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      FixedImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.layout_title_correcting;
      LayoutTitleActivity layoutTitleCorrecting = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleCorrecting == null) {
        break missingId;
      }

      id = R.id.layout_touch_voice;
      LayoutTouchVoiceComment layoutTouchVoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutTouchVoice == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so the message names the first gap: if ll_correct were
      // missing, attach through layout_touch_voice would succeed, id would become R.id.ll_correct,
      // this check would break, and the ids after it would never be searched.
      id = R.id.ll_correct;
      LinearLayout llCorrect = ViewBindings.findChildViewById(rootView, id);
      if (llCorrect == null) {
        break missingId;
      }

      id = R.id.ll_correct_btn;
      LinearLayout llCorrectBtn = ViewBindings.findChildViewById(rootView, id);
      if (llCorrectBtn == null) {
        break missingId;
      }

      id = R.id.ll_correcting;
      LinearLayout llCorrecting = ViewBindings.findChildViewById(rootView, id);
      if (llCorrecting == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.ll_error_btn;
      LinearLayout llErrorBtn = ViewBindings.findChildViewById(rootView, id);
      if (llErrorBtn == null) {
        break missingId;
      }

      id = R.id.ll_partially_correct;
      LinearLayout llPartiallyCorrect = ViewBindings.findChildViewById(rootView, id);
      if (llPartiallyCorrect == null) {
        break missingId;
      }

      id = R.id.ll_partially_correct_btn;
      LinearLayout llPartiallyCorrectBtn = ViewBindings.findChildViewById(rootView, id);
      if (llPartiallyCorrectBtn == null) {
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

      id = R.id.picHint;
      TextView picHint = ViewBindings.findChildViewById(rootView, id);
      if (picHint == null) {
        break missingId;
      }

      id = R.id.pop_fake_pos;
      View popFakePos = ViewBindings.findChildViewById(rootView, id);
      if (popFakePos == null) {
        break missingId;
      }

      id = R.id.see;
      CheckableTextView see = ViewBindings.findChildViewById(rootView, id);
      if (see == null) {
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

      id = R.id.subjectAndType;
      TextView subjectAndType = ViewBindings.findChildViewById(rootView, id);
      if (subjectAndType == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast means a layout whose root is not a LinearLayout fails here with a
      // ClassCastException, after every child lookup has already succeeded.
      return new ActivityCorrectingBinding((LinearLayout) rootView, attach, ivPic,
          layoutTitleCorrecting, layoutTouchVoice, llCorrect, llCorrectBtn, llCorrecting, llError,
          llErrorBtn, llPartiallyCorrect, llPartiallyCorrectBtn, pic, picContainer, picHint,
          popFakePos, see, stemContainer, stemContent, subjectAndType, vLine);
    }
    // Turns the numeric id into its full resource name, e.g. "cn.selritor.notepad:id/pic", so
    // the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to the resource name, so it differs only in the id
    // that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
