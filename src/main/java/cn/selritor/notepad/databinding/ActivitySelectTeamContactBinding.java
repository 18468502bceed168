/*
 * Binds a ConstraintLayout-rooted layout with a title bar, a TabLayout, a ViewPager and two
 * TextViews, and exposes each as a final non-null field. Callers get an instance either through
 * inflate, which loads the layout and forwards its root, or by calling bind directly on an
 * existing view. bind looks up the five children in a fixed order and stops at the first missing
 * one, so a layout lacking several ids reports only the earliest of them. The tab strip and pager
 * are only referenced here; no listener or adapter is set on them.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.LayoutTitleActivity;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding for activity_select_team_contact.
 */
public final class ActivitySelectTeamContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleMyTeam;

  @NonNull
  public final TabLayout tabMyTeam;

  @NonNull
  public final TextView tvSelectContactSure;

  @NonNull
  public final TextView tvSelectTeamCount;

  @NonNull
  public final ViewPager vpMyTeam;

  /**
   * Stores the root and the five children exactly as bind found them; no view state is changed.
   */
  private ActivitySelectTeamContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleActivity layoutTitleMyTeam, @NonNull TabLayout tabMyTeam,
      @NonNull TextView tvSelectContactSure, @NonNull TextView tvSelectTeamCount,
      @NonNull ViewPager vpMyTeam) {
    this.rootView = rootView;
    this.layoutTitleMyTeam = layoutTitleMyTeam;
    this.tabMyTeam = tabMyTeam;
    this.tvSelectContactSure = tvSelectContactSure;
    this.tvSelectTeamCount = tvSelectTeamCount;
    this.vpMyTeam = vpMyTeam;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectTeamContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectTeamContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. When it is true, the root is inflated with
    // the parent's layout params and then added by addView below.
    View root = inflater.inflate(R.layout.activity_select_team_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectTeamContactBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: title, tabs, confirm text, count text, pager. If tab_my_team is
    // absent, id holds R.id.tab_my_team when the block is left.
    missingId: {
      id = R.id.layout_title_my_team;
      LayoutTitleActivity layoutTitleMyTeam = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleMyTeam == null) {
        break missingId;
      }

      id = R.id.tab_my_team;
      TabLayout tabMyTeam = ViewBindings.findChildViewById(rootView, id);
      if (tabMyTeam == null) {
        break missingId;
      }

      id = R.id.tv_select_contact_sure;
      TextView tvSelectContactSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectContactSure == null) {
        break missingId;
      }

      id = R.id.tv_select_team_count;
      TextView tvSelectTeamCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTeamCount == null) {
        break missingId;
      }

      id = R.id.vp_my_team;
      ViewPager vpMyTeam = ViewBindings.findChildViewById(rootView, id);
      if (vpMyTeam == null) {
        break missingId;
      }

      return new ActivitySelectTeamContactBinding((ConstraintLayout) rootView, layoutTitleMyTeam,
          tabMyTeam, tvSelectContactSure, tvSelectTeamCount, vpMyTeam);
    }
    // Turns the numeric id into its resource name, so the exception names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
