/*
 * Binds the preview screen shown after a capture: two TextView actions, a rotate ImageView and a
 * DocumentCorrectImageView under a RelativeLayout root. inflate produces the tree and hands it to
 * bind. bind fetches the four children in order and builds an immutable holder, or throws naming
 * the first missing ID.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.DocumentCorrectImageView;

public final class ActivityAssistDocSkewPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView done;

  @NonNull
  public final ImageView rotate;

  @NonNull
  public final DocumentCorrectImageView skewResult;

  private ActivityAssistDocSkewPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancel, @NonNull TextView done, @NonNull ImageView rotate,
      @NonNull DocumentCorrectImageView skewResult) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.done = done;
    this.rotate = rotate;
    this.skewResult = skewResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssistDocSkewPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssistDocSkewPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is manual and optional here; it requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_assist_doc_skew_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssistDocSkewPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, and id keeps that view's ID for the failure path below.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.rotate;
      ImageView rotate = ViewBindings.findChildViewById(rootView, id);
      if (rotate == null) {
        break missingId;
      }

      id = R.id.skewResult;
      // The assignment casts the generic result, so a view of a different class with this ID
      // throws ClassCastException.
      DocumentCorrectImageView skewResult = ViewBindings.findChildViewById(rootView, id);
      if (skewResult == null) {
        break missingId;
      }

      // Built only after all four children were found; the cast requires a RelativeLayout root.
      return new ActivityAssistDocSkewPreviewBinding((RelativeLayout) rootView, cancel, done,
          rotate, skewResult);
    }
    // Reports the missing view by resource name rather than by raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
