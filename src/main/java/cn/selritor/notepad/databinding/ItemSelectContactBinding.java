/*
 * Binds a contact picker row: a ConstraintLayout root with a circular portrait, a selection image
 * and three text views. The inflate overloads build the layout and delegate to bind, which checks
 * each child by id in order and throws with the resource name of the first missing one. The root
 * is exposed both through getRoot() and as clItemSelectContact.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.CircleImageView;

public final class ItemSelectContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same ConstraintLayout as rootView; bind casts the root rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout clItemSelectContact;

  @NonNull
  public final CircleImageView ivItemSelectContactPortrait;

  @NonNull
  public final ImageView ivItemSelectContactSelect;

  @NonNull
  public final TextView tvItemSelectContactLetter;

  @NonNull
  public final TextView tvItemSelectContactName;

  @NonNull
  public final TextView tvItemSelectContactNameOnPortrait;

  private ItemSelectContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemSelectContact,
      @NonNull CircleImageView ivItemSelectContactPortrait,
      @NonNull ImageView ivItemSelectContactSelect, @NonNull TextView tvItemSelectContactLetter,
      @NonNull TextView tvItemSelectContactName,
      @NonNull TextView tvItemSelectContactNameOnPortrait) {
    this.rootView = rootView;
    this.clItemSelectContact = clItemSelectContact;
    this.ivItemSelectContactPortrait = ivItemSelectContactPortrait;
    this.ivItemSelectContactSelect = ivItemSelectContactSelect;
    this.tvItemSelectContactLetter = tvItemSelectContactLetter;
    this.tvItemSelectContactName = tvItemSelectContactName;
    this.tvItemSelectContactNameOnPortrait = tvItemSelectContactNameOnPortrait;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; the view is added to it below solely when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_select_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before id is first set; every break follows an assignment, so the error message
      // always has an id, and a root of another type throws ClassCastException instead of the
      // missing-view error.
      ConstraintLayout clItemSelectContact = (ConstraintLayout) rootView;

      // findChildViewById is generic and returns the declared type directly, so a view with this
      // id but of another class would fail with ClassCastException at this assignment.
      id = R.id.iv_item_select_contact_portrait;
      CircleImageView ivItemSelectContactPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSelectContactPortrait == null) {
        break missingId;
      }

      id = R.id.iv_item_select_contact_select;
      ImageView ivItemSelectContactSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSelectContactSelect == null) {
        break missingId;
      }

      id = R.id.tv_item_select_contact_letter;
      TextView tvItemSelectContactLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSelectContactLetter == null) {
        break missingId;
      }

      id = R.id.tv_item_select_contact_name;
      TextView tvItemSelectContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSelectContactName == null) {
        break missingId;
      }

      id = R.id.tv_item_select_contact_name_on_portrait;
      TextView tvItemSelectContactNameOnPortrait = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSelectContactNameOnPortrait == null) {
        break missingId;
      }

      return new ItemSelectContactBinding((ConstraintLayout) rootView, clItemSelectContact,
          ivItemSelectContactPortrait, ivItemSelectContactSelect, tvItemSelectContactLetter,
          tvItemSelectContactName, tvItemSelectContactNameOnPortrait);
    }
    // Reached only through a break; id then names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
