/*
 * Binds a thumbnail layout made of a ConstraintLayout root, a RecyclerView and a TextView named
 * tvThumbnailTime. Every instance is built through bind, which is called directly or from either
 * inflate overload. bind checks the RecyclerView before the TextView, so if both are missing only
 * rv_layout_thumbnail is reported in the NullPointerException.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

public final class LayoutThumbnailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvLayoutThumbnail;

  @NonNull
  public final TextView tvThumbnailTime;

  private LayoutThumbnailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvLayoutThumbnail, @NonNull TextView tvThumbnailTime) {
    this.rootView = rootView;
    this.rvLayoutThumbnail = rvLayoutThumbnail;
    this.tvThumbnailTime = tvThumbnailTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created with no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the ConstraintLayout root instead of the
    // parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThumbnailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.rv_layout_thumbnail;
      RecyclerView rvLayoutThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (rvLayoutThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_thumbnail_time;
      TextView tvThumbnailTime = ViewBindings.findChildViewById(rootView, id);
      if (tvThumbnailTime == null) {
        break missingId;
      }

      return new LayoutThumbnailBinding((ConstraintLayout) rootView, rvLayoutThumbnail,
          tvThumbnailTime);
    }
    // id holds the lookup that failed, for example tv_thumbnail_time when only the TextView is
    // absent, and getResourceName expands it into the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
