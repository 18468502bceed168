/*
 * Holds the title layout and RecyclerView of activity_assist_search_practice together with the
 * root. Creation runs from inflate to bind. bind either returns a binding with every field set or
 * throws NullPointerException naming the first absent ID.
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
 * Binding for activity_assist_search_practice.
 */
public final class ActivityAssistSearchPracticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleSearchPractice;

  /**
   * Looked up under R.id.recyclerView, the same ID the video search binding uses; each binding
   * searches only its own root's tree.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private ActivityAssistSearchPracticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleActivity layoutTitleSearchPractice, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutTitleSearchPractice = layoutTitleSearchPractice;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssistSearchPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssistSearchPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_assist_search_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root in both cases, whether or not it was just added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAssistSearchPracticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_title_search_practice;
      LayoutTitleActivity layoutTitleSearchPractice = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleSearchPractice == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // findChildViewById searches inside rootView's children and skips rootView itself, so a root
      // carrying this ID would not match.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAssistSearchPracticeBinding((ConstraintLayout) rootView,
          layoutTitleSearchPractice, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
