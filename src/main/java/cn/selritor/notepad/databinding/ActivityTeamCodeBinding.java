/*
 * Binds the activity_team_code layout to five named views plus its root. The inflate overloads
 * build the tree and delegate to bind, which resolves each ID in a fixed order and constructs the
 * holder only when all five are present. The fields are final and public, so callers read views
 * directly, and the set cannot be swapped after binding.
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

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.LayoutTitleActivity;

public final class ActivityTeamCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's LayoutTitleActivity widget, so the view with this ID must be of that class
   * for the typed assignment in bind to succeed.
   */
  @NonNull
  public final LayoutTitleActivity layoutTitleAddTeamMember;

  @NonNull
  public final TextView tvTeamCode;

  @NonNull
  public final TextView tvTeamCodeCopy;

  @NonNull
  public final TextView tvTeamCodeShared;

  @NonNull
  public final TextView tvTeamCodeTime;

  private ActivityTeamCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleActivity layoutTitleAddTeamMember, @NonNull TextView tvTeamCode,
      @NonNull TextView tvTeamCodeCopy, @NonNull TextView tvTeamCodeShared,
      @NonNull TextView tvTeamCodeTime) {
    this.rootView = rootView;
    this.layoutTitleAddTeamMember = layoutTitleAddTeamMember;
    this.tvTeamCode = tvTeamCode;
    this.tvTeamCodeCopy = tvTeamCodeCopy;
    this.tvTeamCodeShared = tvTeamCodeShared;
    this.tvTeamCodeTime = tvTeamCodeTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params; the caller places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's root, not the parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_team_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamCodeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup jumps past the constructor to the throw, and id keeps the last ID tried. For
    // example, if only tv_team_code_time is missing, four lookups succeed and the error names
    // tv_team_code_time.
    missingId: {
      id = R.id.layout_title_add_team_member;
      LayoutTitleActivity layoutTitleAddTeamMember = ViewBindings.findChildViewById(rootView, R.id.layout_title_add_team_member);
      if (layoutTitleAddTeamMember == null) {
        break missingId;
      }

      id = R.id.tv_team_code;
      TextView tvTeamCode = ViewBindings.findChildViewById(rootView, R.id.tv_team_code);
      if (tvTeamCode == null) {
        break missingId;
      }

      id = R.id.tv_team_code_copy;
      TextView tvTeamCodeCopy = ViewBindings.findChildViewById(rootView, R.id.tv_team_code_copy);
      if (tvTeamCodeCopy == null) {
        break missingId;
      }

      id = R.id.tv_team_code_shared;
      TextView tvTeamCodeShared = ViewBindings.findChildViewById(rootView, R.id.tv_team_code_shared);
      if (tvTeamCodeShared == null) {
        break missingId;
      }

      id = R.id.tv_team_code_time;
      TextView tvTeamCodeTime = ViewBindings.findChildViewById(rootView, R.id.tv_team_code_time);
      if (tvTeamCodeTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityTeamCodeBinding((ConstraintLayout) rootView, layoutTitleAddTeamMember,
          tvTeamCode, tvTeamCodeCopy, tvTeamCodeShared, tvTeamCodeTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
