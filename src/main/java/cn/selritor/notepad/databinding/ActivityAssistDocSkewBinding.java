/*
 * Binds a camera capture screen: a PreviewView and five ImageView controls held under a
 * RelativeLayout root. inflate builds the tree, and bind resolves each control by ID in a fixed
 * order. bind returns a wrapper only when all six are present, and otherwise throws naming the
 * first one it could not find.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

public final class ActivityAssistDocSkewBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the tree's root to it, so getRoot returns that
   * class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PreviewView cameraPreviewView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView focus;

  @NonNull
  public final ImageView gallery;

  @NonNull
  public final ImageView imageFlash;

  @NonNull
  public final ImageView takePhoto;

  private ActivityAssistDocSkewBinding(@NonNull RelativeLayout rootView,
      @NonNull PreviewView cameraPreviewView, @NonNull ImageView close, @NonNull ImageView focus,
      @NonNull ImageView gallery, @NonNull ImageView imageFlash, @NonNull ImageView takePhoto) {
    this.rootView = rootView;
    this.cameraPreviewView = cameraPreviewView;
    this.close = close;
    this.focus = focus;
    this.gallery = gallery;
    this.imageFlash = imageFlash;
    this.takePhoto = takePhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssistDocSkewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent; the caller is responsible for attaching getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssistDocSkewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; parent.addView runs only when attachToParent is true,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_assist_doc_skew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssistDocSkewBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, so a break leaves the failing ID behind.
    // For example, a missing imageFlash reports R.id.imageFlash, and takePhoto is never checked.
    missingId: {
      id = R.id.cameraPreviewView;
      PreviewView cameraPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewView == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.focus;
      ImageView focus = ViewBindings.findChildViewById(rootView, id);
      if (focus == null) {
        break missingId;
      }

      id = R.id.gallery;
      ImageView gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.imageFlash;
      ImageView imageFlash = ViewBindings.findChildViewById(rootView, id);
      if (imageFlash == null) {
        break missingId;
      }

      id = R.id.takePhoto;
      ImageView takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      // Only reached once all six lookups succeeded; this cast throws if the root is not a
      // RelativeLayout.
      return new ActivityAssistDocSkewBinding((RelativeLayout) rootView, cameraPreviewView, close,
          focus, gallery, imageFlash, takePhoto);
    }
    // Converts the failing numeric ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
