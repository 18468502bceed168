/*
 * Wraps the activity_document_skew layout and exposes its DocumentCorrectImageView and
 * LayoutTitleActivity as typed fields. The inflate overloads inflate the layout and hand its root
 * to bind, which looks up each required child and either builds the instance or throws, naming the
 * first missing ID.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.DocumentCorrectImageView;
import cn.selritor.notepad.widget.LayoutTitleActivity;

public final class ActivityDocumentSkewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DocumentCorrectImageView ivDocumetscan;

  @NonNull
  public final LayoutTitleActivity layoutTitleDocumentSkew;

  private ActivityDocumentSkewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DocumentCorrectImageView ivDocumetscan,
      @NonNull LayoutTitleActivity layoutTitleDocumentSkew) {
    this.rootView = rootView;
    this.ivDocumetscan = ivDocumetscan;
    this.layoutTitleDocumentSkew = layoutTitleDocumentSkew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentSkewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentSkewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs.
    // Attachment, when asked for, is done by addView, so parent must be non-null then.
    View root = inflater.inflate(R.layout.activity_document_skew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentSkewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the missing
    // view's ID for the message below.
    missingId: {
      id = R.id.iv_documetscan;
      DocumentCorrectImageView ivDocumetscan = ViewBindings.findChildViewById(rootView, id);
      if (ivDocumetscan == null) {
        break missingId;
      }

      id = R.id.layout_title_document_skew;
      LayoutTitleActivity layoutTitleDocumentSkew = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleDocumentSkew == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityDocumentSkewBinding((ConstraintLayout) rootView, ivDocumetscan,
          layoutTitleDocumentSkew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
