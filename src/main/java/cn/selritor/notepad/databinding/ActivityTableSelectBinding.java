/*
 * Binds the four child views of the activity_table_select layout to typed fields. inflate inflates
 * the layout and hands the root to bind, which finds each child by id and builds the binding
 * through the private constructor. bind can also wrap a tree inflated elsewhere. A missing id
 * aborts with a NullPointerException naming it.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.CheckableTextView;
import cn.selritor.notepad.widget.LayoutTitleActivity;

public final class ActivityTableSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleTableSelect;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView quit;

  @NonNull
  public final CheckableTextView select;

  /**
   * Stores the root and the four found views with no checks. bind is the only caller.
   */
  private ActivityTableSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleActivity layoutTitleTableSelect, @NonNull TextView name,
      @NonNull TextView quit, @NonNull CheckableTextView select) {
    this.rootView = rootView;
    this.layoutTitleTableSelect = layoutTitleTableSelect;
    this.name = name;
    this.quit = quit;
    this.select = select;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTableSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTableSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout's own root is returned. A true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_table_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTableSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // For example, if quit were absent, layoutTitleTableSelect and name would already be found, id
    // would hold R.id.quit, and the break would skip the select lookup entirely.
    missingId: {
      id = R.id.layout_title_table_select;
      LayoutTitleActivity layoutTitleTableSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleTableSelect == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.quit;
      TextView quit = ViewBindings.findChildViewById(rootView, id);
      if (quit == null) {
        break missingId;
      }

      id = R.id.select;
      CheckableTextView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed. A non-ConstraintLayout root throws
      // ClassCastException here.
      return new ActivityTableSelectBinding((ConstraintLayout) rootView, layoutTitleTableSelect,
          name, quit, select);
    }
    // Converts the id left by the failed lookup into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
