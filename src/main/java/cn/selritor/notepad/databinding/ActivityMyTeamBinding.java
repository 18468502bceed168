/*
 * Binds the title bar, TabLayout and ViewPager of activity_my_team to final fields. Inflation goes
 * through either inflate overload into bind. bind checks all three ids and throws a
 * NullPointerException naming the first absent one; otherwise it builds the object around the
 * ConstraintLayout root.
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
import androidx.viewpager.widget.ViewPager;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.LayoutTitleActivity;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding for activity_my_team.
 */
public final class ActivityMyTeamBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleMyTeam;

  @NonNull
  public final TabLayout tabMyTeam;

  @NonNull
  public final ViewPager vpMyTeam;

  /**
   * Private. bind supplies only views already checked for null.
   */
  private ActivityMyTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleActivity layoutTitleMyTeam, @NonNull TabLayout tabMyTeam,
      @NonNull ViewPager vpMyTeam) {
    this.rootView = rootView;
    this.layoutTitleMyTeam = layoutTitleMyTeam;
    this.tabMyTeam = tabMyTeam;
    this.vpMyTeam = vpMyTeam;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent is dereferenced and must not be null.
   */
  @NonNull
  public static ActivityMyTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root for bind, while
    // still using parent for layout params.
    View root = inflater.inflate(R.layout.activity_my_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is layout_title_my_team, tab_my_team, vp_my_team. Only the first missing id is ever
   * reported, even if later ones are missing too.
   */
  @NonNull
  public static ActivityMyTeamBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.vp_my_team;
      ViewPager vpMyTeam = ViewBindings.findChildViewById(rootView, id);
      if (vpMyTeam == null) {
        break missingId;
      }

      return new ActivityMyTeamBinding((ConstraintLayout) rootView, layoutTitleMyTeam, tabMyTeam,
          vpMyTeam);
    }
    // getResourceName throws Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
