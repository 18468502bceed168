/*
 * Gives typed, non-null access to the ten named child views of the activity_add_contact_sure
 * layout, so callers do not repeat findViewById calls. Both inflate overloads end in bind, and a
 * caller with an already inflated root can call bind directly. bind resolves every required ID
 * once and throws if any is absent. It then passes the views to the private constructor, so an
 * instance exists only when the whole set was found.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.CircleImageView;

/**
 * Binding for activity_add_contact_sure.
 */
public final class ActivityAddContactSureBinding implements ViewBinding {
  /**
   * The layout's top-level view, which bind casts to ConstraintLayout; callers reach it through
   * getRoot, for example to pass to setContentView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPersonalPageApply;

  @NonNull
  public final EditText etPersonalPageRemark;

  @NonNull
  public final ImageView ivLayoutTitleBack;

  @NonNull
  public final CircleImageView ivPersonalPagePortrait;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvPersonalPageAdd;

  @NonNull
  public final TextView tvPersonalPageGroupName;

  @NonNull
  public final TextView tvPersonalPageName;

  @NonNull
  public final TextView tvPersonalPageNameOnPortrait;

  private ActivityAddContactSureBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etPersonalPageApply, @NonNull EditText etPersonalPageRemark,
      @NonNull ImageView ivLayoutTitleBack, @NonNull CircleImageView ivPersonalPagePortrait,
      @NonNull ConstraintLayout layoutTitle, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvPersonalPageAdd, @NonNull TextView tvPersonalPageGroupName,
      @NonNull TextView tvPersonalPageName, @NonNull TextView tvPersonalPageNameOnPortrait) {
    this.rootView = rootView;
    this.etPersonalPageApply = etPersonalPageApply;
    this.etPersonalPageRemark = etPersonalPageRemark;
    this.ivLayoutTitleBack = ivLayoutTitleBack;
    this.ivPersonalPagePortrait = ivPersonalPagePortrait;
    this.layoutTitle = layoutTitle;
    this.scrollView = scrollView;
    this.tvPersonalPageAdd = tvPersonalPageAdd;
    this.tvPersonalPageGroupName = tvPersonalPageGroupName;
    this.tvPersonalPageName = tvPersonalPageName;
    this.tvPersonalPageNameOnPortrait = tvPersonalPageNameOnPortrait;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddContactSureBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no LayoutParams from the root element's layout_
    // attributes, and nothing is attached.
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to LayoutInflater only so it can build the root's LayoutParams;
   * attachToRoot stays false and attaching is done by hand below. When attachToParent is true,
   * parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityAddContactSureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_contact_sure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddContactSureBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first view
    // that was not found, and later lookups are skipped.
    missingId: {
      id = R.id.et_personal_page_apply;
      // The generic return type is inferred from this assignment, so a view with this ID but
      // another class throws ClassCastException here instead of giving null.
      EditText etPersonalPageApply = ViewBindings.findChildViewById(rootView, id);
      if (etPersonalPageApply == null) {
        break missingId;
      }

      id = R.id.et_personal_page_remark;
      EditText etPersonalPageRemark = ViewBindings.findChildViewById(rootView, id);
      if (etPersonalPageRemark == null) {
        break missingId;
      }

      id = R.id.iv_layout_title_back;
      ImageView ivLayoutTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLayoutTitleBack == null) {
        break missingId;
      }

      id = R.id.iv_personal_page_portrait;
      CircleImageView ivPersonalPagePortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalPagePortrait == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_personal_page_add;
      TextView tvPersonalPageAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalPageAdd == null) {
        break missingId;
      }

      id = R.id.tv_personal_page_group_name;
      TextView tvPersonalPageGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalPageGroupName == null) {
        break missingId;
      }

      id = R.id.tv_personal_page_name;
      TextView tvPersonalPageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalPageName == null) {
        break missingId;
      }

      id = R.id.tv_personal_page_name_on_portrait;
      TextView tvPersonalPageNameOnPortrait = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalPageNameOnPortrait == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed, so a root that is not a ConstraintLayout
      // fails here.
      return new ActivityAddContactSureBinding((ConstraintLayout) rootView, etPersonalPageApply,
          etPersonalPageRemark, ivLayoutTitleBack, ivPersonalPagePortrait, layoutTitle, scrollView,
          tvPersonalPageAdd, tvPersonalPageGroupName, tvPersonalPageName,
          tvPersonalPageNameOnPortrait);
    }
    // Reached only by a break. For example, if et_personal_page_apply is found but
    // et_personal_page_remark is not, id holds R.id.et_personal_page_remark and the message ends
    // with a resource name of the form package:id/et_personal_page_remark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
