/*
 * Gives the find-message screen typed access to three of its views: an EditText, a title bar and a
 * RecyclerView. inflate expands activity_find_message, optionally adds it to a parent, and hands
 * the tree to bind, which resolves each view by id before building the binding. A missing child
 * stops bind with a NullPointerException naming that id, so a caller gets either a complete
 * binding or none.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.LayoutTitleActivity;

/**
 * 功能：找回消息
 */
public final class ActivityFindMessageBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts to this type, so the layout's top element must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etActivityFindMessage;

  @NonNull
  public final LayoutTitleActivity layoutTitleFindMessage;

  @NonNull
  public final RecyclerView rvFindMessage;

  private ActivityFindMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etActivityFindMessage,
      @NonNull LayoutTitleActivity layoutTitleFindMessage, @NonNull RecyclerView rvFindMessage) {
    this.rootView = rootView;
    this.etActivityFindMessage = etActivityFindMessage;
    this.layoutTitleFindMessage = layoutTitleFindMessage;
    this.rvFindMessage = rvFindMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the root, while parent still supplies layout params.
    // The manual addView below throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_find_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindMessageBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in the declared order and stop at the first null, so only that one missing id is
    // reported, even when later ones are also absent.
    missingId: {
      id = R.id.et_activity_find_message;
      EditText etActivityFindMessage = ViewBindings.findChildViewById(rootView, id);
      if (etActivityFindMessage == null) {
        break missingId;
      }

      id = R.id.layout_title_find_message;
      LayoutTitleActivity layoutTitleFindMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleFindMessage == null) {
        break missingId;
      }

      id = R.id.rv_find_message;
      RecyclerView rvFindMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvFindMessage == null) {
        break missingId;
      }

      return new ActivityFindMessageBinding((ConstraintLayout) rootView, etActivityFindMessage,
          layoutTitleFindMessage, rvFindMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
