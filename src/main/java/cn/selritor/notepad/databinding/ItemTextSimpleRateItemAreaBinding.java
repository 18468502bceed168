/*
 * Wraps the item_text_simple_rate_item_area layout, whose root is a LinearLayout holding two
 * CheckableTextView children, methodValue and text, so callers reach them as fields instead of by
 * repeated lookup. Both inflate overloads end in bind, which can also be handed an already
 * inflated view. bind either returns a complete binding or throws a NullPointerException that
 * names the first absent ID.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.CheckableTextView;

public final class ItemTextSimpleRateItemAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckableTextView methodValue;

  @NonNull
  public final CheckableTextView text;

  private ItemTextSimpleRateItemAreaBinding(@NonNull LinearLayout rootView,
      @NonNull CheckableTextView methodValue, @NonNull CheckableTextView text) {
    this.rootView = rootView;
    this.methodValue = methodValue;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextSimpleRateItemAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextSimpleRateItemAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params. Attaching is left
    // to the next step, and asking to attach with a null parent fails there.
    View root = inflater.inflate(R.layout.item_text_simple_rate_item_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextSimpleRateItemAreaBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id on the view that was not found.
    // methodValue is tried before text, which decides which ID is reported when both are absent.
    missingId: {
      id = R.id.methodValue;
      CheckableTextView methodValue = ViewBindings.findChildViewById(rootView, id);
      if (methodValue == null) {
        break missingId;
      }

      id = R.id.text;
      CheckableTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemTextSimpleRateItemAreaBinding((LinearLayout) rootView, methodValue, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
