/*
 * Binds rc_conversationlist_empty_views, a LinearLayout root with a single TextView child,
 * rc_empty_tv; bind fails with a NullPointerException naming that id if the child is absent.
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

public final class RcConversationlistEmptyViewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rcEmptyTv;

  /**
   * Only bind constructs this, after confirming that rcEmptyTv exists.
   */
  private RcConversationlistEmptyViewsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rcEmptyTv) {
    this.rootView = rootView;
    this.rcEmptyTv = rcEmptyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcConversationlistEmptyViewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and does not attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcConversationlistEmptyViewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false here; the addView below does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rc_conversationlist_empty_views, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcConversationlistEmptyViewsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the throw after it can still read the id that failed.
    int id;
    // With one lookup the block has a single exit to the throw, and the cast on the return
    // requires the root to be a LinearLayout.
    missingId: {
      id = R.id.rc_empty_tv;
      TextView rcEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (rcEmptyTv == null) {
        break missingId;
      }

      return new RcConversationlistEmptyViewsBinding((LinearLayout) rootView, rcEmptyTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
