/*
 * Holds typed references to the title bar, refresh container and RecyclerView of fragment_window,
 * all under a ConstraintLayout root. Each inflate call inflates the layout and passes the result
 * to bind. bind resolves the three views in turn and builds the object only if all are present.
 * After that the fields never change, and getRoot returns the root for display.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.LayoutTitleFragment;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_window.
 */
public final class FragmentWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleFragment layoutTitleWindow;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvWindow;

  private FragmentWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleFragment layoutTitleWindow, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvWindow) {
    this.rootView = rootView;
    this.layoutTitleWindow = layoutTitleWindow;
    this.refreshLayout = refreshLayout;
    this.rvWindow = rvWindow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params, and attachment waits for the explicit addView. That
    // addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWindowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first failure. For example, if refreshLayout is
    // absent, id still holds R.id.refreshLayout, so the exception reads "Missing required view
    // with ID: " followed by a name ending in id/refreshLayout. In that case rv_window is never
    // searched.
    missingId: {
      id = R.id.layout_title_window;
      LayoutTitleFragment layoutTitleWindow = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleWindow == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_window;
      RecyclerView rvWindow = ViewBindings.findChildViewById(rootView, id);
      if (rvWindow == null) {
        break missingId;
      }

      return new FragmentWindowBinding((ConstraintLayout) rootView, layoutTitleWindow,
          refreshLayout, rvWindow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
