/*
 * Inflates the item_note_material_folder layout and keeps typed references to its ConstraintLayout
 * root and five child views, so callers read fields instead of repeating lookups. Both inflate
 * overloads end in bind, and bind can also wrap a view that was inflated elsewhere. bind looks up
 * each child by id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find, so any constructed instance has every field set. All fields are final and assigned
 * once in the private constructor, which only bind calls.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

public final class ItemNoteMaterialFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemNoteMaterialFolder;

  @NonNull
  public final ImageView ivItemNoteMaterialFolderSwitch;

  @NonNull
  public final LinearLayout llItemNoteMaterialFolder;

  @NonNull
  public final TextView tvItemNoteMaterialFolderName;

  @NonNull
  public final TextView tvItemNoteMaterialFolderTime;

  private ItemNoteMaterialFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemNoteMaterialFolder, @NonNull ImageView ivItemNoteMaterialFolderSwitch,
      @NonNull LinearLayout llItemNoteMaterialFolder, @NonNull TextView tvItemNoteMaterialFolderName,
      @NonNull TextView tvItemNoteMaterialFolderTime) {
    this.rootView = rootView;
    this.ivItemNoteMaterialFolder = ivItemNoteMaterialFolder;
    this.ivItemNoteMaterialFolderSwitch = ivItemNoteMaterialFolderSwitch;
    this.llItemNoteMaterialFolder = llItemNoteMaterialFolder;
    this.tvItemNoteMaterialFolderName = tvItemNoteMaterialFolderName;
    this.tvItemNoteMaterialFolderTime = tvItemNoteMaterialFolderTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteMaterialFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is attached to
    // nothing; the caller must add it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteMaterialFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, and attaching, when asked, happens on the next lines. A non-null parent still
    // supplies the layout params for the root.
    View root = inflater.inflate(R.layout.item_note_material_folder, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteMaterialFolderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_item_note_material_folder;
      ImageView ivItemNoteMaterialFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivItemNoteMaterialFolder == null) {
        break missingId;
      }

      id = R.id.iv_item_note_material_folder_switch;
      ImageView ivItemNoteMaterialFolderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivItemNoteMaterialFolderSwitch == null) {
        break missingId;
      }

      id = R.id.ll_item_note_material_folder;
      LinearLayout llItemNoteMaterialFolder = ViewBindings.findChildViewById(rootView, id);
      if (llItemNoteMaterialFolder == null) {
        break missingId;
      }

      id = R.id.tv_item_note_material_folder_name;
      TextView tvItemNoteMaterialFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNoteMaterialFolderName == null) {
        break missingId;
      }

      id = R.id.tv_item_note_material_folder_time;
      TextView tvItemNoteMaterialFolderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNoteMaterialFolderTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, as happens when
      // a view from another layout is passed to bind.
      return new ItemNoteMaterialFolderBinding((ConstraintLayout) rootView,
          ivItemNoteMaterialFolder, ivItemNoteMaterialFolderSwitch, llItemNoteMaterialFolder,
          tvItemNoteMaterialFolderName, tvItemNoteMaterialFolderTime);
    }
    // Example: if the first lookup succeeds and the switch image is absent, id still holds
    // R.id.iv_item_note_material_folder_switch, and the message ends with its full resource name
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
