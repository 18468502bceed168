/*
 * Inflates the item_pdf_page layout and binds its RelativeLayout root and six views, including the
 * app's FixedImageView and CheckableTextView. bind looks up five children by id in field order. ll
 * is not looked up but is the root itself, cast to RelativeLayout. A missing child stops the
 * lookups and throws a NullPointerException with that child's resource name.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.CheckableTextView;
import cn.selritor.notepad.widget.FixedImageView;

public final class ItemPdfPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final FixedImageView img;

  /**
   * Same object as rootView, so getRoot() and ll are interchangeable.
   */
  @NonNull
  public final RelativeLayout ll;

  @NonNull
  public final View shape;

  @NonNull
  public final CheckableTextView text;

  @NonNull
  public final TextView title;

  private ItemPdfPageBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkbox,
      @NonNull FixedImageView img, @NonNull RelativeLayout ll, @NonNull View shape,
      @NonNull CheckableTextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.img = img;
    this.ll = ll;
    this.shape = shape;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdfPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdfPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the RelativeLayout root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.item_pdf_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdfPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.img;
      // The assignment casts the found view to FixedImageView; a view of another type under
      // R.id.img throws ClassCastException instead of breaking out.
      FixedImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // This step never breaks out. A root that is not a RelativeLayout throws ClassCastException
      // here, after checkbox and img were found but before shape is checked.
      RelativeLayout ll = (RelativeLayout) rootView;

      id = R.id.shape;
      View shape = ViewBindings.findChildViewById(rootView, id);
      if (shape == null) {
        break missingId;
      }

      id = R.id.text;
      CheckableTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemPdfPageBinding((RelativeLayout) rootView, checkbox, img, ll, shape, text,
          title);
    }
    // Example: with checkbox, img and shape present but text absent, id is R.id.text and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
