/*
 * Binds layout_group_recycler_view, whose LinearLayout root holds one RecyclerView, to a typed
 * field. Callers reach bind either directly with an existing view or through inflate. If the
 * RecyclerView is absent, bind throws NullPointerException naming its id instead of returning a
 * binding.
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

/**
 * Binding for layout_group_recycler_view.
 */
public final class LayoutGroupRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvLayoutGroupRecycler;

  /**
   * Called only from bind, so both fields are always non-null.
   */
  private LayoutGroupRecyclerViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvLayoutGroupRecycler) {
    this.rootView = rootView;
    this.rvLayoutGroupRecycler = rvLayoutGroupRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGroupRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGroupRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout params and returns the root
    // itself; addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_group_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGroupRecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_layout_group_recycler;
      RecyclerView rvLayoutGroupRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rvLayoutGroupRecycler == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new LayoutGroupRecyclerViewBinding((LinearLayout) rootView, rvLayoutGroupRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
