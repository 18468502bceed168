/*
 * Binds a ConstraintLayout-rooted layout made of four ImageViews, held as final non-null fields.
 * inflate loads the layout, attaches it to a parent only when asked, and delegates to bind. bind
 * looks up each ImageView by id and throws a NullPointerException with the resource name of the
 * first one it cannot find.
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

/**
 * Binding for activity_shared_picture.
 */
public final class ActivitySharedPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSharedPicture;

  @NonNull
  public final ImageView ivSharedPictureBack;

  @NonNull
  public final ImageView ivSharedPictureDownload;

  @NonNull
  public final ImageView ivSharedPictureShared;

  /**
   * Private, so a binding exists only once bind has found all four images.
   */
  private ActivitySharedPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSharedPicture, @NonNull ImageView ivSharedPictureBack,
      @NonNull ImageView ivSharedPictureDownload, @NonNull ImageView ivSharedPictureShared) {
    this.rootView = rootView;
    this.ivSharedPicture = ivSharedPicture;
    this.ivSharedPictureBack = ivSharedPictureBack;
    this.ivSharedPictureDownload = ivSharedPictureDownload;
    this.ivSharedPictureShared = ivSharedPictureShared;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharedPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding over a root with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharedPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root. When attachToParent is true, addView below adds the
    // root after inflation.
    View root = inflater.inflate(R.layout.activity_shared_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharedPictureBinding bind(@NonNull View rootView) {
    int id;
    // The main image is looked up first, then back, download and shared. A missing
    // iv_shared_picture_download leaves id at R.id.iv_shared_picture_download, and the last lookup
    // is skipped.
    missingId: {
      id = R.id.iv_shared_picture;
      ImageView ivSharedPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivSharedPicture == null) {
        break missingId;
      }

      id = R.id.iv_shared_picture_back;
      ImageView ivSharedPictureBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSharedPictureBack == null) {
        break missingId;
      }

      id = R.id.iv_shared_picture_download;
      ImageView ivSharedPictureDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivSharedPictureDownload == null) {
        break missingId;
      }

      id = R.id.iv_shared_picture_shared;
      ImageView ivSharedPictureShared = ViewBindings.findChildViewById(rootView, id);
      if (ivSharedPictureShared == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other class throws ClassCastException here.
      return new ActivitySharedPictureBinding((ConstraintLayout) rootView, ivSharedPicture,
          ivSharedPictureBack, ivSharedPictureDownload, ivSharedPictureShared);
    }
    // id is the last value assigned before the break, so the message names the image that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
