/*
 * Gives typed access to the dialog_select_country layout. Its root is a RelativeLayout that also
 * serves as clOutsideView, and five more child views are found by id. inflate builds the tree and
 * passes its root to bind. bind casts the root, looks up the children in order, and throws a
 * NullPointerException naming the first missing id.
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
 * Only bind constructs instances, and all fields are final.
 */
public final class DialogSelectCountryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  private DialogSelectCountryBinding(@NonNull RelativeLayout rootView,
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
   * Returns the same object as clOutsideView, since bind passes the root for both.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the layout root comes back; attachToParent true then needs a
   * non-null parent for addView.
   */
  @NonNull
  public static DialogSelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectCountryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Not looked up: this field is the root itself, which a search of the root's descendants
      // would never return. This cast runs before any lookup, so a root that is not a
      // RelativeLayout throws ClassCastException at once, ahead of any missing-view check.
      RelativeLayout clOutsideView = (RelativeLayout) rootView;

      // id is first assigned here, and every break follows an assignment, so id always holds the
      // failed lookup's id when the throw is reached.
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

      return new DialogSelectCountryBinding((RelativeLayout) rootView, clOutsideView,
          ivSelectDialogClose, llSelectDialogTitleArea, rcvSelectedList, tvSelectDialogFirstTitle,
          tvSelectDialogSecTitle);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
