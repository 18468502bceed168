/*
 * Holds typed references to the root ConstraintLayout and 28 child views of the
 * activity_conversation_setting_group layout, so screen code reaches each view through a field
 * instead of its own id lookup. The calls chain one way: the one-argument inflate delegates to the
 * three-argument inflate, which inflates the layout and hands its root to bind. bind resolves
 * every id before calling the private constructor. Only bind can call the constructor, and bind
 * throws on the first id it cannot find, so an instance always has every field set; the fields are
 * final and never change afterwards.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.ItemSetting;
import cn.selritor.notepad.widget.ItemSettingSwitch;
import cn.selritor.notepad.widget.LayoutGroupAvatar;
import cn.selritor.notepad.widget.LayoutGroupRecyclerView;
import cn.selritor.notepad.widget.LayoutTitleActivity;

/**
 * Each instance is tied to the single view tree passed to bind, and its fields point at views
 * inside that tree, so they only mean something while the caller keeps using that tree.
 */
public final class ActivityConversationSettingGroupBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the view it receives to ConstraintLayout,
   * so a root of any other class fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View attach;

  @NonNull
  public final CardView cvConversationGroupIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final ItemSetting itemConversationGroupClearChatHistory;

  @NonNull
  public final ItemSetting itemConversationGroupManagement;

  /**
   * The two switch rows use ItemSettingSwitch and the other rows use ItemSetting. Each field type
   * must match the class of the view under that id in the layout, because bind assigns the found
   * view straight to this type.
   */
  @NonNull
  public final ItemSettingSwitch itemConversationGroupMessageDoNotDisturb;

  @NonNull
  public final ItemSetting itemConversationGroupMyName;

  @NonNull
  public final ItemSetting itemConversationGroupReport;

  @NonNull
  public final ItemSetting itemConversationGroupSearch;

  @NonNull
  public final ItemSettingSwitch itemConversationGroupToTop;

  @NonNull
  public final ItemSetting itemTeamName;

  /**
   * The three Land image views each sit beside an ItemSetting with the same stem (name, QR code,
   * verification code). They are looked up just as strictly, so the layout must contain all of
   * them.
   */
  @NonNull
  public final ImageView itemTeamNameLand;

  @NonNull
  public final ItemSetting itemTeamQrCode;

  @NonNull
  public final ImageView itemTeamQrCodeLand;

  @NonNull
  public final ItemSetting itemTeamVerificationCode;

  @NonNull
  public final ImageView itemTeamVerificationCodeLand;

  @NonNull
  public final ImageView ivConversationGroupCamera;

  @NonNull
  public final ImageView ivConversationGroupIcon;

  @NonNull
  public final LayoutGroupAvatar ivConversationGroupIconGroup;

  @NonNull
  public final LayoutTitleActivity layoutTitleConversationGroup;

  @NonNull
  public final LayoutGroupRecyclerView rvLayoutGroupRecyclerGroupMember;

  @NonNull
  public final LayoutGroupRecyclerView rvLayoutGroupRecyclerManager;

  @NonNull
  public final TextView tvConversationGroupExit;

  @NonNull
  public final TextView tvConversationGroupMemberLookMore;

  @NonNull
  public final TextView tvConversationGroupName;

  @NonNull
  public final TextView tvGroupAnnouncement;

  @NonNull
  public final TextView tvGroupAnnouncementFlag;

  @NonNull
  public final TextView tvGroupManager;

  private ActivityConversationSettingGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull View attach, @NonNull CardView cvConversationGroupIcon, @NonNull View divider,
      @NonNull ItemSetting itemConversationGroupClearChatHistory,
      @NonNull ItemSetting itemConversationGroupManagement,
      @NonNull ItemSettingSwitch itemConversationGroupMessageDoNotDisturb,
      @NonNull ItemSetting itemConversationGroupMyName,
      @NonNull ItemSetting itemConversationGroupReport,
      @NonNull ItemSetting itemConversationGroupSearch,
      @NonNull ItemSettingSwitch itemConversationGroupToTop, @NonNull ItemSetting itemTeamName,
      @NonNull ImageView itemTeamNameLand, @NonNull ItemSetting itemTeamQrCode,
      @NonNull ImageView itemTeamQrCodeLand, @NonNull ItemSetting itemTeamVerificationCode,
      @NonNull ImageView itemTeamVerificationCodeLand,
      @NonNull ImageView ivConversationGroupCamera, @NonNull ImageView ivConversationGroupIcon,
      @NonNull LayoutGroupAvatar ivConversationGroupIconGroup,
      @NonNull LayoutTitleActivity layoutTitleConversationGroup,
      @NonNull LayoutGroupRecyclerView rvLayoutGroupRecyclerGroupMember,
      @NonNull LayoutGroupRecyclerView rvLayoutGroupRecyclerManager,
      @NonNull TextView tvConversationGroupExit,
      @NonNull TextView tvConversationGroupMemberLookMore,
      @NonNull TextView tvConversationGroupName, @NonNull TextView tvGroupAnnouncement,
      @NonNull TextView tvGroupAnnouncementFlag, @NonNull TextView tvGroupManager) {
    this.rootView = rootView;
    this.attach = attach;
    this.cvConversationGroupIcon = cvConversationGroupIcon;
    this.divider = divider;
    this.itemConversationGroupClearChatHistory = itemConversationGroupClearChatHistory;
    this.itemConversationGroupManagement = itemConversationGroupManagement;
    this.itemConversationGroupMessageDoNotDisturb = itemConversationGroupMessageDoNotDisturb;
    this.itemConversationGroupMyName = itemConversationGroupMyName;
    this.itemConversationGroupReport = itemConversationGroupReport;
    this.itemConversationGroupSearch = itemConversationGroupSearch;
    this.itemConversationGroupToTop = itemConversationGroupToTop;
    this.itemTeamName = itemTeamName;
    this.itemTeamNameLand = itemTeamNameLand;
    this.itemTeamQrCode = itemTeamQrCode;
    this.itemTeamQrCodeLand = itemTeamQrCodeLand;
    this.itemTeamVerificationCode = itemTeamVerificationCode;
    this.itemTeamVerificationCodeLand = itemTeamVerificationCodeLand;
    this.ivConversationGroupCamera = ivConversationGroupCamera;
    this.ivConversationGroupIcon = ivConversationGroupIcon;
    this.ivConversationGroupIconGroup = ivConversationGroupIconGroup;
    this.layoutTitleConversationGroup = layoutTitleConversationGroup;
    this.rvLayoutGroupRecyclerGroupMember = rvLayoutGroupRecyclerGroupMember;
    this.rvLayoutGroupRecyclerManager = rvLayoutGroupRecyclerManager;
    this.tvConversationGroupExit = tvConversationGroupExit;
    this.tvConversationGroupMemberLookMore = tvConversationGroupMemberLookMore;
    this.tvConversationGroupName = tvConversationGroupName;
    this.tvGroupAnnouncement = tvGroupAnnouncement;
    this.tvGroupAnnouncementFlag = tvGroupAnnouncementFlag;
    this.tvGroupManager = tvGroupManager;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, which is the inflated layout root
   * when the binding came from inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for when there is no parent. Passing null with false means the root is
   * attached nowhere and gets no layout params from a parent.
   */
  @NonNull
  public static ActivityConversationSettingGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers that pass attachToParent as true must also pass a non-null parent, because
   * parent.addView is then called on it directly.
   */
  @NonNull
  public static ActivityConversationSettingGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent is still
    // passed so the inflater can build layout params for the root. Attaching waits for the
    // explicit addView below, so root stays the inflated layout itself rather than the parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_conversation_setting_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if an id is missing the exception comes when the root is
    // already inside the parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout holding every listed id, whether it
   * came from inflate or was inflated elsewhere. It returns a new binding on each call and throws
   * NullPointerException naming the first id that is absent.
   */
  @NonNull
  public static ActivityConversationSettingGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the labeled block so that after any break it still holds the id whose
    // lookup failed. The block can only be left by break, because its last statement returns.
    missingId: {
      id = R.id.attach;
      View attach = ViewBindings.findChildViewById(rootView, id);
      // A null means no view with this id was found under rootView. The break skips every
      // remaining lookup and the construction.
      if (attach == null) {
        break missingId;
      }

      id = R.id.cv_conversation_group_icon;
      // The result type follows the variable it is assigned to, so a view under this id whose
      // class is not CardView fails here with a ClassCastException rather than giving null.
      CardView cvConversationGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvConversationGroupIcon == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first failure. If attach and
      // cv_conversation_group_icon are found but divider is not, the break leaves id equal to
      // R.id.divider, and only that id is reported even when later ones are also absent.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.item_conversation_group_clear_chat_history;
      ItemSetting itemConversationGroupClearChatHistory = ViewBindings.findChildViewById(rootView, id);
      if (itemConversationGroupClearChatHistory == null) {
        break missingId;
      }

      id = R.id.item_conversation_group_management;
      ItemSetting itemConversationGroupManagement = ViewBindings.findChildViewById(rootView, id);
      if (itemConversationGroupManagement == null) {
        break missingId;
      }

      id = R.id.item_conversation_group_message_do_not_disturb;
      ItemSettingSwitch itemConversationGroupMessageDoNotDisturb = ViewBindings.findChildViewById(rootView, id);
      if (itemConversationGroupMessageDoNotDisturb == null) {
        break missingId;
      }

      id = R.id.item_conversation_group_my_name;
      ItemSetting itemConversationGroupMyName = ViewBindings.findChildViewById(rootView, id);
      if (itemConversationGroupMyName == null) {
        break missingId;
      }

      id = R.id.item_conversation_group_report;
      ItemSetting itemConversationGroupReport = ViewBindings.findChildViewById(rootView, id);
      if (itemConversationGroupReport == null) {
        break missingId;
      }

      id = R.id.item_conversation_group_search;
      ItemSetting itemConversationGroupSearch = ViewBindings.findChildViewById(rootView, id);
      if (itemConversationGroupSearch == null) {
        break missingId;
      }

      id = R.id.item_conversation_group_to_top;
      ItemSettingSwitch itemConversationGroupToTop = ViewBindings.findChildViewById(rootView, id);
      if (itemConversationGroupToTop == null) {
        break missingId;
      }

      id = R.id.item_team_name;
      ItemSetting itemTeamName = ViewBindings.findChildViewById(rootView, id);
      if (itemTeamName == null) {
        break missingId;
      }

      id = R.id.item_team_name_land;
      ImageView itemTeamNameLand = ViewBindings.findChildViewById(rootView, id);
      if (itemTeamNameLand == null) {
        break missingId;
      }

      id = R.id.item_team_qr_code;
      ItemSetting itemTeamQrCode = ViewBindings.findChildViewById(rootView, id);
      if (itemTeamQrCode == null) {
        break missingId;
      }

      id = R.id.item_team_qr_code_land;
      ImageView itemTeamQrCodeLand = ViewBindings.findChildViewById(rootView, id);
      if (itemTeamQrCodeLand == null) {
        break missingId;
      }

      id = R.id.item_team_verification_code;
      ItemSetting itemTeamVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (itemTeamVerificationCode == null) {
        break missingId;
      }

      id = R.id.item_team_verification_code_land;
      ImageView itemTeamVerificationCodeLand = ViewBindings.findChildViewById(rootView, id);
      if (itemTeamVerificationCodeLand == null) {
        break missingId;
      }

      id = R.id.iv_conversation_group_camera;
      ImageView ivConversationGroupCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivConversationGroupCamera == null) {
        break missingId;
      }

      id = R.id.iv_conversation_group_icon;
      ImageView ivConversationGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivConversationGroupIcon == null) {
        break missingId;
      }

      // Typed LayoutGroupAvatar, so the view under iv_conversation_group_icon_group must be that
      // class despite the iv prefix it shares with the ImageView lookups.
      id = R.id.iv_conversation_group_icon_group;
      LayoutGroupAvatar ivConversationGroupIconGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivConversationGroupIconGroup == null) {
        break missingId;
      }

      id = R.id.layout_title_conversation_group;
      LayoutTitleActivity layoutTitleConversationGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleConversationGroup == null) {
        break missingId;
      }

      id = R.id.rv_layout_group_recycler_group_member;
      LayoutGroupRecyclerView rvLayoutGroupRecyclerGroupMember = ViewBindings.findChildViewById(rootView, id);
      if (rvLayoutGroupRecyclerGroupMember == null) {
        break missingId;
      }

      id = R.id.rv_layout_group_recycler_manager;
      LayoutGroupRecyclerView rvLayoutGroupRecyclerManager = ViewBindings.findChildViewById(rootView, id);
      if (rvLayoutGroupRecyclerManager == null) {
        break missingId;
      }

      id = R.id.tv_conversation_group_exit;
      TextView tvConversationGroupExit = ViewBindings.findChildViewById(rootView, id);
      if (tvConversationGroupExit == null) {
        break missingId;
      }

      id = R.id.tv_conversation_group_member_look_more;
      TextView tvConversationGroupMemberLookMore = ViewBindings.findChildViewById(rootView, id);
      if (tvConversationGroupMemberLookMore == null) {
        break missingId;
      }

      id = R.id.tv_conversation_group_name;
      TextView tvConversationGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvConversationGroupName == null) {
        break missingId;
      }

      id = R.id.tv_group_announcement;
      TextView tvGroupAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupAnnouncement == null) {
        break missingId;
      }

      id = R.id.tv_group_announcement_flag;
      TextView tvGroupAnnouncementFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupAnnouncementFlag == null) {
        break missingId;
      }

      id = R.id.tv_group_manager;
      TextView tvGroupManager = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupManager == null) {
        break missingId;
      }

      // Reached only when all 28 lookups returned non-null. The cast of rootView is unchecked, so
      // a root that is not a ConstraintLayout throws ClassCastException here, after the lookups
      // have passed.
      return new ActivityConversationSettingGroupBinding((ConstraintLayout) rootView, attach,
          cvConversationGroupIcon, divider, itemConversationGroupClearChatHistory,
          itemConversationGroupManagement, itemConversationGroupMessageDoNotDisturb,
          itemConversationGroupMyName, itemConversationGroupReport, itemConversationGroupSearch,
          itemConversationGroupToTop, itemTeamName, itemTeamNameLand, itemTeamQrCode,
          itemTeamQrCodeLand, itemTeamVerificationCode, itemTeamVerificationCodeLand,
          ivConversationGroupCamera, ivConversationGroupIcon, ivConversationGroupIconGroup,
          layoutTitleConversationGroup, rvLayoutGroupRecyclerGroupMember,
          rvLayoutGroupRecyclerManager, tvConversationGroupExit, tvConversationGroupMemberLookMore,
          tvConversationGroupName, tvGroupAnnouncement, tvGroupAnnouncementFlag, tvGroupManager);
    }
    // getResourceName turns the numeric id left by the failed lookup into its full resource name,
    // so a failed divider lookup, for example, yields a message ending in the name of
    // R.id.divider.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
