/*
 * Connects the activity_write_reply layout to typed references for five child views. inflate
 * builds the tree from the layout resource and passes its root to bind. bind looks up each view by
 * id in order and builds the binding only when all five exist, otherwise throwing with the first
 * missing id.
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
import cn.selritor.notepad.surfaceview.PenView;
import cn.selritor.notepad.surfaceview.ScrollDrawView;
import cn.selritor.notepad.widget.LayoutColorMenuReply;
import cn.selritor.notepad.widget.LayoutTitleActivity;
import cn.selritor.notepad.widget.WriteReplyTimeView;

public final class ActivityWriteReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutColorMenuReply layoutColorReply;

  @NonNull
  public final LayoutTitleActivity layoutTitleWriteReply;

  @NonNull
  public final PenView penViewWriteReply;

  @NonNull
  public final ScrollDrawView scrollLayout;

  @NonNull
  public final WriteReplyTimeView timeView;

  /**
   * Private so that instances come only from bind; it copies the already-checked references
   * without checks of its own.
   */
  private ActivityWriteReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutColorMenuReply layoutColorReply,
      @NonNull LayoutTitleActivity layoutTitleWriteReply, @NonNull PenView penViewWriteReply,
      @NonNull ScrollDrawView scrollLayout, @NonNull WriteReplyTimeView timeView) {
    this.rootView = rootView;
    this.layoutColorReply = layoutColorReply;
    this.layoutTitleWriteReply = layoutTitleWriteReply;
    this.penViewWriteReply = penViewWriteReply;
    this.scrollLayout = scrollLayout;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWriteReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWriteReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, which bind needs; addView
    // below does the attaching and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_write_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWriteReplyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each miss breaks to the throw with id set to that view. If layout_color_reply and
    // layout_title_write_reply are found but pen_view_write_reply is not, id is
    // R.id.pen_view_write_reply, and scroll_layout and time_view are never searched.
    missingId: {
      id = R.id.layout_color_reply;
      LayoutColorMenuReply layoutColorReply = ViewBindings.findChildViewById(rootView, id);
      if (layoutColorReply == null) {
        break missingId;
      }

      id = R.id.layout_title_write_reply;
      LayoutTitleActivity layoutTitleWriteReply = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleWriteReply == null) {
        break missingId;
      }

      id = R.id.pen_view_write_reply;
      PenView penViewWriteReply = ViewBindings.findChildViewById(rootView, id);
      if (penViewWriteReply == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      ScrollDrawView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.time_view;
      WriteReplyTimeView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout, otherwise
      // ClassCastException is thrown here.
      return new ActivityWriteReplyBinding((ConstraintLayout) rootView, layoutColorReply,
          layoutTitleWriteReply, penViewWriteReply, scrollLayout, timeView);
    }
    // The id is turned into its resource name for the message, and throwing keeps a partly bound
    // object from reaching the caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
