/*
 * Binds the item_text_simple_footer_rate_new layout, which exposes no child fields, only its
 * LinearLayout root through getRoot.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selritor.notepad.R;

public final class ItemTextSimpleFooterRateNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemTextSimpleFooterRateNewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextSimpleFooterRateNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextSimpleFooterRateNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With no children to check, the inflated root goes straight to bind.
    View root = inflater.inflate(R.layout.item_text_simple_footer_rate_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextSimpleFooterRateNewBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path. The only checks are this null test and
    // the cast below, which throws ClassCastException for a non-LinearLayout root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTextSimpleFooterRateNewBinding((LinearLayout) rootView);
  }
}
