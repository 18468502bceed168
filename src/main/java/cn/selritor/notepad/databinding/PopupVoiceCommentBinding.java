/*
 * Wraps an inflated popup_voice_comment layout and holds typed references to its eight named child
 * views, so callers can reach them without repeated lookups. Either inflate overload turns the
 * layout resource into views and hands the root to bind. bind finds each child by id in a fixed
 * order and builds the object only once all of them are found. A missing child stops the walk at
 * that point and raises a NullPointerException naming the id, while a root that is not a
 * LinearLayout fails the cast instead. All fields are final, so an instance does not change after
 * construction.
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
import cn.selritor.notepad.widget.VoiceLineView;

public final class PopupVoiceCommentBinding implements ViewBinding {
  /**
   * This is the layout root, kept private and reached only through getRoot; bind casts the given
   * view to LinearLayout, so any other root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivPopupVoiceCommentDelete;

  @NonNull
  public final ImageView ivPopupVoiceCommentFinish;

  @NonNull
  public final ImageView ivPopupVoiceCommentPlay;

  @NonNull
  public final ImageView ivPopupVoiceCommentStart;

  @NonNull
  public final TextView tvPopupVoiceCommentTime;

  @NonNull
  public final TextView tvPopupVoiceCommentTitle;

  @NonNull
  public final VoiceLineView voiceLine;

  private PopupVoiceCommentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivPopupVoiceCommentDelete,
      @NonNull ImageView ivPopupVoiceCommentFinish, @NonNull ImageView ivPopupVoiceCommentPlay,
      @NonNull ImageView ivPopupVoiceCommentStart, @NonNull TextView tvPopupVoiceCommentTime,
      @NonNull TextView tvPopupVoiceCommentTitle, @NonNull VoiceLineView voiceLine) {
    this.rootView = rootView;
    this.container = container;
    this.ivPopupVoiceCommentDelete = ivPopupVoiceCommentDelete;
    this.ivPopupVoiceCommentFinish = ivPopupVoiceCommentFinish;
    this.ivPopupVoiceCommentPlay = ivPopupVoiceCommentPlay;
    this.ivPopupVoiceCommentStart = ivPopupVoiceCommentStart;
    this.tvPopupVoiceCommentTime = tvPopupVoiceCommentTime;
    this.tvPopupVoiceCommentTitle = tvPopupVoiceCommentTitle;
    this.voiceLine = voiceLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVoiceCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupVoiceCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because the parent only supplies layout parameters here
    // and the explicit addView below does the attaching, so bind receives the inflated layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.popup_voice_comment, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupVoiceCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from any check below jumps past the return to the throw, with id still holding the
    // first view not found; for example, if iv_popup_voice_comment_finish is absent, the play,
    // start, time, title and voice_Line lookups never run and the message names the finish id.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_popup_voice_comment_delete;
      ImageView ivPopupVoiceCommentDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupVoiceCommentDelete == null) {
        break missingId;
      }

      id = R.id.iv_popup_voice_comment_finish;
      ImageView ivPopupVoiceCommentFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupVoiceCommentFinish == null) {
        break missingId;
      }

      id = R.id.iv_popup_voice_comment_play;
      ImageView ivPopupVoiceCommentPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupVoiceCommentPlay == null) {
        break missingId;
      }

      id = R.id.iv_popup_voice_comment_start;
      ImageView ivPopupVoiceCommentStart = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupVoiceCommentStart == null) {
        break missingId;
      }

      id = R.id.tv_popup_voice_comment_time;
      TextView tvPopupVoiceCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupVoiceCommentTime == null) {
        break missingId;
      }

      id = R.id.tv_popup_voice_comment_title;
      TextView tvPopupVoiceCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupVoiceCommentTitle == null) {
        break missingId;
      }

      id = R.id.voice_Line;
      VoiceLineView voiceLine = ViewBindings.findChildViewById(rootView, id);
      if (voiceLine == null) {
        break missingId;
      }

      return new PopupVoiceCommentBinding((LinearLayout) rootView, container,
          ivPopupVoiceCommentDelete, ivPopupVoiceCommentFinish, ivPopupVoiceCommentPlay,
          ivPopupVoiceCommentStart, tvPopupVoiceCommentTime, tvPopupVoiceCommentTitle, voiceLine);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
