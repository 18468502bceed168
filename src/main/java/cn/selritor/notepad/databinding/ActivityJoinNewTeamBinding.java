/*
 * Wraps the activity_join_new_team layout, exposing its code EditText, title bar and next-step
 * TextView as typed fields. inflate builds the tree and calls bind. bind looks up the three
 * children in order and, if one is missing, throws an exception naming the first missing id before
 * any instance exists.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.LayoutTitleActivity;

public final class ActivityJoinNewTeamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etJoinNewTeamCode;

  @NonNull
  public final LayoutTitleActivity layoutTitleJoinNewTeam;

  @NonNull
  public final TextView tvJoinNewTeamNext;

  /**
   * Only bind constructs instances, passing the root cast to ConstraintLayout and three checked
   * views.
   */
  private ActivityJoinNewTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etJoinNewTeamCode, @NonNull LayoutTitleActivity layoutTitleJoinNewTeam,
      @NonNull TextView tvJoinNewTeamNext) {
    this.rootView = rootView;
    this.etJoinNewTeamCode = etJoinNewTeamCode;
    this.layoutTitleJoinNewTeam = layoutTitleJoinNewTeam;
    this.tvJoinNewTeamNext = tvJoinNewTeamNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinNewTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinNewTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout parameters here. Attachment is done by addView below,
    // so bind always receives the new root.
    View root = inflater.inflate(R.layout.activity_join_new_team, parent, false);
    if (attachToParent) {
      // Requires a non-null parent, because addView on null throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinNewTeamBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Example: if tv_join_new_team_next is absent, the first two lookups succeed, id is set to
    // that constant, break exits the block, and the message names it.
    missingId: {
      id = R.id.et_join_new_team_code;
      EditText etJoinNewTeamCode = ViewBindings.findChildViewById(rootView, id);
      if (etJoinNewTeamCode == null) {
        break missingId;
      }

      id = R.id.layout_title_join_new_team;
      LayoutTitleActivity layoutTitleJoinNewTeam = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleJoinNewTeam == null) {
        break missingId;
      }

      id = R.id.tv_join_new_team_next;
      TextView tvJoinNewTeamNext = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinNewTeamNext == null) {
        break missingId;
      }

      // Built only when all three lookups passed; a root that is not a ConstraintLayout fails this
      // cast with ClassCastException.
      return new ActivityJoinNewTeamBinding((ConstraintLayout) rootView, etJoinNewTeamCode,
          layoutTitleJoinNewTeam, tvJoinNewTeamNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
