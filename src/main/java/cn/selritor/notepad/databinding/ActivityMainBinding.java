/*
 * Binds the six required child views of the activity_main layout, a DrawerLayout, two FrameLayouts
 * and three project widgets, to final fields beside the ConstraintLayout root. inflate builds the
 * tree detached, optionally adds it to a parent, and hands the root to bind. bind resolves the ids
 * in field order and returns a binding or throws with the name of the first missing id.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.AttachView;
import cn.selritor.notepad.widget.LayoutLeftMenu;
import cn.selritor.notepad.widget.MainMenuLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Distinct from the root: the root is cast to ConstraintLayout, which a DrawerLayout is not, so
   * getRoot never returns the drawer.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * flMain and flMainDetail are both FrameLayout fields with close names, and bind passes them in
   * that order, so keep the constructor arguments aligned.
   */
  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final FrameLayout flMainDetail;

  @NonNull
  public final AttachView floatAttachView;

  @NonNull
  public final LayoutLeftMenu layoutLeftMenu;

  @NonNull
  public final MainMenuLayout layoutMainMenu;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout flMain,
      @NonNull FrameLayout flMainDetail, @NonNull AttachView floatAttachView,
      @NonNull LayoutLeftMenu layoutLeftMenu, @NonNull MainMenuLayout layoutMainMenu) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.flMain = flMain;
    this.flMainDetail = flMainDetail;
    this.floatAttachView = floatAttachView;
    this.layoutLeftMenu = layoutLeftMenu;
    this.layoutMainMenu = layoutMainMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the returned view; a parent only provides
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Requires a non-null parent when true; a null one throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If floatAttachView is absent, the first three lookups pass, the message names
    // floatAttachView, and the two menu lookups never run.
    missingId: {
      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.fl_main;
      FrameLayout flMain = ViewBindings.findChildViewById(rootView, id);
      if (flMain == null) {
        break missingId;
      }

      id = R.id.fl_main_detail;
      FrameLayout flMainDetail = ViewBindings.findChildViewById(rootView, id);
      if (flMainDetail == null) {
        break missingId;
      }

      id = R.id.floatAttachView;
      AttachView floatAttachView = ViewBindings.findChildViewById(rootView, id);
      if (floatAttachView == null) {
        break missingId;
      }

      id = R.id.layout_left_menu;
      LayoutLeftMenu layoutLeftMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeftMenu == null) {
        break missingId;
      }

      id = R.id.layout_main_menu;
      MainMenuLayout layoutMainMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainMenu == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, drawerLayout, flMain, flMainDetail,
          floatAttachView, layoutLeftMenu, layoutMainMenu);
    }
    // id holds the failed lookup's id, converted to a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
