/*
 * Wraps the announcement-editing screen's layout in one object that holds typed references to its
 * ConstraintLayout root and five child views. Callers can then reach the text field, back icon,
 * save label and title label without repeated lookups. Both inflate overloads build the view tree
 * and pass it to bind, and bind can also be called directly on a tree inflated elsewhere. bind
 * resolves every required child before construction, and a missing child stops it with an
 * exception that names the resource ID.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

public final class ActivityAddTeamAnnouncementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTeamAnnouncement;

  @NonNull
  public final EditText etTeamAnnouncement;

  @NonNull
  public final ImageView ivLayoutTitleBack;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  private ActivityAddTeamAnnouncementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTeamAnnouncement, @NonNull EditText etTeamAnnouncement,
      @NonNull ImageView ivLayoutTitleBack, @NonNull TextView tvSave, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTeamAnnouncement = clTeamAnnouncement;
    this.etTeamAnnouncement = etTeamAnnouncement;
    this.ivLayoutTitleBack = ivLayoutTitleBack;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddTeamAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTeamAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the view on its own; attaching happens below
    // only when asked, and bind runs on the same root either way. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_add_team_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTeamAnnouncementBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so after a break, id still holds the one
    // that failed. For example, a missing tv_save leaves id at R.id.tv_save, and the message names
    // it.
    missingId: {
      id = R.id.cl_team_announcement;
      ConstraintLayout clTeamAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (clTeamAnnouncement == null) {
        break missingId;
      }

      id = R.id.et_team_announcement;
      EditText etTeamAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (etTeamAnnouncement == null) {
        break missingId;
      }

      id = R.id.iv_layout_title_back;
      ImageView ivLayoutTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLayoutTitleBack == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityAddTeamAnnouncementBinding((ConstraintLayout) rootView, clTeamAnnouncement,
          etTeamAnnouncement, ivLayoutTitleBack, tvSave, tvTitle);
    }
    // Turns the numeric ID into its resource name so the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
