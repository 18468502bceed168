/*
 * Binds the item_text_simple layout: a LinearLayout root, an ImageView img and a CheckableTextView
 * text. bind looks up img, uses the root itself as ll, then looks up text. It throws a
 * NullPointerException naming the first id not found. Both inflate overloads end by calling bind
 * on the inflated root.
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

public final class ItemTextSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  /**
   * The root itself, not a child; getRoot returns the same object.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final CheckableTextView text;

  private ItemTextSimpleBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull LinearLayout ll, @NonNull CheckableTextView text) {
    this.rootView = rootView;
    this.img = img;
    this.ll = ll;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent with attachToParent true throws NullPointerException at addView.
   */
  @NonNull
  public static ItemTextSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_text_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextSimpleBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The cast sits between the two lookups: if img exists but the root is not a LinearLayout,
      // ClassCastException is thrown before text is checked.
      LinearLayout ll = (LinearLayout) rootView;

      id = R.id.text;
      CheckableTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemTextSimpleBinding((LinearLayout) rootView, img, ll, text);
    }
    // id names img or text, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
