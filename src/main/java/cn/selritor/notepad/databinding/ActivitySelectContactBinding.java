/*
 * Wraps a layout whose root is a ConstraintLayout and keeps non-null references to its title bar,
 * two RecyclerViews and two TextViews, so callers skip repeated lookups. Either inflate overload
 * loads the layout and hands the root to bind. bind resolves each child by id and builds the
 * instance only when all five are found. The fields never change after construction, and getRoot
 * returns the same root that bind received.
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
 * Binding for activity_select_contact.
 */
public final class ActivitySelectContactBinding implements ViewBinding {
  /**
   * Private, so callers reach it only through getRoot; it is typed as ConstraintLayout because
   * bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleSelectContact;

  @NonNull
  public final RecyclerView rvHeadSelectContact;

  @NonNull
  public final RecyclerView rvSelectContact;

  @NonNull
  public final TextView tvSelectContactCount;

  @NonNull
  public final TextView tvSelectContactSure;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the arguments are
   * stored without further checks.
   */
  private ActivitySelectContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleActivity layoutTitleSelectContact,
      @NonNull RecyclerView rvHeadSelectContact, @NonNull RecyclerView rvSelectContact,
      @NonNull TextView tvSelectContactCount, @NonNull TextView tvSelectContactSure) {
    this.rootView = rootView;
    this.layoutTitleSelectContact = layoutTitleSelectContact;
    this.rvHeadSelectContact = rvHeadSelectContact;
    this.rvSelectContact = rvSelectContact;
    this.tvSelectContactCount = tvSelectContactCount;
    this.tvSelectContactSure = tvSelectContactSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectContactBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the inflater never attaches the root itself, and attachment is left
    // to addView below. When a parent is given, the root still takes its layout params from that
    // parent.
    View root = inflater.inflate(R.layout.activity_select_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectContactBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on any break id names the first child that was not
    // found. For example, if the title bar and head list exist but rv_select_contact does not, id
    // stays R.id.rv_select_contact and the two TextView lookups never run.
    missingId: {
      id = R.id.layout_title_select_contact;
      LayoutTitleActivity layoutTitleSelectContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleSelectContact == null) {
        break missingId;
      }

      id = R.id.rv_head_select_contact;
      RecyclerView rvHeadSelectContact = ViewBindings.findChildViewById(rootView, id);
      if (rvHeadSelectContact == null) {
        break missingId;
      }

      id = R.id.rv_select_contact;
      RecyclerView rvSelectContact = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectContact == null) {
        break missingId;
      }

      id = R.id.tv_select_contact_count;
      TextView tvSelectContactCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectContactCount == null) {
        break missingId;
      }

      id = R.id.tv_select_contact_sure;
      TextView tvSelectContactSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectContactSure == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a ConstraintLayout.
      return new ActivitySelectContactBinding((ConstraintLayout) rootView, layoutTitleSelectContact,
          rvHeadSelectContact, rvSelectContact, tvSelectContactCount, tvSelectContactSure);
    }
    // getResourceName yields a name of the form package:id/entry, so the message identifies which
    // layout child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
