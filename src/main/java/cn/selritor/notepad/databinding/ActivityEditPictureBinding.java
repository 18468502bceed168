/*
 * Binds the activity_edit_picture layout, holding three ImageViews, a LayoutTitleActivity, a
 * TextView and a plain View as non-null fields alongside the ConstraintLayout root. Both inflate
 * overloads finish in bind. bind resolves the six children in declaration order and, at the first
 * absent one, throws a NullPointerException naming that ID instead of returning.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.LayoutTitleActivity;

/**
 * 照片编辑
 */
public final class ActivityEditPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEditAddWhite;

  @NonNull
  public final ImageView ivEditPicture;

  @NonNull
  public final ImageView ivEditRotate;

  @NonNull
  public final LayoutTitleActivity layoutTitleEditPicture;

  @NonNull
  public final TextView tvEditPictureSend;

  /**
   * Declared as View, so the view_bg lookup accepts any view class.
   */
  @NonNull
  public final View viewBg;

  /**
   * Only bind calls this, and only once all six children were found.
   */
  private ActivityEditPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEditAddWhite, @NonNull ImageView ivEditPicture,
      @NonNull ImageView ivEditRotate, @NonNull LayoutTitleActivity layoutTitleEditPicture,
      @NonNull TextView tvEditPictureSend, @NonNull View viewBg) {
    this.rootView = rootView;
    this.ivEditAddWhite = ivEditAddWhite;
    this.ivEditPicture = ivEditPicture;
    this.ivEditRotate = ivEditRotate;
    this.layoutTitleEditPicture = layoutTitleEditPicture;
    this.tvEditPictureSend = tvEditPictureSend;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false so the returned view is the layout root, not parent. parent only
    // lends its layout params, and the addView that follows needs it to be non-null.
    View root = inflater.inflate(R.layout.activity_edit_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPictureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search so that, after a break, the code below can name the missing
    // view. For example, if only the three ImageViews were found, id holds
    // R.id.layout_title_edit_picture.
    missingId: {
      id = R.id.iv_edit_add_white;
      ImageView ivEditAddWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivEditAddWhite == null) {
        break missingId;
      }

      id = R.id.iv_edit_picture;
      ImageView ivEditPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivEditPicture == null) {
        break missingId;
      }

      id = R.id.iv_edit_rotate;
      ImageView ivEditRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivEditRotate == null) {
        break missingId;
      }

      id = R.id.layout_title_edit_picture;
      LayoutTitleActivity layoutTitleEditPicture = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleEditPicture == null) {
        break missingId;
      }

      id = R.id.tv_edit_picture_send;
      TextView tvEditPictureSend = ViewBindings.findChildViewById(rootView, id);
      if (tvEditPictureSend == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Three arguments share the ImageView type, so their order must match the constructor's to
      // land in the right fields. The root cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ActivityEditPictureBinding((ConstraintLayout) rootView, ivEditAddWhite,
          ivEditPicture, ivEditRotate, layoutTitleEditPicture, tvEditPictureSend, viewBg);
    }
    // The resource name of the failed ID becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
