/*
 * Binds the activity_draw layout: the fifteen child views it needs are exposed as public final
 * fields, and the root is kept as a MyConstraintLayout. Instances come only from bind, reached
 * directly or through the inflate overloads, so a caller holding a binding can use every field
 * without null checks. bind searches for the children one ID at a time in a fixed order and stops
 * at the first one absent from the tree. In that case no binding is made, and a
 * NullPointerException carrying that ID's resource name is thrown instead.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.surfaceview.PenView;
import cn.selritor.notepad.surfaceview.ScrollDrawView;
import cn.selritor.notepad.widget.FingerRelativeLayout;
import cn.selritor.notepad.widget.LayoutColorMenu;
import cn.selritor.notepad.widget.LayoutDrawBottomMenu;
import cn.selritor.notepad.widget.LayoutPageMenu;
import cn.selritor.notepad.widget.LayoutPlayDraw;
import cn.selritor.notepad.widget.LayoutTitleWithIcon;
import cn.selritor.notepad.widget.MyConstraintLayout;

/**
 * 画板
 */
public final class ActivityDrawBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the exact view passed to bind, cast to MyConstraintLayout.
   */
  @NonNull
  private final MyConstraintLayout rootView;

  @NonNull
  public final TextView annotationFlag;

  /**
   * Declared as plain View, so any view class under the attach ID passes the lookup.
   */
  @NonNull
  public final View attach;

  @NonNull
  public final ImageView ivDrawMark;

  @NonNull
  public final ImageView ivDrawPen;

  @NonNull
  public final LayoutDrawBottomMenu layoutBottomMenuDraw;

  @NonNull
  public final LayoutColorMenu layoutColorMenu;

  @NonNull
  public final LayoutPageMenu layoutPageMenu;

  @NonNull
  public final LinearLayout layoutPaperMenu;

  @NonNull
  public final LayoutPlayDraw layoutPlayDrawActivityDraw;

  @NonNull
  public final LayoutTitleWithIcon layoutTitleDraw;

  @NonNull
  public final PenView penView;

  @NonNull
  public final TextView reportFlag;

  @NonNull
  public final FingerRelativeLayout rlDraw;

  @NonNull
  public final ScrollDrawView scrollLayout;

  @NonNull
  public final TextView submitFlag;

  /**
   * Private, so the only way to get an instance is bind, which reaches this constructor only after
   * all fifteen lookups succeed.
   */
  private ActivityDrawBinding(@NonNull MyConstraintLayout rootView,
      @NonNull TextView annotationFlag, @NonNull View attach, @NonNull ImageView ivDrawMark,
      @NonNull ImageView ivDrawPen, @NonNull LayoutDrawBottomMenu layoutBottomMenuDraw,
      @NonNull LayoutColorMenu layoutColorMenu, @NonNull LayoutPageMenu layoutPageMenu,
      @NonNull LinearLayout layoutPaperMenu,
      @NonNull LayoutPlayDraw layoutPlayDrawActivityDraw,
      @NonNull LayoutTitleWithIcon layoutTitleDraw, @NonNull PenView penView,
      @NonNull TextView reportFlag, @NonNull FingerRelativeLayout rlDraw,
      @NonNull ScrollDrawView scrollLayout, @NonNull TextView submitFlag) {
    this.rootView = rootView;
    this.annotationFlag = annotationFlag;
    this.attach = attach;
    this.ivDrawMark = ivDrawMark;
    this.ivDrawPen = ivDrawPen;
    this.layoutBottomMenuDraw = layoutBottomMenuDraw;
    this.layoutColorMenu = layoutColorMenu;
    this.layoutPageMenu = layoutPageMenu;
    this.layoutPaperMenu = layoutPaperMenu;
    this.layoutPlayDrawActivityDraw = layoutPlayDrawActivityDraw;
    this.layoutTitleDraw = layoutTitleDraw;
    this.penView = penView;
    this.reportFlag = reportFlag;
    this.rlDraw = rlDraw;
    this.scrollLayout = scrollLayout;
    this.submitFlag = submitFlag;
  }

  @Override
  @NonNull
  public MyConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root gets no layout params from a parent and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the inflater returns the layout root itself rather than
    // parent. parent is still passed so the root's layout params can be built for it.
    View root = inflater.inflate(R.layout.activity_draw, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it. The
    // root is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrawBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below, while the success
    // path returns from inside it. Because id is assigned just before each search, after a break
    // it holds the ID that was not found. For example, if annotation_flag and attach exist but
    // iv_draw_mark does not, the third check breaks with id equal to R.id.iv_draw_mark, and the
    // later lookups never run.
    missingId: {
      id = R.id.annotation_flag;
      // findChildViewById returns a generic type, so if a view with this ID exists but is not a
      // TextView, the assignment throws ClassCastException rather than taking the null path.
      TextView annotationFlag = ViewBindings.findChildViewById(rootView, id);
      if (annotationFlag == null) {
        break missingId;
      }

      id = R.id.attach;
      View attach = ViewBindings.findChildViewById(rootView, id);
      if (attach == null) {
        break missingId;
      }

      id = R.id.iv_draw_mark;
      ImageView ivDrawMark = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawMark == null) {
        break missingId;
      }

      id = R.id.iv_draw_pen;
      ImageView ivDrawPen = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawPen == null) {
        break missingId;
      }

      id = R.id.layout_bottom_menu_draw;
      LayoutDrawBottomMenu layoutBottomMenuDraw = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMenuDraw == null) {
        break missingId;
      }

      id = R.id.layout_color_menu;
      LayoutColorMenu layoutColorMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutColorMenu == null) {
        break missingId;
      }

      id = R.id.layout_page_menu;
      LayoutPageMenu layoutPageMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutPageMenu == null) {
        break missingId;
      }

      id = R.id.layout_paper_menu;
      LinearLayout layoutPaperMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaperMenu == null) {
        break missingId;
      }

      id = R.id.layout_play_draw_activity_draw;
      LayoutPlayDraw layoutPlayDrawActivityDraw = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayDrawActivityDraw == null) {
        break missingId;
      }

      id = R.id.layout_title_draw;
      LayoutTitleWithIcon layoutTitleDraw = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleDraw == null) {
        break missingId;
      }

      id = R.id.pen_view;
      PenView penView = ViewBindings.findChildViewById(rootView, id);
      if (penView == null) {
        break missingId;
      }

      id = R.id.report_flag;
      TextView reportFlag = ViewBindings.findChildViewById(rootView, id);
      if (reportFlag == null) {
        break missingId;
      }

      id = R.id.rl_draw;
      FingerRelativeLayout rlDraw = ViewBindings.findChildViewById(rootView, id);
      if (rlDraw == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      ScrollDrawView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.submit_flag;
      TextView submitFlag = ViewBindings.findChildViewById(rootView, id);
      if (submitFlag == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. The cast throws
      // ClassCastException if the layout root is not a MyConstraintLayout.
      return new ActivityDrawBinding((MyConstraintLayout) rootView, annotationFlag, attach,
          ivDrawMark, ivDrawPen, layoutBottomMenuDraw, layoutColorMenu, layoutPageMenu,
          layoutPaperMenu, layoutPlayDrawActivityDraw, layoutTitleDraw, penView, reportFlag,
          rlDraw, scrollLayout, submitFlag);
    }
    // getResourceName gives the ID's full resource name, so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
