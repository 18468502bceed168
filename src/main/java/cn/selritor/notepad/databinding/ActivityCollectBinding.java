/*
 * Binds the collect screen's layout: a ConstraintLayout root holding a title bar and a
 * RecyclerView. inflate builds the tree and calls bind. bind resolves both children by id, title
 * first, then list. It either returns a binding with both fields set or throws, naming the first
 * id it could not find.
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
import cn.selritor.notepad.widget.LayoutTitleActivity;

public final class ActivityCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleCollect;

  @NonNull
  public final RecyclerView rvCollect;

  private ActivityCollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleActivity layoutTitleCollect, @NonNull RecyclerView rvCollect) {
    this.rootView = rootView;
    this.layoutTitleCollect = layoutTitleCollect;
    this.rvCollect = rvCollect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params. Attaching happens below,
    // so bind always receives the inflated root, and a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.layout_title_collect;
      LayoutTitleActivity layoutTitleCollect = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleCollect == null) {
        break missingId;
      }

      id = R.id.rv_collect;
      RecyclerView rvCollect = ViewBindings.findChildViewById(rootView, id);
      if (rvCollect == null) {
        break missingId;
      }

      return new ActivityCollectBinding((ConstraintLayout) rootView, layoutTitleCollect, rvCollect);
    }
    // id keeps the value of the lookup that failed. For example, R.id.rv_collect appears when the
    // title bar was found but the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
