/*
 * Gives typed, named access to the views of the activity_system_setting layout. Either inflate
 * overload inflates that layout and hands its root to bind, which looks up twenty-two child views
 * by id and passes them, with the root, to the private constructor. Callers can also call bind
 * directly on a view tree they already hold. Every field is final and set once, so a binding
 * reflects the tree it was built from and never queries it again. getRoot returns the root that
 * bind received.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.ItemSetting;
import cn.selritor.notepad.widget.LayoutTitleActivity;

/**
 * Implements ViewBinding so shared code can reach the root through getRoot. Instances come only
 * from bind, because the constructor is private.
 */
public final class ActivitySystemSettingBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot. bind casts it to
   * ConstraintLayout, so the layout's root element has to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held only as a plain View, like viewItemSetting below, so a caller that needs a subtype has to
   * cast it.
   */
  @NonNull
  public final View attach;

  @NonNull
  public final ConstraintLayout clRecommend;

  @NonNull
  public final ConstraintLayout clWindow;

  /**
   * The ItemSetting fields from here through itemUserProtocol are each found by id in bind, so
   * none is null once a binding exists.
   */
  @NonNull
  public final ItemSetting itemAbout;

  @NonNull
  public final ItemSetting itemAccountLogout;

  @NonNull
  public final ItemSetting itemAccountSecurity;

  @NonNull
  public final ItemSetting itemCheckUpdate;

  @NonNull
  public final ItemSetting itemCleanCache;

  @NonNull
  public final ItemSetting itemCommentsAndFeedback;

  @NonNull
  public final ItemSetting itemNotification;

  @NonNull
  public final ItemSetting itemPermissionDescription;

  @NonNull
  public final ItemSetting itemPrivacyProtocol;

  @NonNull
  public final ItemSetting itemThirdPartyInformationManifest;

  @NonNull
  public final ItemSetting itemUserProtocol;

  @NonNull
  public final LayoutTitleActivity layoutTitleSystemSetting;

  /**
   * The two Switch views are stored as found and carry whatever checked state the tree already
   * has. The binding keeps no state of its own.
   */
  @NonNull
  public final Switch switchRecommend;

  @NonNull
  public final Switch switchWindow;

  @NonNull
  public final TextView tvItemLogout;

  @NonNull
  public final TextView tvItemSettingTip1;

  @NonNull
  public final TextView tvItemSettingTip2;

  @NonNull
  public final TextView tvItemSettingTip3;

  @NonNull
  public final View viewItemSetting;

  /**
   * Only stores its arguments and does no lookups or checks. Each field's non-null guarantee rests
   * on bind having rejected every null result before calling this.
   */
  private ActivitySystemSettingBinding(@NonNull ConstraintLayout rootView, @NonNull View attach,
      @NonNull ConstraintLayout clRecommend, @NonNull ConstraintLayout clWindow,
      @NonNull ItemSetting itemAbout, @NonNull ItemSetting itemAccountLogout,
      @NonNull ItemSetting itemAccountSecurity, @NonNull ItemSetting itemCheckUpdate,
      @NonNull ItemSetting itemCleanCache, @NonNull ItemSetting itemCommentsAndFeedback,
      @NonNull ItemSetting itemNotification, @NonNull ItemSetting itemPermissionDescription,
      @NonNull ItemSetting itemPrivacyProtocol, @NonNull ItemSetting itemThirdPartyInformationManifest,
      @NonNull ItemSetting itemUserProtocol, @NonNull LayoutTitleActivity layoutTitleSystemSetting,
      @NonNull Switch switchRecommend, @NonNull Switch switchWindow, @NonNull TextView tvItemLogout,
      @NonNull TextView tvItemSettingTip1, @NonNull TextView tvItemSettingTip2,
      @NonNull TextView tvItemSettingTip3, @NonNull View viewItemSetting) {
    this.rootView = rootView;
    this.attach = attach;
    this.clRecommend = clRecommend;
    this.clWindow = clWindow;
    this.itemAbout = itemAbout;
    this.itemAccountLogout = itemAccountLogout;
    this.itemAccountSecurity = itemAccountSecurity;
    this.itemCheckUpdate = itemCheckUpdate;
    this.itemCleanCache = itemCleanCache;
    this.itemCommentsAndFeedback = itemCommentsAndFeedback;
    this.itemNotification = itemNotification;
    this.itemPermissionDescription = itemPermissionDescription;
    this.itemPrivacyProtocol = itemPrivacyProtocol;
    this.itemThirdPartyInformationManifest = itemThirdPartyInformationManifest;
    this.itemUserProtocol = itemUserProtocol;
    this.layoutTitleSystemSetting = layoutTitleSystemSetting;
    this.switchRecommend = switchRecommend;
    this.switchWindow = switchWindow;
    this.tvItemLogout = tvItemLogout;
    this.tvItemSettingTip1 = tvItemSettingTip1;
    this.tvItemSettingTip2 = tvItemSettingTip2;
    this.tvItemSettingTip3 = tvItemSettingTip3;
    this.viewItemSetting = viewItemSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root view bind was given, not a fresh lookup.
    return rootView;
  }

  @NonNull
  public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout parameters from,
    // and nothing is attached. The caller has to place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout
    // parameters and inflate returns the layout's own root rather than parent. Attaching is done
    // explicitly below.
    View root = inflater.inflate(R.layout.activity_system_setting, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if an id is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySystemSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each successful lookup falls through to the next. The first null breaks out of this labeled
    // block with id still holding that view's id, and the code after the block turns it into an
    // exception. Reaching the return means every lookup found a view.
    missingId: {
      id = R.id.attach;
      // findChildViewById skips rootView itself and searches its children's subtrees, so none of
      // these ids can belong to the root element.
      View attach = ViewBindings.findChildViewById(rootView, id);
      if (attach == null) {
        break missingId;
      }

      id = R.id.cl_recommend;
      ConstraintLayout clRecommend = ViewBindings.findChildViewById(rootView, id);
      if (clRecommend == null) {
        break missingId;
      }

      id = R.id.cl_window;
      ConstraintLayout clWindow = ViewBindings.findChildViewById(rootView, id);
      if (clWindow == null) {
        break missingId;
      }

      id = R.id.item_about;
      ItemSetting itemAbout = ViewBindings.findChildViewById(rootView, id);
      if (itemAbout == null) {
        break missingId;
      }

      id = R.id.item_account_logout;
      ItemSetting itemAccountLogout = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountLogout == null) {
        break missingId;
      }

      id = R.id.item_account_security;
      ItemSetting itemAccountSecurity = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountSecurity == null) {
        break missingId;
      }

      id = R.id.item_check_update;
      ItemSetting itemCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckUpdate == null) {
        break missingId;
      }

      id = R.id.item_clean_cache;
      ItemSetting itemCleanCache = ViewBindings.findChildViewById(rootView, id);
      if (itemCleanCache == null) {
        break missingId;
      }

      id = R.id.item_comments_and_feedback;
      ItemSetting itemCommentsAndFeedback = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentsAndFeedback == null) {
        break missingId;
      }

      id = R.id.item_notification;
      ItemSetting itemNotification = ViewBindings.findChildViewById(rootView, id);
      if (itemNotification == null) {
        break missingId;
      }

      id = R.id.item_permission_description;
      ItemSetting itemPermissionDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemPermissionDescription == null) {
        break missingId;
      }

      id = R.id.item_privacy_protocol;
      ItemSetting itemPrivacyProtocol = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacyProtocol == null) {
        break missingId;
      }

      id = R.id.item_third_party_information_manifest;
      ItemSetting itemThirdPartyInformationManifest = ViewBindings.findChildViewById(rootView, id);
      if (itemThirdPartyInformationManifest == null) {
        break missingId;
      }

      id = R.id.item_user_protocol;
      ItemSetting itemUserProtocol = ViewBindings.findChildViewById(rootView, id);
      if (itemUserProtocol == null) {
        break missingId;
      }

      id = R.id.layout_title_system_setting;
      LayoutTitleActivity layoutTitleSystemSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleSystemSetting == null) {
        break missingId;
      }

      id = R.id.switch_recommend;
      Switch switchRecommend = ViewBindings.findChildViewById(rootView, id);
      if (switchRecommend == null) {
        break missingId;
      }

      id = R.id.switch_window;
      Switch switchWindow = ViewBindings.findChildViewById(rootView, id);
      if (switchWindow == null) {
        break missingId;
      }

      id = R.id.tv_item_logout;
      TextView tvItemLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvItemLogout == null) {
        break missingId;
      }

      id = R.id.tv_item_setting_tip1;
      TextView tvItemSettingTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSettingTip1 == null) {
        break missingId;
      }

      id = R.id.tv_item_setting_tip2;
      TextView tvItemSettingTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSettingTip2 == null) {
        break missingId;
      }

      id = R.id.tv_item_setting_tip3;
      TextView tvItemSettingTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSettingTip3 == null) {
        break missingId;
      }

      id = R.id.view_item_setting;
      View viewItemSetting = ViewBindings.findChildViewById(rootView, id);
      if (viewItemSetting == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. A root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view exception.
      return new ActivitySystemSettingBinding((ConstraintLayout) rootView, attach, clRecommend,
          clWindow, itemAbout, itemAccountLogout, itemAccountSecurity, itemCheckUpdate,
          itemCleanCache, itemCommentsAndFeedback, itemNotification, itemPermissionDescription,
          itemPrivacyProtocol, itemThirdPartyInformationManifest, itemUserProtocol,
          layoutTitleSystemSetting, switchRecommend, switchWindow, tvItemLogout, tvItemSettingTip1,
          tvItemSettingTip2, tvItemSettingTip3, viewItemSetting);
    }
    // Reached only through a break. For example, if cl_window were absent, attach and clRecommend
    // would already have been found and id would hold R.id.cl_window. getResourceName then returns
    // that id's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps the @NonNull return type honest. Only the
    // first missing view is named, even if later ones are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
