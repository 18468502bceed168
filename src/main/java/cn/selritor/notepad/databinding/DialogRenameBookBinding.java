/*
 * Gives typed access to the root of the dialog_rename_book layout and the fourteen child views it
 * must contain, so callers use fields rather than searching by id. Either inflate method builds
 * the view tree and passes its root to bind. bind looks up each child in turn and calls the
 * private constructor only when all are found, so a finished instance never holds a null field. A
 * tree lacking any expected id fails inside bind with a NullPointerException naming that id.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

/**
 * Every field is final and set once by the private constructor, and bind is that constructor's
 * only caller, so instances exist only for trees that passed every lookup.
 */
public final class DialogRenameBookBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object handed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider11;

  @NonNull
  public final View divider111;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView tvPopupRenameBookBack;

  @NonNull
  public final TextView tvPopupRenameBookCancel;

  @NonNull
  public final TextView tvPopupRenameBookDelete;

  @NonNull
  public final TextView tvPopupRenameBookDownload;

  @NonNull
  public final TextView tvPopupRenameBookEdit;

  @NonNull
  public final TextView tvPopupRenameBookRename;

  @NonNull
  public final TextView tvPopupRenameBookShare;

  @NonNull
  public final View viewPopupRenameBookDivider;

  private DialogRenameBookBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout cl,
      @NonNull LinearLayout container, @NonNull View divider1, @NonNull View divider11,
      @NonNull View divider111, @NonNull View divider2, @NonNull TextView tvPopupRenameBookBack,
      @NonNull TextView tvPopupRenameBookCancel, @NonNull TextView tvPopupRenameBookDelete,
      @NonNull TextView tvPopupRenameBookDownload, @NonNull TextView tvPopupRenameBookEdit,
      @NonNull TextView tvPopupRenameBookRename, @NonNull TextView tvPopupRenameBookShare,
      @NonNull View viewPopupRenameBookDivider) {
    this.rootView = rootView;
    this.cl = cl;
    this.container = container;
    this.divider1 = divider1;
    this.divider11 = divider11;
    this.divider111 = divider111;
    this.divider2 = divider2;
    this.tvPopupRenameBookBack = tvPopupRenameBookBack;
    this.tvPopupRenameBookCancel = tvPopupRenameBookCancel;
    this.tvPopupRenameBookDelete = tvPopupRenameBookDelete;
    this.tvPopupRenameBookDownload = tvPopupRenameBookDownload;
    this.tvPopupRenameBookEdit = tvPopupRenameBookEdit;
    this.tvPopupRenameBookRename = tvPopupRenameBookRename;
    this.tvPopupRenameBookShare = tvPopupRenameBookShare;
    this.viewPopupRenameBookDivider = viewPopupRenameBookDivider;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use layout-specific
   * methods on the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has no container to build layout parameters from, so layout_
   * attributes on the layout's root element are dropped.
   */
  @NonNull
  public static DialogRenameBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so the inflater returns the layout's own root, which
   * bind needs; a parent passed here only supplies layout parameters. Attaching is done by hand
   * with addView, so attachToParent true requires a non-null parent. The view is attached before
   * bind runs, so a failing bind leaves it in the parent.
   */
  @NonNull
  public static DialogRenameBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rename_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry this layout's ids, not only one from inflate. The
   * root must also be a LinearLayout, or the cast before the constructor call throws
   * ClassCastException.
   */
  @NonNull
  public static DialogRenameBookBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the id just searched,
    // so the code after the block can name the missing view. A full pass returns from inside the
    // block and never reaches the throw.
    missingId: {
      // Lookups run in field order and stop at the first miss, so only one view is reported. With
      // divider2 and tv_popup_rename_book_edit both absent, the message names divider2, and the
      // edit view is reported only once divider2 exists.
      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider11;
      View divider11 = ViewBindings.findChildViewById(rootView, id);
      if (divider11 == null) {
        break missingId;
      }

      id = R.id.divider111;
      View divider111 = ViewBindings.findChildViewById(rootView, id);
      if (divider111 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.tv_popup_rename_book_back;
      TextView tvPopupRenameBookBack = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupRenameBookBack == null) {
        break missingId;
      }

      id = R.id.tv_popup_rename_book_cancel;
      TextView tvPopupRenameBookCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupRenameBookCancel == null) {
        break missingId;
      }

      id = R.id.tv_popup_rename_book_delete;
      TextView tvPopupRenameBookDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupRenameBookDelete == null) {
        break missingId;
      }

      id = R.id.tv_popup_rename_book_download;
      TextView tvPopupRenameBookDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupRenameBookDownload == null) {
        break missingId;
      }

      id = R.id.tv_popup_rename_book_edit;
      TextView tvPopupRenameBookEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupRenameBookEdit == null) {
        break missingId;
      }

      id = R.id.tv_popup_rename_book_rename;
      TextView tvPopupRenameBookRename = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupRenameBookRename == null) {
        break missingId;
      }

      id = R.id.tv_popup_rename_book_share;
      TextView tvPopupRenameBookShare = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupRenameBookShare == null) {
        break missingId;
      }

      id = R.id.view_popup_rename_book_divider;
      View viewPopupRenameBookDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupRenameBookDivider == null) {
        break missingId;
      }

      // The root is cast only after all fourteen children are found, so a root of the wrong type
      // surfaces as ClassCastException rather than as the missing-view error.
      return new DialogRenameBookBinding((LinearLayout) rootView, cl, container, divider1, divider11,
          divider111, divider2, tvPopupRenameBookBack, tvPopupRenameBookCancel,
          tvPopupRenameBookDelete, tvPopupRenameBookDownload, tvPopupRenameBookEdit,
          tvPopupRenameBookRename, tvPopupRenameBookShare, viewPopupRenameBookDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
