/*
 * Gives typed access to the root of the dialog_upload_offline_data_dialog layout and five child
 * views: an ImageView, a ProgressBar and three TextViews. inflate creates the tree and passes its
 * root to bind. bind resolves every child and builds the binding only if none is missing;
 * otherwise it throws a NullPointerException carrying the missing id's name.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

/**
 * All fields are final and assigned once; instances come only from bind.
 */
public final class DialogUploadOfflineDataDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCommonDialogClose;

  @NonNull
  public final ProgressBar pbCommonDialogProgress;

  @NonNull
  public final TextView tvCommonDialogProgressTip;

  @NonNull
  public final TextView tvCommonDialogSectitle;

  @NonNull
  public final TextView tvCommonDialogTitle;

  private DialogUploadOfflineDataDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCommonDialogClose, @NonNull ProgressBar pbCommonDialogProgress,
      @NonNull TextView tvCommonDialogProgressTip, @NonNull TextView tvCommonDialogSectitle,
      @NonNull TextView tvCommonDialogTitle) {
    this.rootView = rootView;
    this.ivCommonDialogClose = ivCommonDialogClose;
    this.pbCommonDialogProgress = pbCommonDialogProgress;
    this.tvCommonDialogProgressTip = tvCommonDialogProgressTip;
    this.tvCommonDialogSectitle = tvCommonDialogSectitle;
    this.tvCommonDialogTitle = tvCommonDialogTitle;
  }

  /**
   * Typed as RelativeLayout, matching the cast bind applies to the root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadOfflineDataDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so the layout root is returned and parent only shapes its layout
   * parameters. addView then needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static DialogUploadOfflineDataDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_upload_offline_data_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadOfflineDataDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out here with id left at the failed lookup's id; the return at the
    // block's end is the only successful exit.
    missingId: {
      // Lookups stop at the first miss. With tv_common_dialog_sectitle and tv_common_dialog_title
      // both absent, sectitle is named because it is searched first.
      id = R.id.iv_common_dialog_close;
      ImageView ivCommonDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCommonDialogClose == null) {
        break missingId;
      }

      id = R.id.pb_common_dialog_progress;
      ProgressBar pbCommonDialogProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbCommonDialogProgress == null) {
        break missingId;
      }

      id = R.id.tv_common_dialog_progress_tip;
      TextView tvCommonDialogProgressTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonDialogProgressTip == null) {
        break missingId;
      }

      id = R.id.tv_common_dialog_sectitle;
      TextView tvCommonDialogSectitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonDialogSectitle == null) {
        break missingId;
      }

      id = R.id.tv_common_dialog_title;
      TextView tvCommonDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonDialogTitle == null) {
        break missingId;
      }

      return new DialogUploadOfflineDataDialogBinding((RelativeLayout) rootView, ivCommonDialogClose,
          pbCommonDialogProgress, tvCommonDialogProgressTip, tvCommonDialogSectitle,
          tvCommonDialogTitle);
    }
    // getResourceName maps the int id to a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
