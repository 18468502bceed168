/*
 * Wraps the item_thumbnail layout, a ConstraintLayout root holding a CircleImageView for the
 * picture and two ImageView views named select and submit, each exposed as a final field. Either
 * inflate overload inflates the layout and delegates to bind. bind resolves the three children in
 * the order pic, select, submit and throws a NullPointerException naming the first ID it cannot
 * find.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.CircleImageView;

public final class ItemThumbnailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivItemThumbnailPic;

  @NonNull
  public final ImageView ivItemThumbnailSelect;

  @NonNull
  public final ImageView ivItemThumbnailSubmit;

  private ItemThumbnailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivItemThumbnailPic, @NonNull ImageView ivItemThumbnailSelect,
      @NonNull ImageView ivItemThumbnailSubmit) {
    this.rootView = rootView;
    this.ivItemThumbnailPic = ivItemThumbnailPic;
    this.ivItemThumbnailSelect = ivItemThumbnailSelect;
    this.ivItemThumbnailSubmit = ivItemThumbnailSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Asking to attach with a null parent throws at addView. A null parent without attaching
    // simply leaves the root unparented and without parent layout params.
    View root = inflater.inflate(R.layout.item_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThumbnailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_item_thumbnail_pic;
      // findChildViewById returns its generic type unchecked. A view of another class under this
      // ID throws ClassCastException at this assignment rather than being reported as missing.
      CircleImageView ivItemThumbnailPic = ViewBindings.findChildViewById(rootView, id);
      if (ivItemThumbnailPic == null) {
        break missingId;
      }

      id = R.id.iv_item_thumbnail_select;
      ImageView ivItemThumbnailSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivItemThumbnailSelect == null) {
        break missingId;
      }

      id = R.id.iv_item_thumbnail_submit;
      ImageView ivItemThumbnailSubmit = ViewBindings.findChildViewById(rootView, id);
      if (ivItemThumbnailSubmit == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so bind only accepts a view that is a
      // ConstraintLayout or a subclass of it.
      return new ItemThumbnailBinding((ConstraintLayout) rootView, ivItemThumbnailPic,
          ivItemThumbnailSelect, ivItemThumbnailSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
