/*
 * Binds the five required child views of activity_contact_list to final fields. Both inflate
 * overloads inflate the layout and then hand its root to bind. bind looks each id up in turn and
 * throws on the first one not found, naming it. getRoot returns the ConstraintLayout that bind was
 * given.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.LayoutTitleActivity;
import cn.selritor.notepad.widget.LetterView;

/**
 * Binding for activity_contact_list.
 */
public final class ActivityContactListBinding implements ViewBinding {
  /**
   * bind casts its argument to this type, so the layout root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etContactList;

  @NonNull
  public final ImageView ivCleanContactList;

  @NonNull
  public final LayoutTitleActivity layoutTitleContactList;

  @NonNull
  public final RecyclerView rvContactList;

  @NonNull
  public final LetterView sideBar;

  private ActivityContactListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etContactList, @NonNull ImageView ivCleanContactList,
      @NonNull LayoutTitleActivity layoutTitleContactList, @NonNull RecyclerView rvContactList,
      @NonNull LetterView sideBar) {
    this.rootView = rootView;
    this.etContactList = etContactList;
    this.ivCleanContactList = ivCleanContactList;
    this.layoutTitleContactList = layoutTitleContactList;
    this.rvContactList = rvContactList;
    this.sideBar = sideBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent. The resulting root is not attached anywhere.
   */
  @NonNull
  public static ActivityContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView, so pass a parent whenever attaching.
   */
  @NonNull
  public static ActivityContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout root, which bind needs.
    // The parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. If both R.id.rv_contact_list and R.id.side_bar are missing, the
   * exception reports rv_contact_list, the fourth id, because the break happens there first.
   */
  @NonNull
  public static ActivityContactListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_contact_list;
      EditText etContactList = ViewBindings.findChildViewById(rootView, id);
      if (etContactList == null) {
        break missingId;
      }

      id = R.id.iv_clean_contact_list;
      ImageView ivCleanContactList = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanContactList == null) {
        break missingId;
      }

      id = R.id.layout_title_contact_list;
      LayoutTitleActivity layoutTitleContactList = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleContactList == null) {
        break missingId;
      }

      id = R.id.rv_contact_list;
      RecyclerView rvContactList = ViewBindings.findChildViewById(rootView, id);
      if (rvContactList == null) {
        break missingId;
      }

      id = R.id.side_bar;
      LetterView sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      return new ActivityContactListBinding((ConstraintLayout) rootView, etContactList,
          ivCleanContactList, layoutTitleContactList, rvContactList, sideBar);
    }
    // id still holds the last id assigned before the break, which is the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
