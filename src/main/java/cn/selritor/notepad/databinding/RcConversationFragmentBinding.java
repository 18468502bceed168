/*
 * Binds rc_conversation_fragment, a MyConstraintLayout root whose twelve named children mix this
 * app's widget types with io.rong.imkit views such as RongExtension and SmartRefreshLayout,
 * alongside a RecyclerView and several TextViews. bind looks up each child by id in declaration
 * order, stops at the first one that is absent and reports it by resource name in a
 * NullPointerException. Otherwise it builds an instance whose fields are all non-null. Both
 * inflate overloads end in bind, so freshly inflated trees get the same checks as trees passed to
 * bind directly.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.surfaceview.PenView;
import cn.selritor.notepad.widget.LayoutTitleActivity;
import cn.selritor.notepad.widget.MyConstraintLayout;
import cn.selritor.notepad.widget.WriteRotateView;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.widget.refresh.SmartRefreshLayout;

public final class RcConversationFragmentBinding implements ViewBinding {
  /**
   * Typed as MyConstraintLayout, so getRoot returns that type and bind's cast throws
   * ClassCastException for any other root view.
   */
  @NonNull
  private final MyConstraintLayout rootView;

  @NonNull
  public final WriteRotateView ivWriteCircle;

  @NonNull
  public final ImageView ivWritePen;

  @NonNull
  public final ImageView ivWriteReset;

  @NonNull
  public final LayoutTitleActivity layoutTitleMyConversation;

  @NonNull
  public final PenView penViewConversation;

  @NonNull
  public final RongExtension rcExtension;

  @NonNull
  public final TextView rcMentionMessageCount;

  @NonNull
  public final RecyclerView rcMessageList;

  @NonNull
  public final TextView rcNewMessageNumber;

  @NonNull
  public final LinearLayout rcNotificationContainer;

  @NonNull
  public final SmartRefreshLayout rcRefresh;

  @NonNull
  public final TextView rcUnreadMessageCount;

  /**
   * Private, because bind calls it only once all twelve children have been found, which keeps
   * every public field non-null.
   */
  private RcConversationFragmentBinding(@NonNull MyConstraintLayout rootView,
      @NonNull WriteRotateView ivWriteCircle, @NonNull ImageView ivWritePen,
      @NonNull ImageView ivWriteReset, @NonNull LayoutTitleActivity layoutTitleMyConversation,
      @NonNull PenView penViewConversation, @NonNull RongExtension rcExtension,
      @NonNull TextView rcMentionMessageCount, @NonNull RecyclerView rcMessageList,
      @NonNull TextView rcNewMessageNumber, @NonNull LinearLayout rcNotificationContainer,
      @NonNull SmartRefreshLayout rcRefresh, @NonNull TextView rcUnreadMessageCount) {
    this.rootView = rootView;
    this.ivWriteCircle = ivWriteCircle;
    this.ivWritePen = ivWritePen;
    this.ivWriteReset = ivWriteReset;
    this.layoutTitleMyConversation = layoutTitleMyConversation;
    this.penViewConversation = penViewConversation;
    this.rcExtension = rcExtension;
    this.rcMentionMessageCount = rcMentionMessageCount;
    this.rcMessageList = rcMessageList;
    this.rcNewMessageNumber = rcNewMessageNumber;
    this.rcNotificationContainer = rcNotificationContainer;
    this.rcRefresh = rcRefresh;
    this.rcUnreadMessageCount = rcUnreadMessageCount;
  }

  @Override
  @NonNull
  public MyConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcConversationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and does not attach, leaving the root detached and without container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcConversationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects; a given
    // parent still supplies layout parameters, and attaching happens below.
    View root = inflater.inflate(R.layout.rc_conversation_fragment, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcConversationFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups run in the order below, and a break from any of them skips the constructor call
    // with id left at the failing view; for example, an absent rc_extension means the mention
    // count, message list, new-message number, notification container, refresh layout and unread
    // count are never checked, and the error names rc_extension.
    missingId: {
      id = R.id.iv_write_circle;
      WriteRotateView ivWriteCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivWriteCircle == null) {
        break missingId;
      }

      id = R.id.iv_write_pen;
      ImageView ivWritePen = ViewBindings.findChildViewById(rootView, id);
      if (ivWritePen == null) {
        break missingId;
      }

      id = R.id.iv_write_reset;
      ImageView ivWriteReset = ViewBindings.findChildViewById(rootView, id);
      if (ivWriteReset == null) {
        break missingId;
      }

      id = R.id.layout_title_my_conversation;
      LayoutTitleActivity layoutTitleMyConversation = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleMyConversation == null) {
        break missingId;
      }

      id = R.id.pen_view_conversation;
      PenView penViewConversation = ViewBindings.findChildViewById(rootView, id);
      if (penViewConversation == null) {
        break missingId;
      }

      // RongExtension is resolved by id from this layout just like the app's own views, so the
      // layout must declare one with this id.
      id = R.id.rc_extension;
      RongExtension rcExtension = ViewBindings.findChildViewById(rootView, id);
      if (rcExtension == null) {
        break missingId;
      }

      id = R.id.rc_mention_message_count;
      TextView rcMentionMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (rcMentionMessageCount == null) {
        break missingId;
      }

      id = R.id.rc_message_list;
      RecyclerView rcMessageList = ViewBindings.findChildViewById(rootView, id);
      if (rcMessageList == null) {
        break missingId;
      }

      id = R.id.rc_new_message_number;
      TextView rcNewMessageNumber = ViewBindings.findChildViewById(rootView, id);
      if (rcNewMessageNumber == null) {
        break missingId;
      }

      id = R.id.rc_notification_container;
      LinearLayout rcNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (rcNotificationContainer == null) {
        break missingId;
      }

      // rc_refresh is the same id that the conversation list binding looks up; R.id constants are
      // shared across the app, so each layout resolves it under its own root.
      id = R.id.rc_refresh;
      SmartRefreshLayout rcRefresh = ViewBindings.findChildViewById(rootView, id);
      if (rcRefresh == null) {
        break missingId;
      }

      id = R.id.rc_unread_message_count;
      TextView rcUnreadMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (rcUnreadMessageCount == null) {
        break missingId;
      }

      return new RcConversationFragmentBinding((MyConstraintLayout) rootView, ivWriteCircle,
          ivWritePen, ivWriteReset, layoutTitleMyConversation, penViewConversation, rcExtension,
          rcMentionMessageCount, rcMessageList, rcNewMessageNumber, rcNotificationContainer,
          rcRefresh, rcUnreadMessageCount);
    }
    // id holds the last id assigned before the break, which is always the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
