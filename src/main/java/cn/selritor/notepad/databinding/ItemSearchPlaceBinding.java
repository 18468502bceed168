/*
 * Binds a ConstraintLayout row with two text views; both inflate paths inflate the layout and pass
 * its root to bind, which looks up each text view by id and throws naming the first one missing.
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

public final class ItemSearchPlaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvItemSearchPlace1;

  @NonNull
  public final TextView tvItemSearchPlace2;

  private ItemSearchPlaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvItemSearchPlace1, @NonNull TextView tvItemSearchPlace2) {
    this.rootView = rootView;
    this.tvItemSearchPlace1 = tvItemSearchPlace1;
    this.tvItemSearchPlace2 = tvItemSearchPlace2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but not attached, so attaching is controlled by
    // the flag below and a null parent is fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchPlaceBinding bind(@NonNull View rootView) {
    int id;
    // tv_item_search_place1 is checked first, so if both are absent the error names that one.
    missingId: {
      id = R.id.tv_item_search_place1;
      TextView tvItemSearchPlace1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSearchPlace1 == null) {
        break missingId;
      }

      id = R.id.tv_item_search_place2;
      TextView tvItemSearchPlace2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSearchPlace2 == null) {
        break missingId;
      }

      // The root cast happens only after both children are found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ItemSearchPlaceBinding((ConstraintLayout) rootView, tvItemSearchPlace1,
          tvItemSearchPlace2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
