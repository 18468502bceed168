/*
 * Binds the item_table_area layout, whose RelativeLayout root holds one TextView with id text.
 * bind casts the root, finds text below it, and throws a NullPointerException naming the id when
 * text is absent. Both inflate overloads end in bind.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

public final class ItemTableAreaBinding implements ViewBinding {
  /**
   * Returned by getRoot; the public rootView field points to the same RelativeLayout, so the two
   * names are aliases.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView text;

  private ItemTableAreaBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout rootView,
      @NonNull TextView text) {
    this.root = root;
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTableAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTableAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root; it is added to parent below
    // only when asked, and a null parent then throws.
    View root = inflater.inflate(R.layout.item_table_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTableAreaBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast happens before the lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than the missing-id error.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemTableAreaBinding((RelativeLayout) rootView, rootView1, text);
    }
    // id can only be R.id.text here, the sole lookup in this binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
