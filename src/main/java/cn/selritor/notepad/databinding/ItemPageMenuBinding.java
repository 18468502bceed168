/*
 * Inflates the item_page_menu layout and binds a TextView and a plain View from its
 * ConstraintLayout root. inflate goes through bind, which checks the text view first, then the
 * plain view, and throws a NullPointerException naming whichever id is missing first.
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

public final class ItemPageMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvItemPageMenu;

  /**
   * Typed as View, so bind accepts any widget with this id and no cast can fail for it.
   */
  @NonNull
  public final View viewItemPageMenu;

  private ItemPageMenuBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvItemPageMenu,
      @NonNull View viewItemPageMenu) {
    this.rootView = rootView;
    this.tvItemPageMenu = tvItemPageMenu;
    this.viewItemPageMenu = viewItemPageMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPageMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPageMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done separately below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_page_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPageMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tv_item_page_menu;
      TextView tvItemPageMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPageMenu == null) {
        break missingId;
      }

      id = R.id.view_item_page_menu;
      View viewItemPageMenu = ViewBindings.findChildViewById(rootView, id);
      if (viewItemPageMenu == null) {
        break missingId;
      }

      // The root cast is checked only after both children are found.
      return new ItemPageMenuBinding((ConstraintLayout) rootView, tvItemPageMenu, viewItemPageMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
