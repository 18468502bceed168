/*
 * Binds activity_wifi, a LinearLayout root, to its RecyclerView so callers can attach an adapter
 * without a lookup. inflate builds the tree and passes it to bind, which throws if rc_wifi is
 * absent.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

public final class ActivityWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once by bind and never replaced.
   */
  @NonNull
  public final RecyclerView rcWifi;

  private ActivityWifiBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcWifi) {
    this.rootView = rootView;
    this.rcWifi = rcWifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the inflated root; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiBinding bind(@NonNull View rootView) {
    int id;
    // A single lookup, so any failure reports R.id.rc_wifi.
    missingId: {
      id = R.id.rc_wifi;
      RecyclerView rcWifi = ViewBindings.findChildViewById(rootView, id);
      if (rcWifi == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new ActivityWifiBinding((LinearLayout) rootView, rcWifi);
    }
    // getResourceName gives the id's package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
