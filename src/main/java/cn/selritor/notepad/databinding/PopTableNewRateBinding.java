/*
 * Binds the pop_table_new_rate layout: three CheckableTextView options, level1 to level3, between
 * cancel and confirm text views in a LinearLayout. The two inflate methods inflate the layout and
 * pass the root to bind. bind finds all five children by id before constructing the binding, so
 * every field is set together. The first absent child ends the lookup with a NullPointerException
 * naming its resource.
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
import cn.selritor.notepad.widget.CheckableTextView;

/**
 * Binding for pop_table_new_rate.
 */
public final class PopTableNewRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * Custom widget type; bind assigns the found view straight to this type, so a different class at
   * R.id.level1 throws ClassCastException.
   */
  @NonNull
  public final CheckableTextView level1;

  @NonNull
  public final CheckableTextView level2;

  @NonNull
  public final CheckableTextView level3;

  @NonNull
  public final TextView sure;

  private PopTableNewRateBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull CheckableTextView level1, @NonNull CheckableTextView level2,
      @NonNull CheckableTextView level3, @NonNull TextView sure) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.level1 = level1;
    this.level2 = level2;
    this.level3 = level3;
    this.sure = sure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTableNewRateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without XML-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTableNewRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; addView below does it on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.pop_table_new_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTableNewRateBinding bind(@NonNull View rootView) {
    int id;
    // Order is cancel, level1, level2, level3, sure. If level2 and sure are both missing, the
    // break at level2 means the message names level2 and sure is never looked up.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.level1;
      CheckableTextView level1 = ViewBindings.findChildViewById(rootView, id);
      if (level1 == null) {
        break missingId;
      }

      id = R.id.level2;
      CheckableTextView level2 = ViewBindings.findChildViewById(rootView, id);
      if (level2 == null) {
        break missingId;
      }

      id = R.id.level3;
      CheckableTextView level3 = ViewBindings.findChildViewById(rootView, id);
      if (level3 == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, otherwise the cast throws.
      return new PopTableNewRateBinding((LinearLayout) rootView, cancel, level1, level2, level3,
          sure);
    }
    // The resource name of the id in place at the break forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
