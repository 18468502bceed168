/*
 * Wraps the activity_interactive_message layout, giving typed access to its title bar and its
 * RecyclerView. inflate produces the view tree and passes it to bind, which looks up both children
 * under the root and builds the binding only when both exist.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.LayoutTitleActivity;

public final class ActivityInteractiveMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleInteractiveMessage;

  @NonNull
  public final RecyclerView rvInteractiveMessage;

  /**
   * Private so that instances come only from bind, after both views have been found.
   */
  private ActivityInteractiveMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleActivity layoutTitleInteractiveMessage,
      @NonNull RecyclerView rvInteractiveMessage) {
    this.rootView = rootView;
    this.layoutTitleInteractiveMessage = layoutTitleInteractiveMessage;
    this.rvInteractiveMessage = rvInteractiveMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInteractiveMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, for callers that will place the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInteractiveMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root, not the parent.
    View root = inflater.inflate(R.layout.activity_interactive_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInteractiveMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // The first missing child is the one reported, with the title bar checked before the list.
    // break carries its id out of the block.
    missingId: {
      id = R.id.layout_title_interactive_message;
      LayoutTitleActivity layoutTitleInteractiveMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleInteractiveMessage == null) {
        break missingId;
      }

      id = R.id.rv_interactive_message;
      RecyclerView rvInteractiveMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvInteractiveMessage == null) {
        break missingId;
      }

      // The cast happens after both lookups pass. If the layout's root is not a ConstraintLayout,
      // this throws ClassCastException instead of the missing-view error.
      return new ActivityInteractiveMessageBinding((ConstraintLayout) rootView,
          layoutTitleInteractiveMessage, rvInteractiveMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whose message carries the resolved resource name, not the
    // raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
