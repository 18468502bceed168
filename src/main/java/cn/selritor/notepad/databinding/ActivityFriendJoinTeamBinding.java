/*
 * Holds the friend-join-team screen's title bar and RecyclerView after resolving them from
 * activity_friend_join_team. Either inflate overload expands the layout and passes the root to
 * bind. bind throws a NullPointerException naming the first absent id, so a returned binding
 * always carries both views.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.LayoutTitleActivity;

/**
 * 功能： 好友进群界面布局绑定类
 */
public final class ActivityFriendJoinTeamBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so binding a view whose top element is another
   * type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleFriendJoinTeam;

  @NonNull
  public final RecyclerView rvFriendJoinTeam;

  private ActivityFriendJoinTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleActivity layoutTitleFriendJoinTeam,
      @NonNull RecyclerView rvFriendJoinTeam) {
    this.rootView = rootView;
    this.layoutTitleFriendJoinTeam = layoutTitleFriendJoinTeam;
    this.rvFriendJoinTeam = rvFriendJoinTeam;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendJoinTeamBinding inflate(@NonNull LayoutInflater inflater
      ) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendJoinTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. When attachToParent is true the root is added by hand
    // below, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_friend_join_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendJoinTeamBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.layout_title_friend_join_team;
      LayoutTitleActivity layoutTitleFriendJoinTeam = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleFriendJoinTeam == null) {
        break missingId;
      }

      id = R.id.rv_friend_join_team;
      RecyclerView rvFriendJoinTeam = ViewBindings.findChildViewById(rootView, id);
      if (rvFriendJoinTeam == null) {
        break missingId;
      }

      return new ActivityFriendJoinTeamBinding((ConstraintLayout) rootView,
          layoutTitleFriendJoinTeam, rvFriendJoinTeam);
    }
    // id holds the lookup that failed. If only rv_friend_join_team is missing, the title bar was
    // found first, and this names rv_friend_join_team.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
