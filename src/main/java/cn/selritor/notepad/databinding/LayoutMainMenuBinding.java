/*
 * Gives direct, typed access to the twenty-five children of the R.layout.layout_main_menu layout,
 * whose root is a LinearLayout, so callers need no repeated id lookups. The one-argument inflate
 * delegates to the three-argument one, which inflates the layout and passes the root to bind;
 * callers that already hold an inflated view call bind themselves. bind searches the root's
 * subtree for each required id and hands all the results to the private constructor. If any child
 * is absent it throws instead of returning a partly filled object. All fields are final, so a
 * binding refers to the same views for its whole life.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.CircleImageView;

public final class LayoutMainMenuBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind casts the supplied view to LinearLayout to fill
   * it, so a layout with another root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout groupCalendar;

  @NonNull
  public final LinearLayout groupContact;

  @NonNull
  public final LinearLayout groupMessage;

  @NonNull
  public final LinearLayout groupNote;

  @NonNull
  public final LinearLayout groupWindow;

  @NonNull
  public final ImageView ivIconPen;

  @NonNull
  public final ImageView ivMainMenuCalendar;

  @NonNull
  public final ImageView ivMainMenuCloudNote;

  @NonNull
  public final ImageView ivMainMenuContact;

  @NonNull
  public final ImageView ivMainMenuMessage;

  @NonNull
  public final ImageView ivMainMenuWindow;

  /**
   * Declared as the app's CircleImageView, so the lookup in bind assigns the iv_personal_center
   * view to that class; the layout must declare that class for this id, or the assignment fails
   * with ClassCastException.
   */
  @NonNull
  public final CircleImageView ivPersonalCenter;

  @NonNull
  public final ImageView ivTeam;

  @NonNull
  public final LinearLayout llPen;

  @NonNull
  public final LinearLayout llPersonalCenter;

  @NonNull
  public final TextView tvItemCalendarCount;

  @NonNull
  public final TextView tvItemContactCount;

  @NonNull
  public final TextView tvItemMessageCount;

  @NonNull
  public final TextView tvItemWindowCount;

  @NonNull
  public final TextView tvMainMenuCalendar;

  @NonNull
  public final TextView tvMainMenuCloudNote;

  @NonNull
  public final TextView tvMainMenuContact;

  @NonNull
  public final TextView tvMainMenuMessage;

  @NonNull
  public final TextView tvMainMenuWindow;

  @NonNull
  public final TextView tvTeam;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor only stores them.
   */
  private LayoutMainMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout groupCalendar,
      @NonNull LinearLayout groupContact, @NonNull LinearLayout groupMessage,
      @NonNull LinearLayout groupNote, @NonNull LinearLayout groupWindow,
      @NonNull ImageView ivIconPen, @NonNull ImageView ivMainMenuCalendar,
      @NonNull ImageView ivMainMenuCloudNote, @NonNull ImageView ivMainMenuContact,
      @NonNull ImageView ivMainMenuMessage, @NonNull ImageView ivMainMenuWindow,
      @NonNull CircleImageView ivPersonalCenter, @NonNull ImageView ivTeam,
      @NonNull LinearLayout llPen, @NonNull LinearLayout llPersonalCenter,
      @NonNull TextView tvItemCalendarCount, @NonNull TextView tvItemContactCount,
      @NonNull TextView tvItemMessageCount, @NonNull TextView tvItemWindowCount,
      @NonNull TextView tvMainMenuCalendar, @NonNull TextView tvMainMenuCloudNote,
      @NonNull TextView tvMainMenuContact, @NonNull TextView tvMainMenuMessage,
      @NonNull TextView tvMainMenuWindow, @NonNull TextView tvTeam) {
    this.rootView = rootView;
    this.groupCalendar = groupCalendar;
    this.groupContact = groupContact;
    this.groupMessage = groupMessage;
    this.groupNote = groupNote;
    this.groupWindow = groupWindow;
    this.ivIconPen = ivIconPen;
    this.ivMainMenuCalendar = ivMainMenuCalendar;
    this.ivMainMenuCloudNote = ivMainMenuCloudNote;
    this.ivMainMenuContact = ivMainMenuContact;
    this.ivMainMenuMessage = ivMainMenuMessage;
    this.ivMainMenuWindow = ivMainMenuWindow;
    this.ivPersonalCenter = ivPersonalCenter;
    this.ivTeam = ivTeam;
    this.llPen = llPen;
    this.llPersonalCenter = llPersonalCenter;
    this.tvItemCalendarCount = tvItemCalendarCount;
    this.tvItemContactCount = tvItemContactCount;
    this.tvItemMessageCount = tvItemMessageCount;
    this.tvItemWindowCount = tvItemWindowCount;
    this.tvMainMenuCalendar = tvMainMenuCalendar;
    this.tvMainMenuCloudNote = tvMainMenuCloudNote;
    this.tvMainMenuContact = tvMainMenuContact;
    this.tvMainMenuMessage = tvMainMenuMessage;
    this.tvMainMenuWindow = tvMainMenuWindow;
    this.tvTeam = tvTeam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's XML layout parameters are not resolved
   * against any container; the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static LayoutMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params for that
    // container; false keeps the inflater from adding the view, and the add is done explicitly
    // just below.
    View root = inflater.inflate(R.layout.layout_main_menu, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, since this call is made on it
      // directly.
      parent.addView(root);
    }
    // The view is attached before bind runs, so if bind then throws for a missing id, the root
    // stays in the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the expected ids, whether it came from inflate or not.
   * Lookups run in field order, so when several are missing the error names the earliest: with
   * both group_contact and tv_team absent, id stops at group_contact and tv_team is never
   * searched.
   */
  @NonNull
  public static LayoutMainMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id set for the error message.
    int id;
    // The success path returns from inside this labeled block, so falling out of it by break is
    // the only way to reach the throw below.
    missingId: {
      id = R.id.group_calendar;
      LinearLayout groupCalendar = ViewBindings.findChildViewById(rootView, id);
      if (groupCalendar == null) {
        break missingId;
      }

      id = R.id.group_contact;
      LinearLayout groupContact = ViewBindings.findChildViewById(rootView, id);
      if (groupContact == null) {
        break missingId;
      }

      id = R.id.group_message;
      LinearLayout groupMessage = ViewBindings.findChildViewById(rootView, id);
      if (groupMessage == null) {
        break missingId;
      }

      id = R.id.group_note;
      LinearLayout groupNote = ViewBindings.findChildViewById(rootView, id);
      if (groupNote == null) {
        break missingId;
      }

      id = R.id.group_window;
      LinearLayout groupWindow = ViewBindings.findChildViewById(rootView, id);
      if (groupWindow == null) {
        break missingId;
      }

      id = R.id.iv_icon_pen;
      ImageView ivIconPen = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPen == null) {
        break missingId;
      }

      id = R.id.iv_main_menu_calendar;
      ImageView ivMainMenuCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivMainMenuCalendar == null) {
        break missingId;
      }

      id = R.id.iv_main_menu_cloud_note;
      ImageView ivMainMenuCloudNote = ViewBindings.findChildViewById(rootView, id);
      if (ivMainMenuCloudNote == null) {
        break missingId;
      }

      id = R.id.iv_main_menu_contact;
      ImageView ivMainMenuContact = ViewBindings.findChildViewById(rootView, id);
      if (ivMainMenuContact == null) {
        break missingId;
      }

      id = R.id.iv_main_menu_message;
      ImageView ivMainMenuMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMainMenuMessage == null) {
        break missingId;
      }

      id = R.id.iv_main_menu_window;
      ImageView ivMainMenuWindow = ViewBindings.findChildViewById(rootView, id);
      if (ivMainMenuWindow == null) {
        break missingId;
      }

      id = R.id.iv_personal_center;
      // The declared type fixes the type this generic lookup returns for iv_personal_center.
      CircleImageView ivPersonalCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalCenter == null) {
        break missingId;
      }

      id = R.id.iv_team;
      ImageView ivTeam = ViewBindings.findChildViewById(rootView, id);
      if (ivTeam == null) {
        break missingId;
      }

      id = R.id.ll_pen;
      LinearLayout llPen = ViewBindings.findChildViewById(rootView, id);
      if (llPen == null) {
        break missingId;
      }

      id = R.id.ll_personal_center;
      LinearLayout llPersonalCenter = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalCenter == null) {
        break missingId;
      }

      id = R.id.tv_item_calendar_count;
      TextView tvItemCalendarCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCalendarCount == null) {
        break missingId;
      }

      id = R.id.tv_item_contact_count;
      TextView tvItemContactCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemContactCount == null) {
        break missingId;
      }

      id = R.id.tv_item_message_count;
      TextView tvItemMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMessageCount == null) {
        break missingId;
      }

      id = R.id.tv_item_window_count;
      TextView tvItemWindowCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemWindowCount == null) {
        break missingId;
      }

      id = R.id.tv_main_menu_calendar;
      TextView tvMainMenuCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvMainMenuCalendar == null) {
        break missingId;
      }

      id = R.id.tv_main_menu_cloud_note;
      TextView tvMainMenuCloudNote = ViewBindings.findChildViewById(rootView, id);
      if (tvMainMenuCloudNote == null) {
        break missingId;
      }

      id = R.id.tv_main_menu_contact;
      TextView tvMainMenuContact = ViewBindings.findChildViewById(rootView, id);
      if (tvMainMenuContact == null) {
        break missingId;
      }

      id = R.id.tv_main_menu_message;
      TextView tvMainMenuMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMainMenuMessage == null) {
        break missingId;
      }

      id = R.id.tv_main_menu_window;
      TextView tvMainMenuWindow = ViewBindings.findChildViewById(rootView, id);
      if (tvMainMenuWindow == null) {
        break missingId;
      }

      id = R.id.tv_team;
      TextView tvTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvTeam == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root of the wrong type is
      // reported as a ClassCastException and never as a missing id.
      return new LayoutMainMenuBinding((LinearLayout) rootView, groupCalendar, groupContact,
          groupMessage, groupNote, groupWindow, ivIconPen, ivMainMenuCalendar, ivMainMenuCloudNote,
          ivMainMenuContact, ivMainMenuMessage, ivMainMenuWindow, ivPersonalCenter, ivTeam, llPen,
          llPersonalCenter, tvItemCalendarCount, tvItemContactCount, tvItemMessageCount,
          tvItemWindowCount, tvMainMenuCalendar, tvMainMenuCloudNote, tvMainMenuContact,
          tvMainMenuMessage, tvMainMenuWindow, tvTeam);
    }
    // getResourceName turns the numeric id left by the failed step into its full resource name, so
    // the message names the view and not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
