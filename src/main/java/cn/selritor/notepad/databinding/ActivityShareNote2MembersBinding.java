/*
 * Binds a ConstraintLayout-rooted layout with a title bar, a RecyclerView and two TextViews, each
 * exposed as a final non-null field. inflate loads the layout, adds it to the parent only when
 * asked, and calls bind on the root. bind resolves the four children by id and fails fast at the
 * first one that is missing. Otherwise it returns a binding whose getRoot yields that same root.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.LayoutTitleActivity;

/**
 * Binding for activity_share_note2_members.
 */
public final class ActivityShareNote2MembersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleShareNoteMembers;

  @NonNull
  public final RecyclerView rvShareNote2MemberUserlist;

  @NonNull
  public final TextView tvShareNote2MemberCount;

  @NonNull
  public final TextView tvShareNote2MemberSubmit;

  /**
   * Private; bind is the only caller and ensures every argument is non-null.
   */
  private ActivityShareNote2MembersBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleActivity layoutTitleShareNoteMembers,
      @NonNull RecyclerView rvShareNote2MemberUserlist, @NonNull TextView tvShareNote2MemberCount,
      @NonNull TextView tvShareNote2MemberSubmit) {
    this.rootView = rootView;
    this.layoutTitleShareNoteMembers = layoutTitleShareNoteMembers;
    this.rvShareNote2MemberUserlist = rvShareNote2MemberUserlist;
    this.tvShareNote2MemberCount = tvShareNote2MemberCount;
    this.tvShareNote2MemberSubmit = tvShareNote2MemberSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareNote2MembersBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareNote2MembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but passing false lets the root take its layout params from
    // parent, while the attaching is left to the addView call.
    View root = inflater.inflate(R.layout.activity_share_note2_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareNote2MembersBinding bind(@NonNull View rootView) {
    int id;
    // The title is checked first, then the list and the two TextViews. If the list is missing, id
    // is R.id.rv_share_note_2_member_userlist when the block exits, and the two TextView lookups
    // are skipped.
    missingId: {
      id = R.id.layout_title_share_note_members;
      LayoutTitleActivity layoutTitleShareNoteMembers = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleShareNoteMembers == null) {
        break missingId;
      }

      id = R.id.rv_share_note_2_member_userlist;
      RecyclerView rvShareNote2MemberUserlist = ViewBindings.findChildViewById(rootView, id);
      if (rvShareNote2MemberUserlist == null) {
        break missingId;
      }

      id = R.id.tv_share_note_2_member_count;
      TextView tvShareNote2MemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShareNote2MemberCount == null) {
        break missingId;
      }

      id = R.id.tv_share_note_2_member_submit;
      TextView tvShareNote2MemberSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvShareNote2MemberSubmit == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ActivityShareNote2MembersBinding((ConstraintLayout) rootView,
          layoutTitleShareNoteMembers, rvShareNote2MemberUserlist, tvShareNote2MemberCount,
          tvShareNote2MemberSubmit);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
