/*
 * Binds a LinearLayout root that holds a FrameLayout named fragment, a plain View named
 * smartPadding and an included title layout. Unlike the other children, the title view is wrapped
 * in its own LayoutTitlePlaceHolderBinding, so callers reach its contents through the title field.
 * bind checks fragment, smartPadding and title in that order and stops at the first one missing.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

public final class LayoutPlaceHolderWithBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final View smartPadding;

  /**
   * A nested binding built in bind from the child view with the id title.
   */
  @NonNull
  public final LayoutTitlePlaceHolderBinding title;

  private LayoutPlaceHolderWithBarBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragment, @NonNull View smartPadding,
      @NonNull LayoutTitlePlaceHolderBinding title) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.smartPadding = smartPadding;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaceHolderWithBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlaceHolderWithBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the LinearLayout root; attaching by hand needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_place_holder_with_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlaceHolderWithBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.smartPadding;
      View smartPadding = ViewBindings.findChildViewById(rootView, id);
      if (smartPadding == null) {
        break missingId;
      }

      id = R.id.title;
      // The title view is fetched as a plain View. The nested bind runs only after this null check
      // passes, so a missing title is reported by this method's own message.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutTitlePlaceHolderBinding binding_title = LayoutTitlePlaceHolderBinding.bind(title);

      return new LayoutPlaceHolderWithBarBinding((LinearLayout) rootView, fragment, smartPadding,
          binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
