/*
 * Binds the item_team_announcement layout, a ConstraintLayout root with two inner
 * ConstraintLayouts and four TextViews, to typed fields. Either inflate overload inflates the
 * layout and passes its root to bind. bind searches for six child ids in a fixed order and uses
 * the root itself for clItemTeamAnnouncement. It returns an instance only after every lookup
 * succeeds. The first id that cannot be found stops the search and is reported by resource name in
 * a NullPointerException.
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

public final class ItemTeamAnnouncementBinding implements ViewBinding {
  /**
   * Returned by getRoot; this object is shared with clItemTeamAnnouncement.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItemAnnouncementContent;

  @NonNull
  public final ConstraintLayout clItemAnnouncementRight;

  /**
   * Not a child: bind stores the root view here, so changes made through this field affect the
   * view getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clItemTeamAnnouncement;

  @NonNull
  public final TextView tvItemAnnouncementDelete;

  @NonNull
  public final TextView tvItemAnnouncementTop;

  @NonNull
  public final TextView tvTeamAnnouncementContent;

  @NonNull
  public final TextView tvTeamAnnouncementName;

  /**
   * Private; bind is the only caller and passes the root twice, as rootView and as
   * clItemTeamAnnouncement.
   */
  private ItemTeamAnnouncementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemAnnouncementContent,
      @NonNull ConstraintLayout clItemAnnouncementRight,
      @NonNull ConstraintLayout clItemTeamAnnouncement,
      @NonNull TextView tvItemAnnouncementDelete, @NonNull TextView tvItemAnnouncementTop,
      @NonNull TextView tvTeamAnnouncementContent, @NonNull TextView tvTeamAnnouncementName) {
    this.rootView = rootView;
    this.clItemAnnouncementContent = clItemAnnouncementContent;
    this.clItemAnnouncementRight = clItemAnnouncementRight;
    this.clItemTeamAnnouncement = clItemTeamAnnouncement;
    this.tvItemAnnouncementDelete = tvItemAnnouncementDelete;
    this.tvItemAnnouncementTop = tvItemAnnouncementTop;
    this.tvTeamAnnouncementContent = tvTeamAnnouncementContent;
    this.tvTeamAnnouncementName = tvTeamAnnouncementName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params during inflation. Actual attachment happens only if
   * attachToParent is true, and then parent must not be null.
   */
  @NonNull
  public static ItemTeamAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_team_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamAnnouncementBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the exception.
    int id;
    // Any break jumps past the return to the throw after this block, carrying the id that failed.
    missingId: {
      id = R.id.cl_item_announcement_content;
      ConstraintLayout clItemAnnouncementContent = ViewBindings.findChildViewById(rootView, id);
      if (clItemAnnouncementContent == null) {
        break missingId;
      }

      id = R.id.cl_item_announcement_right;
      ConstraintLayout clItemAnnouncementRight = ViewBindings.findChildViewById(rootView, id);
      if (clItemAnnouncementRight == null) {
        break missingId;
      }

      // Reached only after both inner layouts are found; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout clItemTeamAnnouncement = (ConstraintLayout) rootView;

      id = R.id.tv_item_announcement_delete;
      TextView tvItemAnnouncementDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAnnouncementDelete == null) {
        break missingId;
      }

      id = R.id.tv_item_announcement_top;
      TextView tvItemAnnouncementTop = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAnnouncementTop == null) {
        break missingId;
      }

      id = R.id.tv_team_announcement_content;
      TextView tvTeamAnnouncementContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamAnnouncementContent == null) {
        break missingId;
      }

      id = R.id.tv_team_announcement_name;
      TextView tvTeamAnnouncementName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamAnnouncementName == null) {
        break missingId;
      }

      return new ItemTeamAnnouncementBinding((ConstraintLayout) rootView,
          clItemAnnouncementContent, clItemAnnouncementRight, clItemTeamAnnouncement,
          tvItemAnnouncementDelete, tvItemAnnouncementTop, tvTeamAnnouncementContent,
          tvTeamAnnouncementName);
    }
    // For example, if the delete TextView is missing, id was last set to
    // R.id.tv_item_announcement_delete, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
