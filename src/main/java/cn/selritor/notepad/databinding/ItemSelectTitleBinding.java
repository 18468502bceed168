/*
 * Gives an item_select_title row a typed handle to its one TextView, with a LinearLayout as root.
 * inflate builds the view tree and hands it to bind. bind fails fast with a NullPointerException
 * naming the view when the TextView is absent.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

/**
 * Binding for item_select_title.
 */
public final class ItemSelectTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemSelectTitle;

  private ItemSelectTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvItemSelectTitle) {
    this.rootView = rootView;
    this.tvItemSelectTitle = tvItemSelectTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument inflate calls this with no parent and false, so the root then gets default
   * layout params instead of ones derived from a container.
   */
  @NonNull
  public static ItemSelectTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_item_select_title;
      TextView tvItemSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSelectTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; a root of another type fails
      // here with ClassCastException.
      return new ItemSelectTitleBinding((LinearLayout) rootView, tvItemSelectTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
