/*
 * Binds a country-selection dialog row: a LinearLayout root carrying a check-mark image and a
 * content text view. Inflation routes through bind, which finds the two children by id and exposes
 * the root again as llItemCollect.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

public final class ItemSelectCountryDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelectDialogItemChecked;

  /**
   * Same object as rootView, assigned in bind from the root rather than found by id.
   */
  @NonNull
  public final LinearLayout llItemCollect;

  @NonNull
  public final TextView tvSelectDialogItemContent;

  private ItemSelectCountryDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelectDialogItemChecked, @NonNull LinearLayout llItemCollect,
      @NonNull TextView tvSelectDialogItemContent) {
    this.rootView = rootView;
    this.ivSelectDialogItemChecked = ivSelectDialogItemChecked;
    this.llItemCollect = llItemCollect;
    this.tvSelectDialogItemContent = tvSelectDialogItemContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectCountryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectCountryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params without attaching; the flag below decides whether the row is
    // added, and a null parent there throws.
    View root = inflater.inflate(R.layout.item_select_country_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectCountryDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The check mark is looked up first, so if it and the content text are both missing, the
      // error names the check mark.
      id = R.id.iv_select_dialog_item_checked;
      ImageView ivSelectDialogItemChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectDialogItemChecked == null) {
        break missingId;
      }

      // Cast of the root between the two lookups; it leaves id untouched and throws
      // ClassCastException for a root that is not a LinearLayout.
      LinearLayout llItemCollect = (LinearLayout) rootView;

      id = R.id.tv_select_dialog_item_content;
      TextView tvSelectDialogItemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDialogItemContent == null) {
        break missingId;
      }

      return new ItemSelectCountryDialogBinding((LinearLayout) rootView, ivSelectDialogItemChecked,
          llItemCollect, tvSelectDialogItemContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
