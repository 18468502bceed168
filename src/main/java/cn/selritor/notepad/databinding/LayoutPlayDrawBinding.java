/*
 * Binds a ConstraintLayout root with three ImageViews for close, play and background, plus a
 * SeekBar field named pbWindowVideo. Both inflate overloads end in bind, which looks up the four
 * children in the order they are declared. It builds the binding only when all four are present;
 * otherwise the NullPointerException names the first missing id.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

public final class LayoutPlayDrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIvPlayDrawClose;

  @NonNull
  public final ImageView ivIvPlayDrawPlay;

  @NonNull
  public final ImageView ivPlayDrawBg;

  /**
   * Typed as SeekBar, so bind throws ClassCastException if pb_window_video is some other widget
   * class.
   */
  @NonNull
  public final SeekBar pbWindowVideo;

  private LayoutPlayDrawBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIvPlayDrawClose, @NonNull ImageView ivIvPlayDrawPlay,
      @NonNull ImageView ivPlayDrawBg, @NonNull SeekBar pbWindowVideo) {
    this.rootView = rootView;
    this.ivIvPlayDrawClose = ivIvPlayDrawClose;
    this.ivIvPlayDrawPlay = ivIvPlayDrawPlay;
    this.ivPlayDrawBg = ivPlayDrawBg;
    this.pbWindowVideo = pbWindowVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root; attachToParent true then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_play_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayDrawBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_iv_play_draw_close;
      ImageView ivIvPlayDrawClose = ViewBindings.findChildViewById(rootView, id);
      if (ivIvPlayDrawClose == null) {
        break missingId;
      }

      id = R.id.iv_iv_play_draw_play;
      ImageView ivIvPlayDrawPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivIvPlayDrawPlay == null) {
        break missingId;
      }

      // If the close and play icons exist but iv_play_draw_bg does not, id still holds
      // iv_play_draw_bg when the block is left, so that name is the one reported.
      id = R.id.iv_play_draw_bg;
      ImageView ivPlayDrawBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayDrawBg == null) {
        break missingId;
      }

      id = R.id.pb_window_video;
      SeekBar pbWindowVideo = ViewBindings.findChildViewById(rootView, id);
      if (pbWindowVideo == null) {
        break missingId;
      }

      return new LayoutPlayDrawBinding((ConstraintLayout) rootView, ivIvPlayDrawClose,
          ivIvPlayDrawPlay, ivPlayDrawBg, pbWindowVideo);
    }
    // getResourceName turns the leftover id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
