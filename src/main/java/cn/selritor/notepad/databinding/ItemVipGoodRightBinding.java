/*
 * Wraps the item_vip_good_right layout, a LinearLayoutCompat root with one TextView,
 * tvVipGoodRightDesc, exposed as a field. The inflate overloads inflate the layout and pass it to
 * bind. bind needs only that one child and otherwise throws a NullPointerException carrying its
 * resource name.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

public final class ItemVipGoodRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvVipGoodRightDesc;

  private ItemVipGoodRightBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvVipGoodRightDesc) {
    this.rootView = rootView;
    this.tvVipGoodRightDesc = tvVipGoodRightDesc;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipGoodRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipGoodRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately, so the layout params come from parent either way while the
    // root joins parent only when attachToParent is true. A null parent combined with true throws.
    View root = inflater.inflate(R.layout.item_vip_good_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipGoodRightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_vip_good_right_desc;
      TextView tvVipGoodRightDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipGoodRightDesc == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat for this cast to succeed.
      return new ItemVipGoodRightBinding((LinearLayoutCompat) rootView, tvVipGoodRightDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
