/*
 * Gives typed access to the add-team-member screen: a FrameLayout, five ItemContactHeadSmall rows
 * and a LayoutTitleActivity header, all under a ConstraintLayout root. Callers get an instance
 * from inflate, which builds the tree, or from bind on a tree that already exists. Either way,
 * bind looks up every child in a fixed order and then returns a fully populated object or throws.
 * The fields are final and set once in the private constructor, so each reference points into the
 * tree the instance was bound to.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.ItemContactHeadSmall;
import cn.selritor.notepad.widget.LayoutTitleActivity;

public final class ActivityAddTeamMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final ItemContactHeadSmall itemAddTeamMemberInner;

  @NonNull
  public final ItemContactHeadSmall itemAddTeamMemberOut;

  @NonNull
  public final ItemContactHeadSmall itemAddTeamMemberPhone;

  @NonNull
  public final ItemContactHeadSmall itemAddTeamMemberTeamCode;

  @NonNull
  public final ItemContactHeadSmall itemAddTeamMemberTeamQrCode;

  @NonNull
  public final LayoutTitleActivity layoutTitleAddTeamMember;

  private ActivityAddTeamMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragment, @NonNull ItemContactHeadSmall itemAddTeamMemberInner,
      @NonNull ItemContactHeadSmall itemAddTeamMemberOut,
      @NonNull ItemContactHeadSmall itemAddTeamMemberPhone,
      @NonNull ItemContactHeadSmall itemAddTeamMemberTeamCode,
      @NonNull ItemContactHeadSmall itemAddTeamMemberTeamQrCode,
      @NonNull LayoutTitleActivity layoutTitleAddTeamMember) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.itemAddTeamMemberInner = itemAddTeamMemberInner;
    this.itemAddTeamMemberOut = itemAddTeamMemberOut;
    this.itemAddTeamMemberPhone = itemAddTeamMemberPhone;
    this.itemAddTeamMemberTeamCode = itemAddTeamMemberTeamCode;
    this.itemAddTeamMemberTeamQrCode = itemAddTeamMemberTeamQrCode;
    this.layoutTitleAddTeamMember = layoutTitleAddTeamMember;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddTeamMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching, so the caller must add getRoot() to a window
    // or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTeamMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand only when attachToParent is true; that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_add_team_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTeamMemberBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and the first null breaks out with id still set to that
    // view's ID. Later views are not checked, so only one missing ID is reported per call.
    missingId: {
      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.item_add_team_member_inner;
      // The generic lookup's result is cast on assignment, so a view of another class under this
      // ID throws ClassCastException rather than returning null.
      ItemContactHeadSmall itemAddTeamMemberInner = ViewBindings.findChildViewById(rootView, id);
      if (itemAddTeamMemberInner == null) {
        break missingId;
      }

      id = R.id.item_add_team_member_out;
      ItemContactHeadSmall itemAddTeamMemberOut = ViewBindings.findChildViewById(rootView, id);
      if (itemAddTeamMemberOut == null) {
        break missingId;
      }

      id = R.id.item_add_team_member_phone;
      ItemContactHeadSmall itemAddTeamMemberPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemAddTeamMemberPhone == null) {
        break missingId;
      }

      id = R.id.item_add_team_member_team_code;
      ItemContactHeadSmall itemAddTeamMemberTeamCode = ViewBindings.findChildViewById(rootView, id);
      if (itemAddTeamMemberTeamCode == null) {
        break missingId;
      }

      id = R.id.item_add_team_member_team_qr_code;
      ItemContactHeadSmall itemAddTeamMemberTeamQrCode = ViewBindings.findChildViewById(rootView, id);
      if (itemAddTeamMemberTeamQrCode == null) {
        break missingId;
      }

      id = R.id.layout_title_add_team_member;
      LayoutTitleActivity layoutTitleAddTeamMember = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleAddTeamMember == null) {
        break missingId;
      }

      // Only reached after all seven lookups returned non-null; the root cast requires the tree's
      // top view to be a ConstraintLayout.
      return new ActivityAddTeamMemberBinding((ConstraintLayout) rootView, fragment,
          itemAddTeamMemberInner, itemAddTeamMemberOut, itemAddTeamMemberPhone,
          itemAddTeamMemberTeamCode, itemAddTeamMemberTeamQrCode, layoutTitleAddTeamMember);
    }
    // Resolves the failed ID to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
