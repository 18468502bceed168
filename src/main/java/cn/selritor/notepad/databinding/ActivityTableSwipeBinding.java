/*
 * Connects the activity_table_swipe layout to typed view references. Either inflate overload
 * builds the view tree from the layout and hands its root to bind. bind looks up ten child views
 * by ID and packs them, with the root, into a holder whose public fields are set once in the
 * private constructor and never change. If any lookup fails, the whole bind stops with a
 * NullPointerException naming that view's resource, so a half-filled holder is never returned.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.FixedImageView;
import cn.selritor.notepad.widget.LayoutTitleActivity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityTableSwipeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reachable only through getRoot, which returns it
   * typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView attribute;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView currentAttribute;

  @NonNull
  public final FixedImageView iv;

  @NonNull
  public final LayoutTitleActivity layoutTitleTable;

  @NonNull
  public final LinearLayout pageInfo;

  @NonNull
  public final TextView pageNum;

  /**
   * Typed as SmartRefreshLayout, so the view under this ID must be that class or a subclass;
   * otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final EditText search;

  private ActivityTableSwipeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView attribute, @NonNull RelativeLayout container,
      @NonNull TextView currentAttribute, @NonNull FixedImageView iv,
      @NonNull LayoutTitleActivity layoutTitleTable, @NonNull LinearLayout pageInfo,
      @NonNull TextView pageNum, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull NestedScrollView scrollView, @NonNull EditText search) {
    this.rootView = rootView;
    this.attribute = attribute;
    this.container = container;
    this.currentAttribute = currentAttribute;
    this.iv = iv;
    this.layoutTitleTable = layoutTitleTable;
    this.pageInfo = pageInfo;
    this.pageNum = pageNum;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.search = search;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTableSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTableSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because passing true would make inflate return the parent
    // instead of the layout root, and bind would then search from the wrong view; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_table_swipe, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTableSwipeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The labelled block lets any failed lookup break straight to the error path below, skipping
    // the constructor call; id always holds the ID of the lookup that failed.
    missingId: {
      id = R.id.attribute;
      RecyclerView attribute = ViewBindings.findChildViewById(rootView, R.id.attribute);
      if (attribute == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.currentAttribute;
      TextView currentAttribute = ViewBindings.findChildViewById(rootView, R.id.currentAttribute);
      if (currentAttribute == null) {
        break missingId;
      }

      id = R.id.iv;
      FixedImageView iv = ViewBindings.findChildViewById(rootView, R.id.iv);
      if (iv == null) {
        break missingId;
      }

      id = R.id.layout_title_table;
      LayoutTitleActivity layoutTitleTable = ViewBindings.findChildViewById(rootView, R.id.layout_title_table);
      if (layoutTitleTable == null) {
        break missingId;
      }

      id = R.id.pageInfo;
      LinearLayout pageInfo = ViewBindings.findChildViewById(rootView, R.id.pageInfo);
      if (pageInfo == null) {
        break missingId;
      }

      id = R.id.pageNum;
      TextView pageNum = ViewBindings.findChildViewById(rootView, R.id.pageNum);
      if (pageNum == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, R.id.search);
      if (search == null) {
        break missingId;
      }

      // The cast assumes the bound tree's root is a ConstraintLayout; any other root type throws
      // ClassCastException here, even when all ten children were found.
      return new ActivityTableSwipeBinding((ConstraintLayout) rootView, attribute, container,
          currentAttribute, iv, layoutTitleTable, pageInfo, pageNum, refreshLayout, scrollView,
          search);
    }
    // Reached only through a break. For example, if both pageInfo and search are absent, checking
    // stops at pageInfo, so id is R.id.pageInfo and the message ends in its name in
    // package:id/pageInfo form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
