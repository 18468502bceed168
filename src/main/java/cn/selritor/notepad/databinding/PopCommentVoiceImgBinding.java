/*
 * Holds typed references to the views of the pop_comment_voice_img layout: an image, a time label
 * and a voice line, all under a LinearLayout root. Both inflate methods end in bind, and callers
 * that already hold an inflated root can call bind directly. bind resolves every child before it
 * builds the object, so a binding exists only when all three views were found.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.FixedImageView;
import cn.selritor.notepad.widget.VoiceLineView;

/**
 * Binding for pop_comment_voice_img.
 */
public final class PopCommentVoiceImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FixedImageView iv;

  @NonNull
  public final TextView tvPopupVoiceCommentTime;

  @NonNull
  public final VoiceLineView voiceLine;

  private PopCommentVoiceImgBinding(@NonNull LinearLayout rootView, @NonNull FixedImageView iv,
      @NonNull TextView tvPopupVoiceCommentTime, @NonNull VoiceLineView voiceLine) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvPopupVoiceCommentTime = tvPopupVoiceCommentTime;
    this.voiceLine = voiceLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCommentVoiceImgBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater builds no layout parameters for the root from its XML
    // layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCommentVoiceImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent only supplies layout parameters, and
    // addView below attaches it. attachToParent true with a null parent throws when addView is
    // called.
    View root = inflater.inflate(R.layout.pop_comment_voice_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCommentVoiceImgBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out with id still holding the missing resource. Checks run as iv,
    // time label, voice line, so if both iv and the voice line are absent, only iv is reported.
    missingId: {
      id = R.id.iv;
      FixedImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv_popup_voice_comment_time;
      TextView tvPopupVoiceCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupVoiceCommentTime == null) {
        break missingId;
      }

      id = R.id.voice_Line;
      VoiceLineView voiceLine = ViewBindings.findChildViewById(rootView, id);
      if (voiceLine == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException.
      return new PopCommentVoiceImgBinding((LinearLayout) rootView, iv, tvPopupVoiceCommentTime,
          voiceLine);
    }
    // Converts the numeric id to its package:type/entry resource name so the exception names the
    // view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
