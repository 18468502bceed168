/*
 * Binds activity_vip_and_pen, a CoordinatorLayout containing an AppBarLayout, Toolbar, TabLayout,
 * ViewPager, Button and LayoutTitleActivity, to typed fields. inflate builds the tree, optionally
 * adds it to a parent, then hands it to bind. bind finds six children by id and constructs the
 * holder only when all of them exist; otherwise it throws and names the missing id.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.LayoutTitleActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ActivityVipAndPenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btVipBuy;

  @NonNull
  public final LayoutTitleActivity layoutTitle;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager vp;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. All fields are
   * final and set once.
   */
  private ActivityVipAndPenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Button btVipBuy,
      @NonNull LayoutTitleActivity layoutTitle, @NonNull TabLayout tab, @NonNull Toolbar toolbar,
      @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btVipBuy = btVipBuy;
    this.layoutTitle = layoutTitle;
    this.tab = tab;
    this.toolbar = toolbar;
    this.vp = vp;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipAndPenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipAndPenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout root, while the parent, when
    // given, still supplies layout parameters. A true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_vip_and_pen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipAndPenBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first that returns null breaks out with id still holding
    // its value. For example, if appbar and bt_vip_buy exist but layout_title does not, the
    // message names layout_title, and tab, toolbar and vp are never searched.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bt_vip_buy;
      Button btVipBuy = ViewBindings.findChildViewById(rootView, id);
      if (btVipBuy == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // The lookup result is assigned to the declared type, so a view with this id of another
      // class throws ClassCastException here instead of reaching the missing-id path.
      LayoutTitleActivity layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new ActivityVipAndPenBinding((CoordinatorLayout) rootView, appbar, btVipBuy,
          layoutTitle, tab, toolbar, vp);
    }
    // Reached only through a break, and resolves the failed id to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
