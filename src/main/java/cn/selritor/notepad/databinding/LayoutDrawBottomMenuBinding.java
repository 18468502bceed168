/*
 * Binds layout_draw_bottom_menu, a LinearLayout root with eight ImageViews, to typed fields.
 * inflate builds the view tree and hands it to bind. bind checks the ids one at a time in a fixed
 * order and throws on the first one it does not find. A binding is therefore built only with all
 * eight views present, and each field then refers to the same view for the life of the object.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

/**
 * Binding for layout_draw_bottom_menu.
 */
public final class LayoutDrawBottomMenuBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind runs after all eight lookups, so a root that is not a
   * LinearLayout fails only when every child is present; otherwise the absent-id exception wins.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDrawBottomMenuEraser;

  @NonNull
  public final ImageView ivDrawBottomMenuMore;

  @NonNull
  public final ImageView ivDrawBottomMenuPage;

  @NonNull
  public final ImageView ivDrawBottomMenuPen;

  @NonNull
  public final ImageView ivDrawBottomMenuPublish;

  @NonNull
  public final ImageView ivDrawBottomMenuShared;

  @NonNull
  public final ImageView ivDrawMark;

  @NonNull
  public final ImageView ivDrawPen;

  private LayoutDrawBottomMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDrawBottomMenuEraser, @NonNull ImageView ivDrawBottomMenuMore,
      @NonNull ImageView ivDrawBottomMenuPage, @NonNull ImageView ivDrawBottomMenuPen,
      @NonNull ImageView ivDrawBottomMenuPublish, @NonNull ImageView ivDrawBottomMenuShared,
      @NonNull ImageView ivDrawMark, @NonNull ImageView ivDrawPen) {
    this.rootView = rootView;
    this.ivDrawBottomMenuEraser = ivDrawBottomMenuEraser;
    this.ivDrawBottomMenuMore = ivDrawBottomMenuMore;
    this.ivDrawBottomMenuPage = ivDrawBottomMenuPage;
    this.ivDrawBottomMenuPen = ivDrawBottomMenuPen;
    this.ivDrawBottomMenuPublish = ivDrawBottomMenuPublish;
    this.ivDrawBottomMenuShared = ivDrawBottomMenuShared;
    this.ivDrawMark = ivDrawMark;
    this.ivDrawPen = ivDrawPen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDrawBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching. The root then has
    // no layout params from any container until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDrawBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets the root's layout_ attributes be resolved against it, while false
    // keeps it detached so the return value is the menu root itself. A null parent combined with
    // attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_draw_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDrawBottomMenuBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress. Every lookup assigns id before searching, so when the
    // labelled block is left early, id identifies exactly the view that was absent.
    int id;
    missingId: {
      id = R.id.iv_draw_bottom_menu_eraser;
      // findChildViewById returns whatever type is expected. A view with this id that is not an
      // ImageView throws ClassCastException on this assignment instead of reaching the null check.
      ImageView ivDrawBottomMenuEraser = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawBottomMenuEraser == null) {
        break missingId;
      }

      id = R.id.iv_draw_bottom_menu_more;
      ImageView ivDrawBottomMenuMore = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawBottomMenuMore == null) {
        break missingId;
      }

      id = R.id.iv_draw_bottom_menu_page;
      ImageView ivDrawBottomMenuPage = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawBottomMenuPage == null) {
        break missingId;
      }

      id = R.id.iv_draw_bottom_menu_pen;
      ImageView ivDrawBottomMenuPen = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawBottomMenuPen == null) {
        break missingId;
      }

      id = R.id.iv_draw_bottom_menu_publish;
      ImageView ivDrawBottomMenuPublish = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawBottomMenuPublish == null) {
        break missingId;
      }

      id = R.id.iv_draw_bottom_menu_shared;
      ImageView ivDrawBottomMenuShared = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawBottomMenuShared == null) {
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

      // Reached only when all eight lookups returned non-null views; the constructor arguments
      // follow the field order.
      return new LayoutDrawBottomMenuBinding((LinearLayout) rootView, ivDrawBottomMenuEraser,
          ivDrawBottomMenuMore, ivDrawBottomMenuPage, ivDrawBottomMenuPen, ivDrawBottomMenuPublish,
          ivDrawBottomMenuShared, ivDrawMark, ivDrawPen);
    }
    // For example, if the eraser and more icons exist but iv_draw_bottom_menu_page does not, the
    // loop breaks there and the NullPointerException message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
