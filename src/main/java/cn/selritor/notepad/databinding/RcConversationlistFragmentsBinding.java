/*
 * Binds rc_conversationlist_fragments, a LinearLayout root holding a RecyclerView, a notice
 * container typed only as View, and a SmartRefreshLayout from io.rong.imkit. bind resolves these
 * three by id in that order and builds the instance only when all of them exist. If any is absent,
 * it throws a NullPointerException naming the first absent id.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

import io.rong.imkit.widget.refresh.SmartRefreshLayout;

public final class RcConversationlistFragmentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcConversationList;

  /**
   * Held as a plain View, so any view type with this id satisfies bind, and callers that need a
   * specific type must cast it.
   */
  @NonNull
  public final View rcConversationlistNoticeContainer;

  @NonNull
  public final SmartRefreshLayout rcRefresh;

  /**
   * Private, because bind reaches it only once all three lookups have returned non-null.
   */
  private RcConversationlistFragmentsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcConversationList, @NonNull View rcConversationlistNoticeContainer,
      @NonNull SmartRefreshLayout rcRefresh) {
    this.rootView = rootView;
    this.rcConversationList = rcConversationList;
    this.rcConversationlistNoticeContainer = rcConversationlistNoticeContainer;
    this.rcRefresh = rcRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcConversationlistFragmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcConversationlistFragmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the addView below does the attaching and
    // requires a non-null parent when asked to.
    View root = inflater.inflate(R.layout.rc_conversationlist_fragments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcConversationlistFragmentsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first absent view breaks out with its id kept; for example, a missing notice container
    // stops the walk before rc_refresh is looked up.
    missingId: {
      id = R.id.rc_conversation_list;
      RecyclerView rcConversationList = ViewBindings.findChildViewById(rootView, id);
      if (rcConversationList == null) {
        break missingId;
      }

      id = R.id.rc_conversationlist_notice_container;
      View rcConversationlistNoticeContainer = ViewBindings.findChildViewById(rootView, id);
      if (rcConversationlistNoticeContainer == null) {
        break missingId;
      }

      id = R.id.rc_refresh;
      SmartRefreshLayout rcRefresh = ViewBindings.findChildViewById(rootView, id);
      if (rcRefresh == null) {
        break missingId;
      }

      return new RcConversationlistFragmentsBinding((LinearLayout) rootView, rcConversationList,
          rcConversationlistNoticeContainer, rcRefresh);
    }
    // Resolves the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
