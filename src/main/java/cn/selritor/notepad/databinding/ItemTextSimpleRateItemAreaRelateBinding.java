/*
 * Wraps the item_text_simple_rate_item_area_relate layout and exposes each child as a final field:
 * an ImageView img, a LinearLayout ll, a RecyclerView and two CheckableTextView views, text and
 * tv, all under a LinearLayout root. The inflate overloads inflate the layout and hand the result
 * to bind. bind looks up the five children in a fixed order and either builds the binding or
 * throws a NullPointerException naming the first missing ID.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.CheckableTextView;

public final class ItemTextSimpleRateItemAreaRelateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CheckableTextView text;

  @NonNull
  public final CheckableTextView tv;

  private ItemTextSimpleRateItemAreaRelateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView img, @NonNull LinearLayout ll, @NonNull RecyclerView recyclerView,
      @NonNull CheckableTextView text, @NonNull CheckableTextView tv) {
    this.rootView = rootView;
    this.img = img;
    this.ll = ll;
    this.recyclerView = recyclerView;
    this.text = text;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextSimpleRateItemAreaRelateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextSimpleRateItemAreaRelateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root layout params suited to
    // parent. When attachToParent is set, the root is then added by hand, which throws if parent
    // is null.
    View root = inflater.inflate(R.layout.item_text_simple_rate_item_area_relate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextSimpleRateItemAreaRelateBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path, and because id is
    // assigned before each search, it still holds the failing ID there. The order is img, ll,
    // recyclerView, text, tv, so with ll and tv both absent the message names ll.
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemTextSimpleRateItemAreaRelateBinding((LinearLayout) rootView, img, ll,
          recyclerView, text, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
