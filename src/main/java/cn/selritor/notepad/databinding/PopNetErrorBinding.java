/*
 * Binds the pop_net_error layout, a LinearLayout with a single confirm text view. Both inflate
 * methods pass the inflated root to bind. bind checks that the one child exists and throws a
 * NullPointerException with its resource name if not.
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

/**
 * Binding for pop_net_error.
 */
public final class PopNetErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sure;

  private PopNetErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView sure) {
    this.rootView = rootView;
    this.sure = sure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout parameters from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopNetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is done by addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.pop_net_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopNetErrorBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a missing sure view is the only way the error path is reached.
    missingId: {
      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new PopNetErrorBinding((LinearLayout) rootView, sure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
