/*
 * Holds typed references to the views of the personal page content layout: a ConstraintLayout root
 * with a RecyclerView and two TextViews for day and month. Callers either inflate the layout
 * through one of the inflate overloads, which both end in bind, or call bind on a view tree they
 * already have. bind finds every child by id before it builds the object, so a returned binding
 * never holds a null view, and a missing child aborts with a NullPointerException that names it.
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

public final class LayoutPersonalPageContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvLayoutPersonalPage;

  @NonNull
  public final TextView tvLayoutPersonalPageDay;

  @NonNull
  public final TextView tvLayoutPersonalPageMonth;

  private LayoutPersonalPageContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvLayoutPersonalPage, @NonNull TextView tvLayoutPersonalPageDay,
      @NonNull TextView tvLayoutPersonalPageMonth) {
    this.rootView = rootView;
    this.rvLayoutPersonalPage = rvLayoutPersonalPage;
    this.tvLayoutPersonalPageDay = tvLayoutPersonalPageDay;
    this.tvLayoutPersonalPageMonth = tvLayoutPersonalPageMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonalPageContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonalPageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root, which
    // bind needs, rather than the parent. Attaching is then done by hand, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_personal_page_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonalPageContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.rv_layout_personal_page;
      RecyclerView rvLayoutPersonalPage = ViewBindings.findChildViewById(rootView, id);
      if (rvLayoutPersonalPage == null) {
        break missingId;
      }

      id = R.id.tv_layout_personal_page_day;
      TextView tvLayoutPersonalPageDay = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutPersonalPageDay == null) {
        break missingId;
      }

      id = R.id.tv_layout_personal_page_month;
      TextView tvLayoutPersonalPageMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutPersonalPageMonth == null) {
        break missingId;
      }

      // All three children were found by this point, and the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new LayoutPersonalPageContentBinding((ConstraintLayout) rootView, rvLayoutPersonalPage,
          tvLayoutPersonalPageDay, tvLayoutPersonalPageMonth);
    }
    // getResourceName expands the id into its full package:type/entry name, so a missing
    // RecyclerView gives a message ending in id/rv_layout_personal_page.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
