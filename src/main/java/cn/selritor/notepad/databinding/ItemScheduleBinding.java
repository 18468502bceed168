/*
 * Binds a swipeable schedule row whose root is an EasySwipeMenuLayout holding a content
 * ConstraintLayout, a right-side LinearLayout, an indicator image and four text views. inflate
 * builds the layout and optionally attaches it, then bind resolves each child by id in a fixed
 * order, so any missing view aborts the whole binding with its resource name. The root is exposed
 * twice, through getRoot() and as easyMenuLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

public final class ItemScheduleBinding implements ViewBinding {
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout clItemContent;

  @NonNull
  public final LinearLayout clItemRight;

  /**
   * Same object as the root view, set in bind by casting rather than by an id lookup.
   */
  @NonNull
  public final EasySwipeMenuLayout easyMenuLayout;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final TextView tvItemDelete;

  @NonNull
  public final TextView tvItemDescribe;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemTime;

  private ItemScheduleBinding(@NonNull EasySwipeMenuLayout rootView,
      @NonNull ConstraintLayout clItemContent, @NonNull LinearLayout clItemRight,
      @NonNull EasySwipeMenuLayout easyMenuLayout, @NonNull ImageView ivIndicator,
      @NonNull TextView tvItemDelete, @NonNull TextView tvItemDescribe,
      @NonNull TextView tvItemName, @NonNull TextView tvItemTime) {
    this.rootView = rootView;
    this.clItemContent = clItemContent;
    this.clItemRight = clItemRight;
    this.easyMenuLayout = easyMenuLayout;
    this.ivIndicator = ivIndicator;
    this.tvItemDelete = tvItemDelete;
    this.tvItemDescribe = tvItemDescribe;
    this.tvItemName = tvItemName;
    this.tvItemTime = tvItemTime;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the view; the parent still supplies layout
    // params, and the manual addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so the message after the block names the view that
    // was absent; with both content and delete missing, only cl_item_content is reported.
    missingId: {
      id = R.id.cl_item_content;
      ConstraintLayout clItemContent = ViewBindings.findChildViewById(rootView, id);
      if (clItemContent == null) {
        break missingId;
      }

      id = R.id.cl_item_right;
      LinearLayout clItemRight = ViewBindings.findChildViewById(rootView, id);
      if (clItemRight == null) {
        break missingId;
      }

      // Taken from the root itself; this cast throws ClassCastException if the layout root is some
      // other type, and it leaves id unchanged.
      EasySwipeMenuLayout easyMenuLayout = (EasySwipeMenuLayout) rootView;

      id = R.id.iv_indicator;
      ImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.tv_item_delete;
      TextView tvItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDelete == null) {
        break missingId;
      }

      id = R.id.tv_item_describe;
      TextView tvItemDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDescribe == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_item_time;
      TextView tvItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTime == null) {
        break missingId;
      }

      return new ItemScheduleBinding((EasySwipeMenuLayout) rootView, clItemContent, clItemRight,
          easyMenuLayout, ivIndicator, tvItemDelete, tvItemDescribe, tvItemName, tvItemTime);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
