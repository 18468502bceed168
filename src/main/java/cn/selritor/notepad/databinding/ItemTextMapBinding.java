/*
 * Binds the item_text_map layout: a RelativeLayout root holding describe and title text views and
 * a selected image view. bind looks them up in the order describe, selected, title, and stops at
 * the first missing one with a NullPointerException carrying its resource name. Otherwise it casts
 * the root and builds the instance. The inflate overloads only inflate and, on request, attach
 * before calling bind.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

public final class ItemTextMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView describe;

  /**
   * An AppCompatImageView, unlike the two text fields around it.
   */
  @NonNull
  public final AppCompatImageView selected;

  @NonNull
  public final AppCompatTextView title;

  private ItemTextMapBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView describe,
      @NonNull AppCompatImageView selected, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.describe = describe;
    this.selected = selected;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so the inflater returns the item root, not the parent; a null parent
   * with attachToParent true throws at addView.
   */
  @NonNull
  public static ItemTextMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_text_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextMapBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.describe;
      AppCompatTextView describe = ViewBindings.findChildViewById(rootView, id);
      if (describe == null) {
        break missingId;
      }

      id = R.id.selected;
      AppCompatImageView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups, so a non-RelativeLayout root with all
      // views present fails with ClassCastException.
      return new ItemTextMapBinding((RelativeLayout) rootView, describe, selected, title);
    }
    // If describe exists but selected does not, id is R.id.selected and title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
