/*
 * Inflates the item_personal_page_content layout and binds its single ImageView from the
 * ConstraintLayout root. bind performs one lookup and throws a NullPointerException naming that id
 * if it is absent; otherwise it wraps the root and the image.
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

public final class ItemPersonalPageContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemPersonalPageContent;

  private ItemPersonalPageContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemPersonalPageContent) {
    this.rootView = rootView;
    this.ivItemPersonalPageContent = ivItemPersonalPageContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalPageContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalPageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the returned view; the parent, if non-null,
    // only provides layout params.
    View root = inflater.inflate(R.layout.item_personal_page_content, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalPageContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_item_personal_page_content;
      ImageView ivItemPersonalPageContent = ViewBindings.findChildViewById(rootView, id);
      if (ivItemPersonalPageContent == null) {
        break missingId;
      }

      return new ItemPersonalPageContentBinding((ConstraintLayout) rootView,
          ivItemPersonalPageContent);
    }
    // With one lookup, id can only be R.id.iv_item_personal_page_content at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
