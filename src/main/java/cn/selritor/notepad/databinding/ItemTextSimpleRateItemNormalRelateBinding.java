/*
 * Wraps the item_text_simple_rate_item_normal_relate layout, whose LinearLayout root holds an
 * ImageView img, a nested LinearLayout ll and two CheckableTextView views, text and tv, each
 * exposed as a final field. The inflate overloads go through bind. bind resolves the four children
 * in order and throws a NullPointerException naming the first one it cannot find.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.CheckableTextView;

public final class ItemTextSimpleRateItemNormalRelateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final CheckableTextView text;

  @NonNull
  public final CheckableTextView tv;

  private ItemTextSimpleRateItemNormalRelateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView img, @NonNull LinearLayout ll, @NonNull CheckableTextView text,
      @NonNull CheckableTextView tv) {
    this.rootView = rootView;
    this.img = img;
    this.ll = ll;
    this.text = text;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextSimpleRateItemNormalRelateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextSimpleRateItemNormalRelateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params. The root is added to parent by the explicit
    // addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_text_simple_rate_item_normal_relate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextSimpleRateItemNormalRelateBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID into id first, so the error path after the block reports exactly
    // the view that was missing. For example, with img present and ll absent, the message names
    // ll, and text and tv are never searched.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.text;
      CheckableTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv;
      CheckableTextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new ItemTextSimpleRateItemNormalRelateBinding((LinearLayout) rootView, img, ll, text,
          tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
