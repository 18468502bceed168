/*
 * Binds the video-play layout, whose root view is itself the player, so the one view is exposed
 * both as the root and as videoView. The inflate overloads build the tree from
 * R.layout.activity_video_play and pass it to bind, which does no child lookup.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selritor.notepad.R;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.Objects;

public final class ActivityVideoPlayBinding implements ViewBinding {
  @NonNull
  private final StandardGSYVideoPlayer rootView;

  /**
   * The same object as rootView, because bind passes the root for both arguments.
   */
  @NonNull
  public final StandardGSYVideoPlayer videoView;

  private ActivityVideoPlayBinding(@NonNull StandardGSYVideoPlayer rootView,
      @NonNull StandardGSYVideoPlayer videoView) {
    this.rootView = rootView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public StandardGSYVideoPlayer getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
      // A null argument fails here with a NullPointerException whose message is "rootView". A root
      // that is not a StandardGSYVideoPlayer fails at the cast below with ClassCastException.
      Objects.requireNonNull(rootView,"rootView");
    return new ActivityVideoPlayBinding((StandardGSYVideoPlayer) rootView,
          (StandardGSYVideoPlayer) rootView);
  }
}
