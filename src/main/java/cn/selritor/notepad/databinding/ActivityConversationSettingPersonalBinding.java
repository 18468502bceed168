/*
 * Holds typed references to the root ConstraintLayout and ten child views of the
 * activity_conversation_setting_personal layout. The one-argument inflate delegates to the
 * three-argument inflate, which inflates the layout and passes its root to bind. bind resolves all
 * ten ids before the private constructor stores them in final fields, so every field is non-null
 * once an instance exists.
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
import cn.selritor.notepad.widget.CircleImageView;
import cn.selritor.notepad.widget.ItemSetting;
import cn.selritor.notepad.widget.ItemSettingSwitch;
import cn.selritor.notepad.widget.LayoutTitleActivity;

/**
 * Each instance belongs to the one view tree given to bind and only points into it.
 */
public final class ActivityConversationSettingPersonalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemSetting itemConversationPersonalClearChatHistory;

  @NonNull
  public final ItemSettingSwitch itemConversationPersonalMessageDoNotDisturb;

  @NonNull
  public final ItemSetting itemConversationPersonalReport;

  @NonNull
  public final ItemSetting itemConversationPersonalSearch;

  @NonNull
  public final ItemSettingSwitch itemConversationPersonalToTop;

  /**
   * Typed CircleImageView, so the view under iv_conversation_personal must be that class, or bind
   * fails with a cast error at its lookup.
   */
  @NonNull
  public final CircleImageView ivConversationPersonal;

  @NonNull
  public final LayoutTitleActivity layoutTitleConversationPersonal;

  @NonNull
  public final TextView tvConversationPersonalDeleteFriend;

  @NonNull
  public final TextView tvConversationPersonalName;

  @NonNull
  public final TextView tvConversationPersonalNameOnPortrait;

  /**
   * Only bind calls this, after all ten lookups have succeeded. It stores the references without
   * checks.
   */
  private ActivityConversationSettingPersonalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemSetting itemConversationPersonalClearChatHistory,
      @NonNull ItemSettingSwitch itemConversationPersonalMessageDoNotDisturb,
      @NonNull ItemSetting itemConversationPersonalReport,
      @NonNull ItemSetting itemConversationPersonalSearch,
      @NonNull ItemSettingSwitch itemConversationPersonalToTop,
      @NonNull CircleImageView ivConversationPersonal,
      @NonNull LayoutTitleActivity layoutTitleConversationPersonal,
      @NonNull TextView tvConversationPersonalDeleteFriend,
      @NonNull TextView tvConversationPersonalName,
      @NonNull TextView tvConversationPersonalNameOnPortrait) {
    this.rootView = rootView;
    this.itemConversationPersonalClearChatHistory = itemConversationPersonalClearChatHistory;
    this.itemConversationPersonalMessageDoNotDisturb = itemConversationPersonalMessageDoNotDisturb;
    this.itemConversationPersonalReport = itemConversationPersonalReport;
    this.itemConversationPersonalSearch = itemConversationPersonalSearch;
    this.itemConversationPersonalToTop = itemConversationPersonalToTop;
    this.ivConversationPersonal = ivConversationPersonal;
    this.layoutTitleConversationPersonal = layoutTitleConversationPersonal;
    this.tvConversationPersonalDeleteFriend = tvConversationPersonalDeleteFriend;
    this.tvConversationPersonalName = tvConversationPersonalName;
    this.tvConversationPersonalNameOnPortrait = tvConversationPersonalNameOnPortrait;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is neither attached nor given layout params from a parent.
   */
  @NonNull
  public static ActivityConversationSettingPersonalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required whenever attachToParent is true, since addView is then called on
   * it.
   */
  @NonNull
  public static ActivityConversationSettingPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent. Attaching
    // happens afterwards through addView, before bind runs.
    View root = inflater.inflate(R.layout.activity_conversation_setting_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a new binding for any tree rooted at a ConstraintLayout that contains all ten ids. It
   * throws NullPointerException naming the first missing id in lookup order.
   */
  @NonNull
  public static ActivityConversationSettingPersonalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id outlives the labeled block so the failed id is still available after break. The block can
    // only be left by break or by the return at its end.
    missingId: {
      // If this first lookup fails, the message names
      // item_conversation_personal_clear_chat_history and no later id is checked.
      id = R.id.item_conversation_personal_clear_chat_history;
      ItemSetting itemConversationPersonalClearChatHistory = ViewBindings.findChildViewById(rootView, id);
      if (itemConversationPersonalClearChatHistory == null) {
        break missingId;
      }

      id = R.id.item_conversation_personal_message_do_not_disturb;
      ItemSettingSwitch itemConversationPersonalMessageDoNotDisturb = ViewBindings.findChildViewById(rootView, id);
      if (itemConversationPersonalMessageDoNotDisturb == null) {
        break missingId;
      }

      id = R.id.item_conversation_personal_report;
      ItemSetting itemConversationPersonalReport = ViewBindings.findChildViewById(rootView, id);
      if (itemConversationPersonalReport == null) {
        break missingId;
      }

      id = R.id.item_conversation_personal_search;
      ItemSetting itemConversationPersonalSearch = ViewBindings.findChildViewById(rootView, id);
      if (itemConversationPersonalSearch == null) {
        break missingId;
      }

      id = R.id.item_conversation_personal_to_top;
      ItemSettingSwitch itemConversationPersonalToTop = ViewBindings.findChildViewById(rootView, id);
      if (itemConversationPersonalToTop == null) {
        break missingId;
      }

      id = R.id.iv_conversation_personal;
      CircleImageView ivConversationPersonal = ViewBindings.findChildViewById(rootView, id);
      if (ivConversationPersonal == null) {
        break missingId;
      }

      id = R.id.layout_title_conversation_personal;
      LayoutTitleActivity layoutTitleConversationPersonal = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleConversationPersonal == null) {
        break missingId;
      }

      id = R.id.tv_conversation_personal_delete_friend;
      TextView tvConversationPersonalDeleteFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvConversationPersonalDeleteFriend == null) {
        break missingId;
      }

      id = R.id.tv_conversation_personal_name;
      TextView tvConversationPersonalName = ViewBindings.findChildViewById(rootView, id);
      if (tvConversationPersonalName == null) {
        break missingId;
      }

      id = R.id.tv_conversation_personal_name_on_portrait;
      TextView tvConversationPersonalNameOnPortrait = ViewBindings.findChildViewById(rootView, id);
      if (tvConversationPersonalNameOnPortrait == null) {
        break missingId;
      }

      // The cast is unchecked, so a root of another class throws ClassCastException here even
      // though every lookup passed.
      return new ActivityConversationSettingPersonalBinding((ConstraintLayout) rootView,
          itemConversationPersonalClearChatHistory, itemConversationPersonalMessageDoNotDisturb,
          itemConversationPersonalReport, itemConversationPersonalSearch,
          itemConversationPersonalToTop, ivConversationPersonal, layoutTitleConversationPersonal,
          tvConversationPersonalDeleteFriend, tvConversationPersonalName,
          tvConversationPersonalNameOnPortrait);
    }
    // getResourceName turns the numeric id left by the failed lookup into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
