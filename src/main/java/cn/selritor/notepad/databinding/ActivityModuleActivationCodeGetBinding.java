/*
 * Binds the image, title bar and text view of activity_module_activation_code_get to final fields.
 * The inflate overloads create the view tree and pass its root to bind. bind requires all three
 * ids to be present and reports the first one missing by resource name.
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
import cn.selritor.notepad.widget.LayoutTitleActivity;

/**
 * Binding for activity_module_activation_code_get.
 */
public final class ActivityModuleActivationCodeGetBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout, since bind casts its argument before constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgType;

  @NonNull
  public final LayoutTitleActivity layoutTitle;

  @NonNull
  public final TextView title;

  private ActivityModuleActivationCodeGetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgType, @NonNull LayoutTitleActivity layoutTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.imgType = imgType;
    this.layoutTitle = layoutTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attach.
   */
  @NonNull
  public static ActivityModuleActivationCodeGetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModuleActivationCodeGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, not parent. Attachment,
    // when requested, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_module_activation_code_get, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks R.id.img_type, R.id.layout_title and R.id.title in that order. For example, if img_type
   * exists but layout_title does not, the block is left at the second check and the message names
   * layout_title.
   */
  @NonNull
  public static ActivityModuleActivationCodeGetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_type;
      ImageView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LayoutTitleActivity layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityModuleActivationCodeGetBinding((ConstraintLayout) rootView, imgType,
          layoutTitle, title);
    }
    // Builds the message from the id left in id at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
