/*
 * Binds the pop_date layout: a DateTimePicker from the com.loper7 date picker library plus cancel
 * and confirm text views inside a LinearLayout. The inflate overloads inflate the layout and hand
 * the root to bind. bind looks each view up by id and builds the binding only after all three
 * succeed. A missing view ends in a NullPointerException that names it.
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

import com.loper7.date_picker.DateTimePicker;

/**
 * Binding for pop_date.
 */
public final class PopDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the library picker; if the view at R.id.picker is some other class, the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final DateTimePicker picker;

  @NonNull
  public final TextView tvPopupDateCancel;

  @NonNull
  public final TextView tvPopupDateSure;

  private PopDateBinding(@NonNull LinearLayout rootView, @NonNull DateTimePicker picker,
      @NonNull TextView tvPopupDateCancel, @NonNull TextView tvPopupDateSure) {
    this.rootView = rootView;
    this.picker = picker;
    this.tvPopupDateCancel = tvPopupDateCancel;
    this.tvPopupDateSure = tvPopupDateSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's XML layout_ attributes are not turned into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters; attaching is left to the
    // addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDateBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks is picker, cancel, confirm; when the picker is absent, the two text views
    // are never searched.
    missingId: {
      id = R.id.picker;
      DateTimePicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.tv_popup_date_cancel;
      TextView tvPopupDateCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupDateCancel == null) {
        break missingId;
      }

      id = R.id.tv_popup_date_sure;
      TextView tvPopupDateSure = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupDateSure == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast fails.
      return new PopDateBinding((LinearLayout) rootView, picker, tvPopupDateCancel,
          tvPopupDateSure);
    }
    // Resolves the stored id to its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
