/*
 * Wraps layout_head_last_contact, a LinearLayout root containing two LinearLayout children, in a
 * binding with one field per child. Both inflate overloads inflate the layout and pass the root to
 * bind. bind finds the children in a fixed order: the select-contact item first, then the
 * select-team item. It builds the binding only if both are found.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

/**
 * Binding for layout_head_last_contact.
 */
public final class LayoutHeadLastContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemHeadLastContactSelectContact;

  @NonNull
  public final LinearLayout itemHeadLastContactSelectTeam;

  /**
   * Only bind reaches this constructor, so neither field can be null.
   */
  private LayoutHeadLastContactBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemHeadLastContactSelectContact,
      @NonNull LinearLayout itemHeadLastContactSelectTeam) {
    this.rootView = rootView;
    this.itemHeadLastContactSelectContact = itemHeadLastContactSelectContact;
    this.itemHeadLastContactSelectTeam = itemHeadLastContactSelectTeam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeadLastContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent no layout params are created for the root, and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeadLastContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the result is the new root; if attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_head_last_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeadLastContactBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so the value left at a break names the child that was not
    // found.
    int id;
    missingId: {
      id = R.id.item_head_last_contact_select_contact;
      // A view with this id that is not a LinearLayout throws ClassCastException here, because
      // findChildViewById's result is cast to the declared type.
      LinearLayout itemHeadLastContactSelectContact = ViewBindings.findChildViewById(rootView, id);
      if (itemHeadLastContactSelectContact == null) {
        break missingId;
      }

      id = R.id.item_head_last_contact_select_team;
      LinearLayout itemHeadLastContactSelectTeam = ViewBindings.findChildViewById(rootView, id);
      if (itemHeadLastContactSelectTeam == null) {
        break missingId;
      }

      return new LayoutHeadLastContactBinding((LinearLayout) rootView,
          itemHeadLastContactSelectContact, itemHeadLastContactSelectTeam);
    }
    // If both children are absent, only the first, item_head_last_contact_select_contact, is
    // reported, because the block exits at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
