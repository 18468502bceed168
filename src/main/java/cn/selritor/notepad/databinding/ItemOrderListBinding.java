/*
 * Inflates the item_order_list layout, whose root is a CardView, and binds six child views into
 * final public fields, one of them the app's CheckableTextView. inflate produces the view and
 * hands it to bind, and bind can also wrap a view inflated by other means. Lookups run in the
 * order the fields are declared, and the first id not found ends the search with a
 * NullPointerException, so no instance exists with a missing field.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.CheckableTextView;

public final class ItemOrderListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckableTextView copyNo;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private ItemOrderListBinding(@NonNull CardView rootView, @NonNull CheckableTextView copyNo,
      @NonNull TextView description, @NonNull ImageView flag, @NonNull TextView price,
      @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.copyNo = copyNo;
    this.description = description;
    this.flag = flag;
    this.price = price;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot is false, so the returned view is
    // the CardView root, which is what bind needs.
    View root = inflater.inflate(R.layout.item_order_list, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.copy_no;
      // findChildViewById is generic, so the assignment casts the result to CheckableTextView; a
      // view with this id of an unrelated type would throw ClassCastException.
      CheckableTextView copyNo = ViewBindings.findChildViewById(rootView, id);
      if (copyNo == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.flag;
      ImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast to CardView only after every child is found, so a missing child is
      // reported before a wrong root type.
      return new ItemOrderListBinding((CardView) rootView, copyNo, description, flag, price, time,
          title);
    }
    // If, say, copy_no and title are both absent, only copy_no is reported, since it is looked up
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
