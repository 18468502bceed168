/*
 * Binds a ConstraintLayout-rooted layout holding one RecyclerView and one TextView, and exposes
 * both as final non-null fields. inflate loads the layout, optionally adds it to a parent, then
 * delegates to bind. bind looks up the two children in order and throws if either is absent.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

/**
 * Binding for activity_select_remind.
 */
public final class ActivitySelectRemindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcMember;

  @NonNull
  public final TextView tvLayoutTitleBack;

  private ActivitySelectRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcMember, @NonNull TextView tvLayoutTitleBack) {
    this.rootView = rootView;
    this.rcMember = rcMember;
    this.tvLayoutTitleBack = tvLayoutTitleBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater, so bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_select_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectRemindBinding bind(@NonNull View rootView) {
    int id;
    // rc_member is checked first. If it is missing, the second lookup never runs and id still
    // holds R.id.rc_member for the error message.
    missingId: {
      id = R.id.rc_member;
      RecyclerView rcMember = ViewBindings.findChildViewById(rootView, id);
      if (rcMember == null) {
        break missingId;
      }

      id = R.id.tv_layout_title_back;
      TextView tvLayoutTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutTitleBack == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, not with the
      // NullPointerException below.
      return new ActivitySelectRemindBinding((ConstraintLayout) rootView, rcMember,
          tvLayoutTitleBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
