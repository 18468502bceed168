/*
 * Wraps the popup_join_team layout: cancel, confirm and tip text views in a LinearLayout. Both
 * inflate methods end in bind, which finds each child by id and constructs the binding only after
 * all three succeed. A missing view stops the process with a NullPointerException carrying its
 * resource name.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

/**
 * Binding for popup_join_team.
 */
public final class PopupJoinTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPopupJoinTeamCancel;

  @NonNull
  public final TextView tvPopupJoinTeamSure;

  @NonNull
  public final TextView tvPopupJoinTeamTip;

  private PopupJoinTeamBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPopupJoinTeamCancel, @NonNull TextView tvPopupJoinTeamSure,
      @NonNull TextView tvPopupJoinTeamTip) {
    this.rootView = rootView;
    this.tvPopupJoinTeamCancel = tvPopupJoinTeamCancel;
    this.tvPopupJoinTeamSure = tvPopupJoinTeamSure;
    this.tvPopupJoinTeamTip = tvPopupJoinTeamTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupJoinTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's XML layout_ attributes give no layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupJoinTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; addView attaches when requested, and a null parent then throws.
    View root = inflater.inflate(R.layout.popup_join_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupJoinTeamBinding bind(@NonNull View rootView) {
    int id;
    // Order is cancel, sure, tip; if cancel is missing, the other two are not searched and the
    // error names cancel.
    missingId: {
      id = R.id.tv_popup_join_team_cancel;
      TextView tvPopupJoinTeamCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupJoinTeamCancel == null) {
        break missingId;
      }

      id = R.id.tv_popup_join_team_sure;
      TextView tvPopupJoinTeamSure = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupJoinTeamSure == null) {
        break missingId;
      }

      id = R.id.tv_popup_join_team_tip;
      TextView tvPopupJoinTeamTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupJoinTeamTip == null) {
        break missingId;
      }

      // ClassCastException follows if the root is not a LinearLayout.
      return new PopupJoinTeamBinding((LinearLayout) rootView, tvPopupJoinTeamCancel,
          tvPopupJoinTeamSure, tvPopupJoinTeamTip);
    }
    // The message uses the resource name of the id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
