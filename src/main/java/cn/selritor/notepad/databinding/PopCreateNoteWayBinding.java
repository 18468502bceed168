/*
 * Wraps the pop_create_note_way layout, a LinearLayout holding two text views named custom and
 * scan. Both inflate methods end in bind. bind looks up each child and throws before any object
 * exists if one is absent. The two text views are then reachable as final fields.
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
 * Binding for pop_create_note_way.
 */
public final class PopCreateNoteWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView custom;

  @NonNull
  public final TextView scan;

  private PopCreateNoteWayBinding(@NonNull LinearLayout rootView, @NonNull TextView custom,
      @NonNull TextView scan) {
    this.rootView = rootView;
    this.custom = custom;
    this.scan = scan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCreateNoteWayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root without layout parameters derived from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCreateNoteWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens through addView only when asked, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.pop_create_note_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCreateNoteWayBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run custom then scan; the first null breaks out with id naming that view, so a
    // layout lacking both reports only custom.
    missingId: {
      id = R.id.custom;
      TextView custom = ViewBindings.findChildViewById(rootView, id);
      if (custom == null) {
        break missingId;
      }

      id = R.id.scan;
      TextView scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new PopCreateNoteWayBinding((LinearLayout) rootView, custom, scan);
    }
    // The exception message carries the resource name of whichever id the break left in place.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
