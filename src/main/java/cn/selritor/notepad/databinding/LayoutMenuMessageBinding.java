/*
 * Gives typed access to ten required children of the R.layout.layout_menu_message layout, whose
 * root is a ConstraintLayout. Both inflate methods end in bind, which finds each child by id under
 * the root and passes the results to the private constructor, or throws naming the first id it
 * cannot find. Three of the children are ConstraintLayout Group helpers, which let a caller change
 * the visibility of the views they reference all at once. The binding holds only final references
 * and has no other state.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.CheckableTextView;

public final class LayoutMenuMessageBinding implements ViewBinding {
  /**
   * Filled by casting the view given to bind, so the layout's root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as the app's CheckableTextView; the lookup in bind returns the assist_error_book view
   * as that type.
   */
  @NonNull
  public final CheckableTextView assistErrorBook;

  /**
   * groupContact, groupScan and groupTeam are Group helpers, which have their own ids and are
   * found like any other child.
   */
  @NonNull
  public final Group groupContact;

  @NonNull
  public final Group groupScan;

  @NonNull
  public final Group groupTeam;

  @NonNull
  public final ImageView ivMenuMessageAddContact;

  @NonNull
  public final ImageView ivMenuMessageCreateTeam;

  @NonNull
  public final ImageView ivMenuMessageScan;

  @NonNull
  public final TextView tvMenuMessageAddContact;

  @NonNull
  public final TextView tvMenuMessageCreateTeam;

  @NonNull
  public final TextView tvMenuMessageScan;

  private LayoutMenuMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckableTextView assistErrorBook, @NonNull Group groupContact,
      @NonNull Group groupScan, @NonNull Group groupTeam, @NonNull ImageView ivMenuMessageAddContact,
      @NonNull ImageView ivMenuMessageCreateTeam, @NonNull ImageView ivMenuMessageScan,
      @NonNull TextView tvMenuMessageAddContact, @NonNull TextView tvMenuMessageCreateTeam,
      @NonNull TextView tvMenuMessageScan) {
    this.rootView = rootView;
    this.assistErrorBook = assistErrorBook;
    this.groupContact = groupContact;
    this.groupScan = groupScan;
    this.groupTeam = groupTeam;
    this.ivMenuMessageAddContact = ivMenuMessageAddContact;
    this.ivMenuMessageCreateTeam = ivMenuMessageCreateTeam;
    this.ivMenuMessageScan = ivMenuMessageScan;
    this.tvMenuMessageAddContact = tvMenuMessageAddContact;
    this.tvMenuMessageCreateTeam = tvMenuMessageCreateTeam;
    this.tvMenuMessageScan = tvMenuMessageScan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching yields layout params suited to that
    // container; the optional add follows.
    View root = inflater.inflate(R.layout.layout_menu_message, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in field order and stops at the first missing one. For example, if group_scan
   * and tv_menu_message_scan are both absent, the message names group_scan and the later ids are
   * not searched.
   */
  @NonNull
  public static LayoutMenuMessageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id set for the error message.
    int id;
    missingId: {
      id = R.id.assist_error_book;
      CheckableTextView assistErrorBook = ViewBindings.findChildViewById(rootView, id);
      if (assistErrorBook == null) {
        break missingId;
      }

      id = R.id.group_contact;
      Group groupContact = ViewBindings.findChildViewById(rootView, id);
      if (groupContact == null) {
        break missingId;
      }

      id = R.id.group_scan;
      Group groupScan = ViewBindings.findChildViewById(rootView, id);
      if (groupScan == null) {
        break missingId;
      }

      id = R.id.group_team;
      Group groupTeam = ViewBindings.findChildViewById(rootView, id);
      if (groupTeam == null) {
        break missingId;
      }

      id = R.id.iv_menu_message_add_contact;
      ImageView ivMenuMessageAddContact = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuMessageAddContact == null) {
        break missingId;
      }

      id = R.id.iv_menu_message_create_team;
      ImageView ivMenuMessageCreateTeam = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuMessageCreateTeam == null) {
        break missingId;
      }

      id = R.id.iv_menu_message_scan;
      ImageView ivMenuMessageScan = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuMessageScan == null) {
        break missingId;
      }

      id = R.id.tv_menu_message_add_contact;
      TextView tvMenuMessageAddContact = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuMessageAddContact == null) {
        break missingId;
      }

      id = R.id.tv_menu_message_create_team;
      TextView tvMenuMessageCreateTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuMessageCreateTeam == null) {
        break missingId;
      }

      id = R.id.tv_menu_message_scan;
      TextView tvMenuMessageScan = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuMessageScan == null) {
        break missingId;
      }

      // Reached only when all ten lookups found their views; the root cast happens here, after the
      // lookups.
      return new LayoutMenuMessageBinding((ConstraintLayout) rootView, assistErrorBook, groupContact,
          groupScan, groupTeam, ivMenuMessageAddContact, ivMenuMessageCreateTeam, ivMenuMessageScan,
          tvMenuMessageAddContact, tvMenuMessageCreateTeam, tvMenuMessageScan);
    }
    // The numeric id kept from the failed step is turned into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
