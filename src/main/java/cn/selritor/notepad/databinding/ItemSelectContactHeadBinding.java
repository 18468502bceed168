/*
 * Binds a contact header layout: a ConstraintLayout root with a circular portrait and a name text
 * view. Both inflate overloads inflate the layout and call bind, which resolves the two children
 * by id and throws naming the first one not found.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.CircleImageView;

public final class ItemSelectContactHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivItemSelectContactHeadPortrait;

  @NonNull
  public final TextView tvItemSelectContactHeadName;

  private ItemSelectContactHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivItemSelectContactHeadPortrait,
      @NonNull TextView tvItemSelectContactHeadName) {
    this.rootView = rootView;
    this.ivItemSelectContactHeadPortrait = ivItemSelectContactHeadPortrait;
    this.tvItemSelectContactHeadName = tvItemSelectContactHeadName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectContactHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectContactHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still uses the parent to build layout params; the addView that
    // follows runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_contact_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectContactHeadBinding bind(@NonNull View rootView) {
    int id;
    // Portrait is checked before name, so id at the break is the one missing; if both are absent
    // the portrait id is reported.
    missingId: {
      id = R.id.iv_item_select_contact_head_portrait;
      CircleImageView ivItemSelectContactHeadPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSelectContactHeadPortrait == null) {
        break missingId;
      }

      id = R.id.tv_item_select_contact_head_name;
      TextView tvItemSelectContactHeadName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSelectContactHeadName == null) {
        break missingId;
      }

      // The root cast comes last, after both lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ItemSelectContactHeadBinding((ConstraintLayout) rootView,
          ivItemSelectContactHeadPortrait, tvItemSelectContactHeadName);
    }
    // Converts the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
