/*
 * Binds a plain dialog row: a LinearLayout root, exposed also as llItemCollect, with one content
 * text view found by id in bind.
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

public final class ItemSelectDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItemCollect;

  @NonNull
  public final TextView tvSelectDialogItemContent;

  private ItemSelectDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItemCollect, @NonNull TextView tvSelectDialogItemContent) {
    this.rootView = rootView;
    this.llItemCollect = llItemCollect;
    this.tvSelectDialogItemContent = tvSelectDialogItemContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params only; when attachToParent is true the parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by cast, before id is set; the only break follows the content lookup,
      // so id is assigned whenever the error path runs.
      LinearLayout llItemCollect = (LinearLayout) rootView;

      id = R.id.tv_select_dialog_item_content;
      TextView tvSelectDialogItemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDialogItemContent == null) {
        break missingId;
      }

      // Root and llItemCollect are passed as the same object.
      return new ItemSelectDialogBinding((LinearLayout) rootView, llItemCollect,
          tvSelectDialogItemContent);
    }
    // The one view this can name is tv_select_dialog_item_content, the only id searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
