/*
 * Connects the activity_window_video layout to typed references for four child views. inflate
 * builds the tree from the layout resource and passes its root to bind, which looks each view up
 * by id and either returns a binding holding all four or throws at the first one missing. The root
 * is typed as MyConstraintLayout, so the layout's root element must be that class.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.surfaceview.PenView;
import cn.selritor.notepad.surfaceview.ScrollDrawView;
import cn.selritor.notepad.widget.LayoutPlayDraw;
import cn.selritor.notepad.widget.LayoutTitleActivity;
import cn.selritor.notepad.widget.MyConstraintLayout;

public final class ActivityWindowVideoBinding implements ViewBinding {
  @NonNull
  private final MyConstraintLayout rootView;

  @NonNull
  public final LayoutPlayDraw layoutPlayDrawWindowVideo;

  @NonNull
  public final LayoutTitleActivity layoutTitleWindowVideo;

  @NonNull
  public final PenView penViewWindowVideo;

  @NonNull
  public final ScrollDrawView scrollLayout;

  private ActivityWindowVideoBinding(@NonNull MyConstraintLayout rootView,
      @NonNull LayoutPlayDraw layoutPlayDrawWindowVideo,
      @NonNull LayoutTitleActivity layoutTitleWindowVideo, @NonNull PenView penViewWindowVideo,
      @NonNull ScrollDrawView scrollLayout) {
    this.rootView = rootView;
    this.layoutPlayDrawWindowVideo = layoutPlayDrawWindowVideo;
    this.layoutTitleWindowVideo = layoutTitleWindowVideo;
    this.penViewWindowVideo = penViewWindowVideo;
    this.scrollLayout = scrollLayout;
  }

  @Override
  @NonNull
  public MyConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWindowVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWindowVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root rather than parent; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_window_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWindowVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out to the throw with id naming that view. For example, if
    // pen_view_window_video is absent, the first two lookups succeed, the third breaks, and the
    // message names pen_view_window_video.
    missingId: {
      id = R.id.layout_play_draw_window_video;
      LayoutPlayDraw layoutPlayDrawWindowVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayDrawWindowVideo == null) {
        break missingId;
      }

      id = R.id.layout_title_window_video;
      LayoutTitleActivity layoutTitleWindowVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleWindowVideo == null) {
        break missingId;
      }

      id = R.id.pen_view_window_video;
      PenView penViewWindowVideo = ViewBindings.findChildViewById(rootView, id);
      if (penViewWindowVideo == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      ScrollDrawView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound tree's root is not a MyConstraintLayout.
      return new ActivityWindowVideoBinding((MyConstraintLayout) rootView,
          layoutPlayDrawWindowVideo, layoutTitleWindowVideo, penViewWindowVideo, scrollLayout);
    }
    // The id name makes the message readable, and throwing in place of a null result means no
    // partly bound object escapes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
