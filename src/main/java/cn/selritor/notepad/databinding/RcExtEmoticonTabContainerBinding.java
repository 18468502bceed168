/*
 * Binds rc_ext_emoticon_tab_container, a RelativeLayout root holding two ImageViews, two
 * LinearLayouts and a ViewPager. The inflate overloads feed the layout root to bind, which
 * resolves the five children by id in a fixed order. It constructs the binding only when each
 * child is found, and the first absent one is reported by resource name in a NullPointerException.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.selritor.notepad.R;

public final class RcExtEmoticonTabContainerBinding implements ViewBinding {
  /**
   * getRoot returns this as a RelativeLayout, and bind's cast throws ClassCastException for any
   * other root type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView rcEmoticonTabAdd;

  @NonNull
  public final ImageView rcEmoticonTabSetting;

  @NonNull
  public final LinearLayout rcEmotionScrollTab;

  @NonNull
  public final LinearLayout rcEmotionTabBar;

  @NonNull
  public final ViewPager rcViewPager;

  /**
   * Private, because bind passes views only after checking each one, which keeps every public
   * field non-null.
   */
  private RcExtEmoticonTabContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView rcEmoticonTabAdd, @NonNull ImageView rcEmoticonTabSetting,
      @NonNull LinearLayout rcEmotionScrollTab, @NonNull LinearLayout rcEmotionTabBar,
      @NonNull ViewPager rcViewPager) {
    this.rootView = rootView;
    this.rcEmoticonTabAdd = rcEmoticonTabAdd;
    this.rcEmoticonTabSetting = rcEmoticonTabSetting;
    this.rcEmotionScrollTab = rcEmotionScrollTab;
    this.rcEmotionTabBar = rcEmotionTabBar;
    this.rcViewPager = rcViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcExtEmoticonTabContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcExtEmoticonTabContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; the addView below attaches it
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rc_ext_emoticon_tab_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcExtEmoticonTabContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from any check skips to the throw with id at the failing view; for example, an
    // absent rc_emotion_tab_bar leaves rc_view_pager unchecked and the message names
    // rc_emotion_tab_bar.
    missingId: {
      id = R.id.rc_emoticon_tab_add;
      ImageView rcEmoticonTabAdd = ViewBindings.findChildViewById(rootView, id);
      if (rcEmoticonTabAdd == null) {
        break missingId;
      }

      id = R.id.rc_emoticon_tab_setting;
      ImageView rcEmoticonTabSetting = ViewBindings.findChildViewById(rootView, id);
      if (rcEmoticonTabSetting == null) {
        break missingId;
      }

      id = R.id.rc_emotion_scroll_tab;
      LinearLayout rcEmotionScrollTab = ViewBindings.findChildViewById(rootView, id);
      if (rcEmotionScrollTab == null) {
        break missingId;
      }

      id = R.id.rc_emotion_tab_bar;
      LinearLayout rcEmotionTabBar = ViewBindings.findChildViewById(rootView, id);
      if (rcEmotionTabBar == null) {
        break missingId;
      }

      id = R.id.rc_view_pager;
      ViewPager rcViewPager = ViewBindings.findChildViewById(rootView, id);
      if (rcViewPager == null) {
        break missingId;
      }

      return new RcExtEmoticonTabContainerBinding((RelativeLayout) rootView, rcEmoticonTabAdd,
          rcEmoticonTabSetting, rcEmotionScrollTab, rcEmotionTabBar, rcViewPager);
    }
    // id is always the id of the first view not found, because every exit from the block except
    // the return is a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
