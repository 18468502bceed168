/*
 * Binds the item_text_simple_head layout, whose root is itself a CheckableTextView; bind looks up
 * no children and exposes that one view both as text and through getRoot.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.CheckableTextView;

public final class ItemTextSimpleHeadBinding implements ViewBinding {
  @NonNull
  private final CheckableTextView rootView;

  /**
   * Same object as rootView; there is no separate child view.
   */
  @NonNull
  public final CheckableTextView text;

  private ItemTextSimpleHeadBinding(@NonNull CheckableTextView rootView,
      @NonNull CheckableTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public CheckableTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextSimpleHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextSimpleHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_text_simple_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextSimpleHeadBinding bind(@NonNull View rootView) {
    // A null root is reported here; otherwise the only possible failure is ClassCastException when
    // the root is not a CheckableTextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast twice, once for text and once for rootView, giving two references to a
    // single view.
    CheckableTextView text = (CheckableTextView) rootView;

    return new ItemTextSimpleHeadBinding((CheckableTextView) rootView, text);
  }
}
