/*
 * Binds the collect picture detail layout: a ConstraintLayout root with two ImageViews and a title
 * bar. Both inflate overloads end in bind, which looks up the three children in a fixed order.
 * Only when all three are present does bind build the binding. Otherwise it throws with the
 * resource name of the first absent one.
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
import cn.selritor.notepad.widget.LayoutTitleActivity;

/**
 * The fields are final, so a binding keeps the same views for its whole life. Inflating again
 * yields a new binding over a new, separate tree.
 */
public final class ActivityCollectPictureDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCollectPictureDetailPicture;

  @NonNull
  public final ImageView ivCollectPictureDetailShared;

  @NonNull
  public final LayoutTitleActivity layoutTitleCollectPictureDetail;

  private ActivityCollectPictureDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCollectPictureDetailPicture,
      @NonNull ImageView ivCollectPictureDetailShared,
      @NonNull LayoutTitleActivity layoutTitleCollectPictureDetail) {
    this.rootView = rootView;
    this.ivCollectPictureDetailPicture = ivCollectPictureDetailPicture;
    this.ivCollectPictureDetailShared = ivCollectPictureDetailShared;
    this.layoutTitleCollectPictureDetail = layoutTitleCollectPictureDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectPictureDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectPictureDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root, not the parent.
    // attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_collect_picture_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectPictureDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.iv_collect_picture_detail_picture;
      ImageView ivCollectPictureDetailPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectPictureDetailPicture == null) {
        break missingId;
      }

      id = R.id.iv_collect_picture_detail_shared;
      ImageView ivCollectPictureDetailShared = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectPictureDetailShared == null) {
        break missingId;
      }

      id = R.id.layout_title_collect_picture_detail;
      LayoutTitleActivity layoutTitleCollectPictureDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleCollectPictureDetail == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityCollectPictureDetailBinding((ConstraintLayout) rootView,
          ivCollectPictureDetailPicture, ivCollectPictureDetailShared,
          layoutTitleCollectPictureDetail);
    }
    // getResourceName converts the stored int id into its package:type/entry name. It throws
    // Resources.NotFoundException for an id unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
