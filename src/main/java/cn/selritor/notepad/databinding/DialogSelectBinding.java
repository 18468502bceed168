/*
 * Gives typed access to the root of the dialog_select layout and six child views. inflate builds
 * the tree and hands its root to bind. bind finds each child by id and builds the binding only
 * when none is missing; otherwise it throws a NullPointerException naming the id.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

/**
 * Instances come only from bind, and every field is final, so the references never change after
 * construction.
 */
public final class DialogSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout clOutsideView;

  @NonNull
  public final ImageView ivSelectDialogClose;

  @NonNull
  public final LinearLayout llSelectDialogTitleArea;

  @NonNull
  public final RecyclerView rcvSelectedList;

  @NonNull
  public final TextView tvSelectDialogFirstTitle;

  @NonNull
  public final TextView tvSelectDialogSecTitle;

  private DialogSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout clOutsideView, @NonNull ImageView ivSelectDialogClose,
      @NonNull LinearLayout llSelectDialogTitleArea, @NonNull RecyclerView rcvSelectedList,
      @NonNull TextView tvSelectDialogFirstTitle, @NonNull TextView tvSelectDialogSecTitle) {
    this.rootView = rootView;
    this.clOutsideView = clOutsideView;
    this.ivSelectDialogClose = ivSelectDialogClose;
    this.llSelectDialogTitleArea = llSelectDialogTitleArea;
    this.rcvSelectedList = rcvSelectedList;
    this.tvSelectDialogFirstTitle = tvSelectDialogFirstTitle;
    this.tvSelectDialogSecTitle = tvSelectDialogSecTitle;
  }

  /**
   * Returns the root typed as LinearLayout, the type bind casts it to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach, so it returns the layout's root, and parent only lends
   * layout parameters. With attachToParent true, parent must be non-null, and addView runs before
   * bind can fail.
   */
  @NonNull
  public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout and must hold all six ids among its descendants. The lookup
   * searches below the root and does not match the root itself.
   */
  @NonNull
  public static DialogSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Leaving this block by break always means a lookup failed; success leaves it only through the
    // return at its end.
    missingId: {
      id = R.id.cl_outside_view;
      RelativeLayout clOutsideView = ViewBindings.findChildViewById(rootView, id);
      if (clOutsideView == null) {
        break missingId;
      }

      id = R.id.iv_select_dialog_close;
      ImageView ivSelectDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectDialogClose == null) {
        break missingId;
      }

      id = R.id.ll_select_dialog_title_area;
      LinearLayout llSelectDialogTitleArea = ViewBindings.findChildViewById(rootView, id);
      if (llSelectDialogTitleArea == null) {
        break missingId;
      }

      id = R.id.rcv_selected_list;
      RecyclerView rcvSelectedList = ViewBindings.findChildViewById(rootView, id);
      if (rcvSelectedList == null) {
        break missingId;
      }

      id = R.id.tv_select_dialog_first_title;
      TextView tvSelectDialogFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDialogFirstTitle == null) {
        break missingId;
      }

      id = R.id.tv_select_dialog_sec_title;
      TextView tvSelectDialogSecTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDialogSecTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded, so no constructor argument is null.
      return new DialogSelectBinding((LinearLayout) rootView, clOutsideView, ivSelectDialogClose,
          llSelectDialogTitleArea, rcvSelectedList, tvSelectDialogFirstTitle, tvSelectDialogSecTitle);
    }
    // The message carries the full resource name, for example
    // "cn.selritor.notepad:id/rcv_selected_list".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException although nothing was dereferenced, so code
    // guarding against a mismatched layout has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
