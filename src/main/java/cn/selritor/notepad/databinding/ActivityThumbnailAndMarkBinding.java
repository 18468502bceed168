/*
 * Maps the activity_thumbnail_and_mark layout onto nine typed fields and its ConstraintLayout
 * root. Both inflate overloads end in bind, which resolves the IDs one by one and builds the
 * holder only when every view exists. A missing ID ends bind with a NullPointerException carrying
 * that ID's resource name, so callers never receive a holder with absent views.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.LayoutTitleActivity;

public final class ActivityThumbnailAndMarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so only base View methods are available without a cast, and any view
   * class under this ID satisfies bind.
   */
  @NonNull
  public final View attach;

  @NonNull
  public final LayoutTitleActivity layoutTitleThumbnailAndMark;

  @NonNull
  public final LinearLayout llThumbnail;

  @NonNull
  public final RecyclerView rvMark;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvThumbnail;

  @NonNull
  public final TextView tvThumbnailNext;

  /**
   * Like viewThumbnail below, a plain View field; bind accepts whatever view class it finds under
   * these IDs.
   */
  @NonNull
  public final View viewMark;

  @NonNull
  public final View viewThumbnail;

  /**
   * Only bind invokes this, after checking each argument for null.
   */
  private ActivityThumbnailAndMarkBinding(@NonNull ConstraintLayout rootView, @NonNull View attach,
      @NonNull LayoutTitleActivity layoutTitleThumbnailAndMark, @NonNull LinearLayout llThumbnail,
      @NonNull RecyclerView rvMark, @NonNull TextView tvMark, @NonNull TextView tvThumbnail,
      @NonNull TextView tvThumbnailNext, @NonNull View viewMark, @NonNull View viewThumbnail) {
    this.rootView = rootView;
    this.attach = attach;
    this.layoutTitleThumbnailAndMark = layoutTitleThumbnailAndMark;
    this.llThumbnail = llThumbnail;
    this.rvMark = rvMark;
    this.tvMark = tvMark;
    this.tvThumbnail = tvThumbnail;
    this.tvThumbnailNext = tvThumbnailNext;
    this.viewMark = viewMark;
    this.viewThumbnail = viewThumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThumbnailAndMarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThumbnailAndMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the layout root; attaching, when requested,
    // is done by hand just after.
    View root = inflater.inflate(R.layout.activity_thumbnail_and_mark, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThumbnailAndMarkBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A break from any null check lands after this block with id set to the failed lookup. For
    // example, with both view_mark and view_thumbnail absent, checking stops at view_mark, which
    // is the one reported.
    missingId: {
      id = R.id.attach;
      View attach = ViewBindings.findChildViewById(rootView, R.id.attach);
      if (attach == null) {
        break missingId;
      }

      id = R.id.layout_title_thumbnail_and_mark;
      LayoutTitleActivity layoutTitleThumbnailAndMark = ViewBindings.findChildViewById(rootView, R.id.layout_title_thumbnail_and_mark);
      if (layoutTitleThumbnailAndMark == null) {
        break missingId;
      }

      id = R.id.ll_thumbnail;
      LinearLayout llThumbnail = ViewBindings.findChildViewById(rootView, R.id.ll_thumbnail);
      if (llThumbnail == null) {
        break missingId;
      }

      id = R.id.rv_mark;
      RecyclerView rvMark = ViewBindings.findChildViewById(rootView, R.id.rv_mark);
      if (rvMark == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, R.id.tv_mark);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tv_thumbnail;
      TextView tvThumbnail = ViewBindings.findChildViewById(rootView, R.id.tv_thumbnail);
      if (tvThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_thumbnail_next;
      TextView tvThumbnailNext = ViewBindings.findChildViewById(rootView, R.id.tv_thumbnail_next);
      if (tvThumbnailNext == null) {
        break missingId;
      }

      id = R.id.view_mark;
      View viewMark = ViewBindings.findChildViewById(rootView, R.id.view_mark);
      if (viewMark == null) {
        break missingId;
      }

      id = R.id.view_thumbnail;
      View viewThumbnail = ViewBindings.findChildViewById(rootView, R.id.view_thumbnail);
      if (viewThumbnail == null) {
        break missingId;
      }

      // The cast needs the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityThumbnailAndMarkBinding((ConstraintLayout) rootView, attach,
          layoutTitleThumbnailAndMark, llThumbnail, rvMark, tvMark, tvThumbnail, tvThumbnailNext,
          viewMark, viewThumbnail);
    }
    // Turns the numeric ID into a readable resource name for the message; the exception is a
    // NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
