/*
 * Wraps the pop_table_operate layout: text views for attribute, cancel, copy and group, plus a
 * plain View named divider1, under a LinearLayout. Both inflate overloads lead to bind. bind
 * resolves the five children in a fixed order and builds the binding only after every one is
 * found. A missing child stops the lookup and raises a NullPointerException with its resource
 * name.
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
 * Binding for pop_table_operate.
 */
public final class PopTableOperateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attribute;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView copy;

  /**
   * Held as a plain View, so any widget class at R.id.divider1 passes the lookup.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final TextView group;

  private PopTableOperateBinding(@NonNull LinearLayout rootView, @NonNull TextView attribute,
      @NonNull TextView cancel, @NonNull TextView copy, @NonNull View divider1,
      @NonNull TextView group) {
    this.rootView = rootView;
    this.attribute = attribute;
    this.cancel = cancel;
    this.copy = copy;
    this.divider1 = divider1;
    this.group = group;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTableOperateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no layout parameters come from the root's XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTableOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; addView does the attaching and fails on a
    // null parent.
    View root = inflater.inflate(R.layout.pop_table_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTableOperateBinding bind(@NonNull View rootView) {
    int id;
    // Checks attribute, cancel, copy, divider1, group in that order; if copy is missing, divider1
    // and group are never searched and the error names copy.
    missingId: {
      id = R.id.attribute;
      TextView attribute = ViewBindings.findChildViewById(rootView, id);
      if (attribute == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.copy;
      TextView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.group;
      TextView group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      // A non-LinearLayout root makes this cast throw ClassCastException.
      return new PopTableOperateBinding((LinearLayout) rootView, attribute, cancel, copy, divider1,
          group);
    }
    // Resolves the id left by the break into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
