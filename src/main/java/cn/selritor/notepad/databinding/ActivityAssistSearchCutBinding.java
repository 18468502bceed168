/*
 * Wraps the views of the activity_assist_search_cut layout in one object with final, non-null
 * fields. Both inflate overloads inflate the layout and pass its root to bind. bind finds the two
 * required children by ID and builds the holder through the private constructor. getRoot hands
 * back that same root.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.FixedDrawAreaImageView;
import cn.selritor.notepad.widget.LayoutTitleActivity;

/**
 * Binding for activity_assist_search_cut.
 */
public final class ActivityAssistSearchCutBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts the root it receives to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FixedDrawAreaImageView img;

  @NonNull
  public final LayoutTitleActivity layoutTitleSearchCut;

  private ActivityAssistSearchCutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FixedDrawAreaImageView img, @NonNull LayoutTitleActivity layoutTitleSearchCut) {
    this.rootView = rootView;
    this.img = img;
    this.layoutTitleSearchCut = layoutTitleSearchCut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssistSearchCutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssistSearchCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the new root itself rather than the parent. The
    // manual addView below therefore needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_assist_search_cut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssistSearchCutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still names the lookup that
    // failed. For example, if img is found but layout_title_search_cut is not, the message reports
    // layout_title_search_cut.
    int id;
    missingId: {
      id = R.id.img;
      FixedDrawAreaImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.layout_title_search_cut;
      LayoutTitleActivity layoutTitleSearchCut = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleSearchCut == null) {
        break missingId;
      }

      return new ActivityAssistSearchCutBinding((ConstraintLayout) rootView, img,
          layoutTitleSearchCut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
