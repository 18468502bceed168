/*
 * Gives typed access to the root of the dialog_share_book layout and four child views: a
 * RecyclerView and three TextViews. inflate produces the tree, and bind resolves each child by id.
 * The binding is built only when all four exist; a missing one raises a NullPointerException
 * naming its id.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

/**
 * Final fields are set once through the private constructor, and bind is the only way to create an
 * instance.
 */
public final class DialogShareBookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvShareBookBooklist;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCommonDialogTitle;

  @NonNull
  public final TextView tvOk;

  private DialogShareBookBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvShareBookBooklist, @NonNull TextView tvCancel,
      @NonNull TextView tvCommonDialogTitle, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.rvShareBookBooklist = rvShareBookBooklist;
    this.tvCancel = tvCancel;
    this.tvCommonDialogTitle = tvCommonDialogTitle;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters during inflation. Attaching is a separate addView call,
   * so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static DialogShareBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBookBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookup order is rv_share_book_booklist, tv_cancel, tv_common_dialog_title, tv_ok. If
    // tv_cancel and tv_ok are both gone, the message names tv_cancel.
    missingId: {
      id = R.id.rv_share_book_booklist;
      RecyclerView rvShareBookBooklist = ViewBindings.findChildViewById(rootView, id);
      if (rvShareBookBooklist == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_common_dialog_title;
      TextView tvCommonDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException here, after
      // all lookups pass.
      return new DialogShareBookBinding((RelativeLayout) rootView, rvShareBookBooklist, tvCancel,
          tvCommonDialogTitle, tvOk);
    }
    // For example "cn.selritor.notepad:id/tv_ok" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
