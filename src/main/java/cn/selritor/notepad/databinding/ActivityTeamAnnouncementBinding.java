/*
 * Gives typed access to the views of the activity_team_announcement layout. inflate turns the
 * layout into a view tree and passes its root to bind, which finds six views by ID and stores them
 * with the root in final fields. Binding is all-or-nothing: the first ID that cannot be found ends
 * bind with a NullPointerException, and no holder is created.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

public final class ActivityTeamAnnouncementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the root one; it is a separate view from rootView, which
   * stays private behind getRoot.
   */
  @NonNull
  public final ConstraintLayout clTeamAnnouncement;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivLayoutTitleBack;

  @NonNull
  public final RecyclerView rvTeamAnnouncement;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only by bind, and only after all six lookups succeed.
   */
  private ActivityTeamAnnouncementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTeamAnnouncement, @NonNull ImageView ivAdd,
      @NonNull ImageView ivLayoutTitleBack, @NonNull RecyclerView rvTeamAnnouncement,
      @NonNull TextView tvAdd, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTeamAnnouncement = clTeamAnnouncement;
    this.ivAdd = ivAdd;
    this.ivLayoutTitleBack = ivLayoutTitleBack;
    this.rvTeamAnnouncement = rvTeamAnnouncement;
    this.tvAdd = tvAdd;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root rather than
    // the parent; the parent, if any, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_team_announcement, parent, false);
    // Attaching happens only on request and needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamAnnouncementBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Any null lookup breaks out of this block and skips the return, leaving id on the view that
    // was missing. For example, with tv_add absent, the first four checks pass and id is
    // R.id.tv_add when the block is left.
    missingId: {
      id = R.id.cl_team_announcement;
      ConstraintLayout clTeamAnnouncement = ViewBindings.findChildViewById(rootView, R.id.cl_team_announcement);
      if (clTeamAnnouncement == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, R.id.iv_add);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_layout_title_back;
      ImageView ivLayoutTitleBack = ViewBindings.findChildViewById(rootView, R.id.iv_layout_title_back);
      if (ivLayoutTitleBack == null) {
        break missingId;
      }

      id = R.id.rv_team_announcement;
      RecyclerView rvTeamAnnouncement = ViewBindings.findChildViewById(rootView, R.id.rv_team_announcement);
      if (rvTeamAnnouncement == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, R.id.tv_add);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityTeamAnnouncementBinding((ConstraintLayout) rootView, clTeamAnnouncement,
          ivAdd, ivLayoutTitleBack, rvTeamAnnouncement, tvAdd, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
