/*
 * Binds the popup_width layout, whose LinearLayout root holds five SelectorImageView children that
 * bind finds by id one after another and stores in final fields. Both inflate overloads go through
 * bind, so a missing child raises a NullPointerException naming its id, and a root that is not a
 * LinearLayout fails the cast.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.SelectorImageView;

public final class PopupWidthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SelectorImageView ivWidth1;

  @NonNull
  public final SelectorImageView ivWidth2;

  @NonNull
  public final SelectorImageView ivWidth3;

  @NonNull
  public final SelectorImageView ivWidth4;

  @NonNull
  public final SelectorImageView ivWidth5;

  /**
   * Only bind calls this, after all five lookups succeed, so no field is ever null.
   */
  private PopupWidthBinding(@NonNull LinearLayout rootView, @NonNull SelectorImageView ivWidth1,
      @NonNull SelectorImageView ivWidth2, @NonNull SelectorImageView ivWidth3,
      @NonNull SelectorImageView ivWidth4, @NonNull SelectorImageView ivWidth5) {
    this.rootView = rootView;
    this.ivWidth1 = ivWidth1;
    this.ivWidth2 = ivWidth2;
    this.ivWidth3 = ivWidth3;
    this.ivWidth4 = ivWidth4;
    this.ivWidth5 = ivWidth5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWidthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWidthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; the addView below does the
    // attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.popup_width, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWidthBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run from iv_width_1 through iv_width_5 in order, and the first one not found breaks
    // out with id set to it; for instance, an absent iv_width_3 leaves id at that value, and
    // iv_width_4 and iv_width_5 are never looked up.
    missingId: {
      id = R.id.iv_width_1;
      SelectorImageView ivWidth1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWidth1 == null) {
        break missingId;
      }

      id = R.id.iv_width_2;
      SelectorImageView ivWidth2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWidth2 == null) {
        break missingId;
      }

      id = R.id.iv_width_3;
      SelectorImageView ivWidth3 = ViewBindings.findChildViewById(rootView, id);
      if (ivWidth3 == null) {
        break missingId;
      }

      id = R.id.iv_width_4;
      SelectorImageView ivWidth4 = ViewBindings.findChildViewById(rootView, id);
      if (ivWidth4 == null) {
        break missingId;
      }

      id = R.id.iv_width_5;
      SelectorImageView ivWidth5 = ViewBindings.findChildViewById(rootView, id);
      if (ivWidth5 == null) {
        break missingId;
      }

      return new PopupWidthBinding((LinearLayout) rootView, ivWidth1, ivWidth2, ivWidth3, ivWidth4,
          ivWidth5);
    }
    // This line is reached only through a break, so id is always the id of a view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
