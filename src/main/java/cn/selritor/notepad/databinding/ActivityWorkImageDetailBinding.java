/*
 * Connects the activity_work_image_detail layout to typed references for six child views. inflate
 * builds the view tree from the layout resource and hands its root to bind. bind looks the views
 * up by id in a fixed order and either constructs the binding from all six or throws, naming the
 * first id not found. The root must be a MyConstraintLayout, and every public field is final and
 * non-null once built.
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
import cn.selritor.notepad.widget.FingerRelativeLayout;
import cn.selritor.notepad.widget.LayoutPlayDraw;
import cn.selritor.notepad.widget.LayoutTitleActivity;
import cn.selritor.notepad.widget.MyConstraintLayout;

public final class ActivityWorkImageDetailBinding implements ViewBinding {
  @NonNull
  private final MyConstraintLayout rootView;

  @NonNull
  public final View attach;

  @NonNull
  public final LayoutPlayDraw layoutPlayDrawWorkImageDetail;

  @NonNull
  public final LayoutTitleActivity layoutTitleWorkImageDetail;

  @NonNull
  public final PenView penViewWorkImageDetail;

  @NonNull
  public final FingerRelativeLayout rlDraw;

  @NonNull
  public final ScrollDrawView scrollLayout;

  /**
   * Private, so only bind creates instances, after checking each view for null.
   */
  private ActivityWorkImageDetailBinding(@NonNull MyConstraintLayout rootView, @NonNull View attach,
      @NonNull LayoutPlayDraw layoutPlayDrawWorkImageDetail,
      @NonNull LayoutTitleActivity layoutTitleWorkImageDetail,
      @NonNull PenView penViewWorkImageDetail, @NonNull FingerRelativeLayout rlDraw,
      @NonNull ScrollDrawView scrollLayout) {
    this.rootView = rootView;
    this.attach = attach;
    this.layoutPlayDrawWorkImageDetail = layoutPlayDrawWorkImageDetail;
    this.layoutTitleWorkImageDetail = layoutTitleWorkImageDetail;
    this.penViewWorkImageDetail = penViewWorkImageDetail;
    this.rlDraw = rlDraw;
    this.scrollLayout = scrollLayout;
  }

  @Override
  @NonNull
  public MyConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkImageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root rather than parent; attaching is
    // left to addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_work_image_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkImageDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A null result from any lookup breaks straight to the throw, leaving id set to the view that
    // failed; the return runs only when all six were found.
    missingId: {
      id = R.id.attach;
      View attach = ViewBindings.findChildViewById(rootView, id);
      if (attach == null) {
        break missingId;
      }

      id = R.id.layout_play_draw_work_image_detail;
      LayoutPlayDraw layoutPlayDrawWorkImageDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayDrawWorkImageDetail == null) {
        break missingId;
      }

      id = R.id.layout_title_work_image_detail;
      LayoutTitleActivity layoutTitleWorkImageDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleWorkImageDetail == null) {
        break missingId;
      }

      id = R.id.pen_view_work_image_detail;
      PenView penViewWorkImageDetail = ViewBindings.findChildViewById(rootView, id);
      if (penViewWorkImageDetail == null) {
        break missingId;
      }

      // As with every lookup here, a view found under rl_draw but of a class other than
      // FingerRelativeLayout fails with ClassCastException at this assignment rather than breaking
      // out.
      id = R.id.rl_draw;
      FingerRelativeLayout rlDraw = ViewBindings.findChildViewById(rootView, id);
      if (rlDraw == null) {
        break missingId;
      }

      // The scroll_layout id is also looked up by the video and reply bindings; the search is
      // confined to rootView's descendants, so only this layout's view is found.
      id = R.id.scroll_layout;
      ScrollDrawView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      return new ActivityWorkImageDetailBinding((MyConstraintLayout) rootView, attach,
          layoutPlayDrawWorkImageDetail, layoutTitleWorkImageDetail, penViewWorkImageDetail, rlDraw,
          scrollLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
