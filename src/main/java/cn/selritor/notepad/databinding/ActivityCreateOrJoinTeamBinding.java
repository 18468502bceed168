/*
 * Binds the three views of the activity_create_or_join_team layout to final fields through the
 * same inflate, bind and throw-on-missing flow as the other bindings. bind looks up the two
 * ItemSetting rows and then the title layout, in that order, and throws a NullPointerException
 * naming the first one absent.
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
import cn.selritor.notepad.widget.ItemSetting;
import cn.selritor.notepad.widget.LayoutTitleActivity;

public final class ActivityCreateOrJoinTeamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemSetting itemCreateNewTeam;

  @NonNull
  public final ItemSetting itemJoinNewTeam;

  @NonNull
  public final LayoutTitleActivity layoutTitleCreateOrJoinTeam;

  /**
   * Reached only from bind, after all three lookups returned non-null.
   */
  private ActivityCreateOrJoinTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemSetting itemCreateNewTeam, @NonNull ItemSetting itemJoinNewTeam,
      @NonNull LayoutTitleActivity layoutTitleCreateOrJoinTeam) {
    this.rootView = rootView;
    this.itemCreateNewTeam = itemCreateNewTeam;
    this.itemJoinNewTeam = itemJoinNewTeam;
    this.layoutTitleCreateOrJoinTeam = layoutTitleCreateOrJoinTeam;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateOrJoinTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateOrJoinTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_create_or_join_team, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateOrJoinTeamBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and leads to the exception below.
    missingId: {
      id = R.id.item_create_new_team;
      ItemSetting itemCreateNewTeam = ViewBindings.findChildViewById(rootView, id);
      if (itemCreateNewTeam == null) {
        break missingId;
      }

      id = R.id.item_join_new_team;
      ItemSetting itemJoinNewTeam = ViewBindings.findChildViewById(rootView, id);
      if (itemJoinNewTeam == null) {
        break missingId;
      }

      id = R.id.layout_title_create_or_joinTeam;
      LayoutTitleActivity layoutTitleCreateOrJoinTeam = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleCreateOrJoinTeam == null) {
        break missingId;
      }

      // The root cast fails with a ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new ActivityCreateOrJoinTeamBinding((ConstraintLayout) rootView, itemCreateNewTeam,
          itemJoinNewTeam, layoutTitleCreateOrJoinTeam);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if item_create_new_team were found but item_join_new_team were not, id would
    // still hold the second id and the message would carry its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
