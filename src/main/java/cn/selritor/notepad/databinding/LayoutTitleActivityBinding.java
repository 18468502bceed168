/*
 * Binds layout_title_activity, a title bar whose ConstraintLayout root also carries the title_bar
 * id, together with its divider, scan and back icons, and its save and title texts. inflate builds
 * the view and passes it to bind. bind looks up the five children in order and throws on the first
 * absent one. titleBar is not looked up but taken from the root, so it and getRoot return the same
 * object.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

/**
 * Binding for layout_title_activity.
 */
public final class LayoutTitleActivityBinding implements ViewBinding {
  /**
   * Same object as titleBar. bind casts the given view to ConstraintLayout, so a different root
   * type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any view type carrying divider_line satisfies the lookup.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final ImageView ivIconScan;

  @NonNull
  public final ImageView ivLayoutTitleBack;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  private LayoutTitleActivityBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerLine,
      @NonNull ImageView ivIconScan, @NonNull ImageView ivLayoutTitleBack,
      @NonNull ConstraintLayout titleBar, @NonNull TextView tvSave, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.ivIconScan = ivIconScan;
    this.ivLayoutTitleBack = ivLayoutTitleBack;
    this.titleBar = titleBar;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; manual attaching follows and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_title_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleActivityBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, so the exception below names the first absent child.
    int id;
    missingId: {
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.iv_icon_scan;
      ImageView ivIconScan = ViewBindings.findChildViewById(rootView, id);
      if (ivIconScan == null) {
        break missingId;
      }

      id = R.id.iv_layout_title_back;
      ImageView ivLayoutTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLayoutTitleBack == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself is the title bar. findChildViewById is not used for it because that lookup
      // searches the root's children, not the root itself.
      ConstraintLayout titleBar = (ConstraintLayout) rootView;

      return new LayoutTitleActivityBinding((ConstraintLayout) rootView, dividerLine, ivIconScan,
          ivLayoutTitleBack, titleBar, tvSave, tvTitle);
    }
    // For example, if divider_line, iv_icon_scan and iv_layout_title_back are found but tv_save is
    // not, the lookup of tv_title is skipped and the message names tv_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
