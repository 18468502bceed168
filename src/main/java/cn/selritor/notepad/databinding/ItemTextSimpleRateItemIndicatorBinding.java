/*
 * Wraps the item_text_simple_rate_item_indicator layout, a RelativeLayout root holding an
 * ImageView img and a CheckableTextView text, and exposes the root a second time as ll. bind looks
 * up img and then text; it is reached from either inflate overload or called directly with an
 * inflated view. It throws a NullPointerException naming the first ID it cannot find.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.CheckableTextView;

public final class ItemTextSimpleRateItemIndicatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RelativeLayout ll;

  @NonNull
  public final CheckableTextView text;

  private ItemTextSimpleRateItemIndicatorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView img, @NonNull RelativeLayout ll, @NonNull CheckableTextView text) {
    this.rootView = rootView;
    this.img = img;
    this.ll = ll;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextSimpleRateItemIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextSimpleRateItemIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Asking to attach with a null parent throws when addView is called.
    View root = inflater.inflate(R.layout.item_text_simple_rate_item_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextSimpleRateItemIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The root view itself serves as "ll".
      RelativeLayout ll = (RelativeLayout) rootView;

      // No lookup is made for ll, so ll and getRoot() return the same object. Only img and text
      // can lead to the missing-ID error.
      id = R.id.text;
      CheckableTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Both casts to RelativeLayout need the layout's root to be that type. If img is found, a
      // wrong root type already fails at the ll cast, before text is searched.
      return new ItemTextSimpleRateItemIndicatorBinding((RelativeLayout) rootView, img, ll, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
