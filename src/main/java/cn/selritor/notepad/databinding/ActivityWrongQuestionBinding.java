/*
 * Connects the activity_wrong_question layout to typed references for its title view, RecyclerView
 * and TabLayout. inflate builds the tree from the layout resource and passes its root to bind,
 * which finds the three views by id and either returns a binding holding them or throws, naming
 * the first id it could not find.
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

import com.google.android.material.tabs.TabLayout;

public final class ActivityWrongQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleWrongQuestion;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  private ActivityWrongQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleActivity layoutTitleWrongQuestion, @NonNull RecyclerView recyclerView,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.layoutTitleWrongQuestion = layoutTitleWrongQuestion;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWrongQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWrongQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root, not parent; parent must be
    // non-null whenever attachToParent is true, as addView is called on it.
    View root = inflater.inflate(R.layout.activity_wrong_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWrongQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups stop at the first miss: if layout_title_wrong_question is found and recyclerView is
    // not, id is R.id.recyclerView at the break and tabLayout is never searched.
    missingId: {
      id = R.id.layout_title_wrong_question;
      LayoutTitleActivity layoutTitleWrongQuestion = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleWrongQuestion == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reached only when all three are non-null; the cast needs a ConstraintLayout root.
      return new ActivityWrongQuestionBinding((ConstraintLayout) rootView, layoutTitleWrongQuestion,
          recyclerView, tabLayout);
    }
    // The message carries the resource name of the failed id instead of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
