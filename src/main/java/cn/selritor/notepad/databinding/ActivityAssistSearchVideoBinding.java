/*
 * Binds activity_assist_search_video to a holder that exposes its title layout and RecyclerView
 * alongside the ConstraintLayout root. inflate produces the root and delegates to bind. bind
 * resolves both children by ID before calling the private constructor.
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

/**
 * Binding for activity_assist_search_video.
 */
public final class ActivityAssistSearchVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved first in bind, so if both it and the RecyclerView are absent, the error names
   * layout_title_search_video.
   */
  @NonNull
  public final LayoutTitleActivity layoutTitleSearchVideo;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityAssistSearchVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleActivity layoutTitleSearchVideo, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutTitleSearchVideo = layoutTitleSearchVideo;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssistSearchVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which skips the addView branch
    // entirely.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssistSearchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while still using false lets the inflater build the root's layout params from
    // parent without attaching it.
    View root = inflater.inflate(R.layout.activity_assist_search_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssistSearchVideoBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress so the throw after the labeled block can report it.
    int id;
    missingId: {
      id = R.id.layout_title_search_video;
      LayoutTitleActivity layoutTitleSearchVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleSearchVideo == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityAssistSearchVideoBinding((ConstraintLayout) rootView,
          layoutTitleSearchVideo, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
