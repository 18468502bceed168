/*
 * Gives typed access to the four text views of the mark tip popup: cancel, delete, publish and
 * send entries under a LinearLayout root. Both inflate overloads lead into bind, which checks the
 * four children in a fixed order and builds the binding only when all of them are present.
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

/**
 * Binding for popup_mark_tip.
 */
public final class PopupMarkTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPopupMarkTipCancel;

  @NonNull
  public final TextView tvPopupMarkTipDelete;

  @NonNull
  public final TextView tvPopupMarkTipPublish;

  @NonNull
  public final TextView tvPopupMarkTipSend;

  private PopupMarkTipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPopupMarkTipCancel, @NonNull TextView tvPopupMarkTipDelete,
      @NonNull TextView tvPopupMarkTipPublish, @NonNull TextView tvPopupMarkTipSend) {
    this.rootView = rootView;
    this.tvPopupMarkTipCancel = tvPopupMarkTipCancel;
    this.tvPopupMarkTipDelete = tvPopupMarkTipDelete;
    this.tvPopupMarkTipPublish = tvPopupMarkTipPublish;
    this.tvPopupMarkTipSend = tvPopupMarkTipSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMarkTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMarkTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while the root
    // stays detached. attachToParent true then adds the root explicitly, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.popup_mark_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMarkTipBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so leaving the block reports exactly the child
    // that failed. If cancel and delete resolve but publish is missing, the exception names
    // tv_popup_mark_tip_publish and send is never searched.
    missingId: {
      id = R.id.tv_popup_mark_tip_cancel;
      TextView tvPopupMarkTipCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupMarkTipCancel == null) {
        break missingId;
      }

      id = R.id.tv_popup_mark_tip_delete;
      TextView tvPopupMarkTipDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupMarkTipDelete == null) {
        break missingId;
      }

      id = R.id.tv_popup_mark_tip_publish;
      TextView tvPopupMarkTipPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupMarkTipPublish == null) {
        break missingId;
      }

      id = R.id.tv_popup_mark_tip_send;
      TextView tvPopupMarkTipSend = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupMarkTipSend == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root type fails here with
      // ClassCastException instead of the missing-view error.
      return new PopupMarkTipBinding((LinearLayout) rootView, tvPopupMarkTipCancel,
          tvPopupMarkTipDelete, tvPopupMarkTipPublish, tvPopupMarkTipSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
