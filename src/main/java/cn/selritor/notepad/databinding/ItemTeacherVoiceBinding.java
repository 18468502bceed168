/*
 * Binds the item_teacher_voice layout, whose root is a CheckableConstraintLayout holding a
 * CircleImageView and two TextViews. Inflation hands the root to bind, which casts it and then
 * looks up the portrait, name and nick views in that order. It stops at the first view not found
 * and throws a NullPointerException with that view's resource name. An instance is built only when
 * all three are found.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.CheckableConstraintLayout;
import cn.selritor.notepad.widget.CircleImageView;

public final class ItemTeacherVoiceBinding implements ViewBinding {
  @NonNull
  private final CheckableConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching for a child.
   */
  @NonNull
  public final CheckableConstraintLayout clItemTeacher;

  @NonNull
  public final CircleImageView ivItemPortrait;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemNick;

  /**
   * bind checks every argument before this runs; the first two are the same view.
   */
  private ItemTeacherVoiceBinding(@NonNull CheckableConstraintLayout rootView,
      @NonNull CheckableConstraintLayout clItemTeacher, @NonNull CircleImageView ivItemPortrait,
      @NonNull TextView tvItemName, @NonNull TextView tvItemNick) {
    this.rootView = rootView;
    this.clItemTeacher = clItemTeacher;
    this.ivItemPortrait = ivItemPortrait;
    this.tvItemName = tvItemName;
    this.tvItemNick = tvItemNick;
  }

  @Override
  @NonNull
  public CheckableConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeacherVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ItemTeacherVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_teacher_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeacherVoiceBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast comes first, so a root of another type throws ClassCastException before any child
      // lookup.
      CheckableConstraintLayout clItemTeacher = (CheckableConstraintLayout) rootView;

      id = R.id.iv_item_portrait;
      CircleImageView ivItemPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivItemPortrait == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_item_nick;
      TextView tvItemNick = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNick == null) {
        break missingId;
      }

      return new ItemTeacherVoiceBinding((CheckableConstraintLayout) rootView, clItemTeacher,
          ivItemPortrait, tvItemName, tvItemNick);
    }
    // id is the one whose lookup returned null; for example, with the portrait found but
    // tv_item_name absent, the message names tv_item_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
