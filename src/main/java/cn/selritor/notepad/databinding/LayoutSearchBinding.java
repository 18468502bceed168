/*
 * Binds a search layout: a ConstraintLayout root with a RecyclerView and a title TextView. inflate
 * creates the views and passes them to bind, which looks up the RecyclerView first and the
 * TextView second. It returns a binding only when both exist and otherwise throws a
 * NullPointerException that names the missing id.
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

public final class LayoutSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvLayoutSearch;

  @NonNull
  public final TextView tvLayoutSearchTitle;

  private LayoutSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvLayoutSearch, @NonNull TextView tvLayoutSearchTitle) {
    this.rootView = rootView;
    this.rvLayoutSearch = rvLayoutSearch;
    this.tvLayoutSearchTitle = tvLayoutSearchTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without container layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root for bind; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.rv_layout_search;
      // The variable's type fixes the cast applied to the view that is found, so a view with this
      // id that is not a RecyclerView throws ClassCastException.
      RecyclerView rvLayoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvLayoutSearch == null) {
        break missingId;
      }

      id = R.id.tv_layout_search_title;
      TextView tvLayoutSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutSearchTitle == null) {
        break missingId;
      }

      // Both lookups succeeded by this point, and the cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new LayoutSearchBinding((ConstraintLayout) rootView, rvLayoutSearch,
          tvLayoutSearchTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
