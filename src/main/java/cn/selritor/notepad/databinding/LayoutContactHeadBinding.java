/*
 * Gives typed access to the children of layout_contact_head: four ItemContactHead rows and a
 * search TextView under a LinearLayout root. Both inflate overloads end in bind, and bind also
 * accepts a view the caller inflated elsewhere. bind finds every child by id before it calls the
 * private constructor, so an instance exists only when all five views were found, and its final
 * fields never change afterwards.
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
import cn.selritor.notepad.widget.ItemContactHead;

/**
 * Binding for layout_contact_head.
 */
public final class LayoutContactHeadBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the given view to LinearLayout after every child
   * lookup has passed, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemContactHead itemContactHeadAddContact;

  @NonNull
  public final ItemContactHead itemContactHeadAddTeamMember;

  @NonNull
  public final ItemContactHead itemContactHeadMyTeam;

  @NonNull
  public final ItemContactHead itemContactHeadNewContact;

  @NonNull
  public final TextView tvLayoutContactHeadSearch;

  private LayoutContactHeadBinding(@NonNull LinearLayout rootView,
      @NonNull ItemContactHead itemContactHeadAddContact,
      @NonNull ItemContactHead itemContactHeadAddTeamMember,
      @NonNull ItemContactHead itemContactHeadMyTeam,
      @NonNull ItemContactHead itemContactHeadNewContact,
      @NonNull TextView tvLayoutContactHeadSearch) {
    this.rootView = rootView;
    this.itemContactHeadAddContact = itemContactHeadAddContact;
    this.itemContactHeadAddTeamMember = itemContactHeadAddTeamMember;
    this.itemContactHeadMyTeam = itemContactHeadMyTeam;
    this.itemContactHeadNewContact = itemContactHeadNewContact;
    this.tvLayoutContactHeadSearch = tvLayoutContactHeadSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build layout params from, so layout_
    // attributes on the root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContactHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root rather than parent, and parent
    // only supplies layout params; attaching is done by hand below. If attachToParent is true,
    // parent must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_contact_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactHeadBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id of the first view not
    // found, and later lookups are skipped.
    int id;
    missingId: {
      id = R.id.item_contact_head_add_contact;
      ItemContactHead itemContactHeadAddContact = ViewBindings.findChildViewById(rootView, id);
      if (itemContactHeadAddContact == null) {
        break missingId;
      }

      id = R.id.item_contact_head_add_team_member;
      ItemContactHead itemContactHeadAddTeamMember = ViewBindings.findChildViewById(rootView, id);
      if (itemContactHeadAddTeamMember == null) {
        break missingId;
      }

      id = R.id.item_contact_head_my_team;
      ItemContactHead itemContactHeadMyTeam = ViewBindings.findChildViewById(rootView, id);
      if (itemContactHeadMyTeam == null) {
        break missingId;
      }

      id = R.id.item_contact_head_new_contact;
      ItemContactHead itemContactHeadNewContact = ViewBindings.findChildViewById(rootView, id);
      if (itemContactHeadNewContact == null) {
        break missingId;
      }

      id = R.id.tv_layout_contact_head_search;
      TextView tvLayoutContactHeadSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutContactHeadSearch == null) {
        break missingId;
      }

      return new LayoutContactHeadBinding((LinearLayout) rootView, itemContactHeadAddContact,
          itemContactHeadAddTeamMember, itemContactHeadMyTeam, itemContactHeadNewContact,
          tvLayoutContactHeadSearch);
    }
    // getResourceName expands the int id to its package:id/entry name. If the add-contact row is
    // found but item_contact_head_add_team_member is not, the message names that second id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
