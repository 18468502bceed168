/*
 * Wraps the item_wifi layout, a LinearLayout root with one TextView, tvItemWifiName, exposed as a
 * field. The inflate overloads inflate the layout and hand it to bind. bind throws a
 * NullPointerException naming tv_item_wifi_name if that child is absent.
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

public final class ItemWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemWifiName;

  private ItemWifiBinding(@NonNull LinearLayout rootView, @NonNull TextView tvItemWifiName) {
    this.rootView = rootView;
    this.tvItemWifiName = tvItemWifiName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the root is returned unparented.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWifiBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block keeps the error path in one place. A break arrives there with id still set
    // to the ID that failed.
    missingId: {
      id = R.id.tv_item_wifi_name;
      TextView tvItemWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemWifiName == null) {
        break missingId;
      }

      return new ItemWifiBinding((LinearLayout) rootView, tvItemWifiName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
