/*
 * Binds an item_window_comment row: a CircleImageView, three TextViews and a plain View beneath a
 * ConstraintLayout. Callers get an instance from inflate, or straight from bind for a view that is
 * already inflated. bind resolves the five ids in order and throws a NullPointerException naming
 * the first one it cannot find.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.CircleImageView;

/**
 * Binding for item_window_comment.
 */
public final class ItemWindowCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's CircleImageView widget. The view at R.id.avatar has to be that class or a
   * subclass, or the assignment in bind fails.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  @NonNull
  public final View placeholderView;

  private ItemWindowCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull TextView content, @NonNull TextView description,
      @NonNull TextView name, @NonNull View placeholderView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.description = description;
    this.name = name;
    this.placeholderView = placeholderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWindowCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWindowCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, as in the one-argument overload, the caller must add the returned
    // root to a container.
    View root = inflater.inflate(R.layout.item_window_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWindowCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Generic ids such as avatar, content and name can also appear in other layouts. The search
      // is limited to this root's descendants, so only this row's views are picked up.
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.placeholder_view;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      // All five references have been checked as non-null by this point, so a constructed binding
      // never holds a null view.
      return new ItemWindowCommentBinding((ConstraintLayout) rootView, avatar, content, description,
          name, placeholderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
