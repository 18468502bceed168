/*
 * Binds the activity_edit_data layout, exposing its EditText, LayoutTitleActivity and TextView
 * children as non-null fields beside the ConstraintLayout root. Either inflate overload ends in
 * bind, which looks up the three children in order and throws a NullPointerException naming the
 * first ID it cannot find.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.LayoutTitleActivity;

public final class ActivityEditDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etEditData;

  @NonNull
  public final LayoutTitleActivity layoutTitleEditData;

  @NonNull
  public final TextView tvEditDataFinish;

  /**
   * Reached only from bind, after all three lookups have returned non-null views.
   */
  private ActivityEditDataBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etEditData,
      @NonNull LayoutTitleActivity layoutTitleEditData, @NonNull TextView tvEditDataFinish) {
    this.rootView = rootView;
    this.etEditData = etEditData;
    this.layoutTitleEditData = layoutTitleEditData;
    this.tvEditDataFinish = tvEditDataFinish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated root instead of parent. parent is passed only
    // to build layout params, and the optional attach happens next through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break from any check lands after this block with id still set to the ID that failed, for
    // example R.id.layout_title_edit_data if only the EditText was found.
    missingId: {
      id = R.id.et_edit_data;
      EditText etEditData = ViewBindings.findChildViewById(rootView, id);
      if (etEditData == null) {
        break missingId;
      }

      id = R.id.layout_title_edit_data;
      LayoutTitleActivity layoutTitleEditData = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleEditData == null) {
        break missingId;
      }

      id = R.id.tv_edit_data_finish;
      TextView tvEditDataFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvEditDataFinish == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ActivityEditDataBinding((ConstraintLayout) rootView, etEditData,
          layoutTitleEditData, tvEditDataFinish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
