/*
 * Binds a level-picker row: a ConstraintLayout root with two images, a title text view and a plain
 * View. Both inflate overloads inflate the layout and pass the root to bind, which resolves the
 * four children by id in order and, if one is absent, throws an exception naming that id's
 * resource.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

public final class ItemSelectLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemSelectLevel;

  @NonNull
  public final ImageView ivItemSelectLevelColor;

  @NonNull
  public final TextView tvItemSelectLevelTitle;

  /**
   * Declared as a plain View, so the lookup does no narrowing cast and any view type carrying this
   * id is accepted.
   */
  @NonNull
  public final View viewItemSelectLevel;

  private ItemSelectLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemSelectLevel, @NonNull ImageView ivItemSelectLevelColor,
      @NonNull TextView tvItemSelectLevelTitle, @NonNull View viewItemSelectLevel) {
    this.rootView = rootView;
    this.ivItemSelectLevel = ivItemSelectLevel;
    this.ivItemSelectLevelColor = ivItemSelectLevelColor;
    this.tvItemSelectLevelTitle = tvItemSelectLevelTitle;
    this.viewItemSelectLevel = viewItemSelectLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; adding the view happens below when requested, and
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectLevelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; for example, if only view_item_select_level is missing, the
    // three earlier checks pass and id holds that view's id when the block breaks.
    missingId: {
      id = R.id.iv_item_select_level;
      ImageView ivItemSelectLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSelectLevel == null) {
        break missingId;
      }

      id = R.id.iv_item_select_level_color;
      ImageView ivItemSelectLevelColor = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSelectLevelColor == null) {
        break missingId;
      }

      id = R.id.tv_item_select_level_title;
      TextView tvItemSelectLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSelectLevelTitle == null) {
        break missingId;
      }

      id = R.id.view_item_select_level;
      View viewItemSelectLevel = ViewBindings.findChildViewById(rootView, id);
      if (viewItemSelectLevel == null) {
        break missingId;
      }

      // The root is cast only after all four children are found; a root of another type throws
      // ClassCastException here.
      return new ItemSelectLevelBinding((ConstraintLayout) rootView, ivItemSelectLevel,
          ivItemSelectLevelColor, tvItemSelectLevelTitle, viewItemSelectLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
