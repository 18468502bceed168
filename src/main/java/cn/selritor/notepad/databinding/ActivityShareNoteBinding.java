/*
 * Binds a ConstraintLayout-rooted layout containing a title bar, three LinearLayout rows and a
 * closing TextView, and exposes each as a final non-null field. inflate builds the view tree and
 * passes its root to bind. bind checks the five children in order; it either constructs the
 * binding or throws a NullPointerException naming the first missing id. The fields never change
 * after construction.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.LayoutTitleActivity;

/**
 * Binding for activity_share_note.
 */
public final class ActivityShareNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleShareNote;

  /**
   * The views with these three ids must be LinearLayouts, or the assignments in bind throw
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout llShareNoteShareGroup;

  @NonNull
  public final LinearLayout llShareNoteShareMembers;

  @NonNull
  public final LinearLayout llShareNoteSharePartner;

  @NonNull
  public final TextView tvShareNoteClose;

  /**
   * Called only from bind, once all five children have been found.
   */
  private ActivityShareNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleActivity layoutTitleShareNote,
      @NonNull LinearLayout llShareNoteShareGroup, @NonNull LinearLayout llShareNoteShareMembers,
      @NonNull LinearLayout llShareNoteSharePartner, @NonNull TextView tvShareNoteClose) {
    this.rootView = rootView;
    this.layoutTitleShareNote = layoutTitleShareNote;
    this.llShareNoteShareGroup = llShareNoteShareGroup;
    this.llShareNoteShareMembers = llShareNoteShareMembers;
    this.llShareNoteSharePartner = llShareNoteSharePartner;
    this.tvShareNoteClose = tvShareNoteClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back unattached and with no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the root's layout params come from it, while the addView call below
    // does the attaching.
    View root = inflater.inflate(R.layout.activity_share_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareNoteBinding bind(@NonNull View rootView) {
    int id;
    // After the title, the lookups run group, members, partner, then the close text. If
    // ll_share_note_share_members is absent, the block exits with id set to
    // R.id.ll_share_note_share_members.
    missingId: {
      id = R.id.layout_title_share_note;
      LayoutTitleActivity layoutTitleShareNote = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleShareNote == null) {
        break missingId;
      }

      id = R.id.ll_share_note_share_group;
      LinearLayout llShareNoteShareGroup = ViewBindings.findChildViewById(rootView, id);
      if (llShareNoteShareGroup == null) {
        break missingId;
      }

      id = R.id.ll_share_note_share_members;
      LinearLayout llShareNoteShareMembers = ViewBindings.findChildViewById(rootView, id);
      if (llShareNoteShareMembers == null) {
        break missingId;
      }

      id = R.id.ll_share_note_share_partner;
      LinearLayout llShareNoteSharePartner = ViewBindings.findChildViewById(rootView, id);
      if (llShareNoteSharePartner == null) {
        break missingId;
      }

      id = R.id.tv_share_note_close;
      TextView tvShareNoteClose = ViewBindings.findChildViewById(rootView, id);
      if (tvShareNoteClose == null) {
        break missingId;
      }

      return new ActivityShareNoteBinding((ConstraintLayout) rootView, layoutTitleShareNote,
          llShareNoteShareGroup, llShareNoteShareMembers, llShareNoteSharePartner,
          tvShareNoteClose);
    }
    // Reached only through a break; the resource name lets the exception identify the missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
