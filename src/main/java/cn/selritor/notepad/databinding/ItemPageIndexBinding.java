/*
 * Inflates the item_page_index layout and binds its LinearLayout root plus two child views.
 * llPageIndexContainer is not looked up; it is the root itself, so getRoot() and that field return
 * the same object. bind fails with a NullPointerException naming the first of the two looked-up
 * ids that is missing.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

public final class ItemPageIndexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPageIndexIndicator;

  @NonNull
  public final LinearLayout llPageIndexContainer;

  @NonNull
  public final TextView tvPageIndexNum;

  private ItemPageIndexBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPageIndexIndicator, @NonNull LinearLayout llPageIndexContainer,
      @NonNull TextView tvPageIndexNum) {
    this.rootView = rootView;
    this.ivPageIndexIndicator = ivPageIndexIndicator;
    this.llPageIndexContainer = llPageIndexContainer;
    this.tvPageIndexNum = tvPageIndexNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPageIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPageIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_page_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPageIndexBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_page_index_indicator;
      ImageView ivPageIndexIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivPageIndexIndicator == null) {
        break missingId;
      }

      // No lookup is needed because the container is the root, so this step cannot break out. A
      // root that is not a LinearLayout fails with ClassCastException here, before
      // tv_page_index_num is checked.
      LinearLayout llPageIndexContainer = (LinearLayout) rootView;

      id = R.id.tv_page_index_num;
      TextView tvPageIndexNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPageIndexNum == null) {
        break missingId;
      }

      return new ItemPageIndexBinding((LinearLayout) rootView, ivPageIndexIndicator,
          llPageIndexContainer, tvPageIndexNum);
    }
    // Only the indicator and number ids can reach this line, since the container step never
    // breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
