/*
 * Wraps the item_voice_comment layout, whose ConstraintLayout root has no children exposed, so the
 * binding holds only the root. The inflate overloads inflate the layout and pass it to bind, which
 * has no IDs to look up.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.selritor.notepad.R;

public final class ItemVoiceCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemVoiceCommentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_voice_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceCommentBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only null guard. A
    // non-null root of another type fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemVoiceCommentBinding((ConstraintLayout) rootView);
  }
}
