/*
 * Collects the title layout, TabLayout and ViewPager2 of activity_assist_wrong_topic under one
 * immutable object. inflate builds the view tree and passes the root to bind. bind checks the
 * three children in order and constructs the binding only when all are present.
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
import androidx.viewpager2.widget.ViewPager2;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.LayoutTitleActivity;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding for activity_assist_wrong_topic.
 */
public final class ActivityAssistWrongTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleWrongTopic;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Nothing in this class connects viewPager to tabLayout; any linking between them has to be done
   * by the code holding the binding.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private ActivityAssistWrongTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleActivity layoutTitleWrongTopic, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.layoutTitleWrongTopic = layoutTitleWrongTopic;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssistWrongTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssistWrongTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and only then added to parent, so the value passed to bind is
    // always the layout root.
    View root = inflater.inflate(R.layout.activity_assist_wrong_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssistWrongTopicBinding bind(@NonNull View rootView) {
    int id;
    // A break from anywhere in this block skips the return and lands on the throw below, with id
    // still set to the lookup that failed.
    missingId: {
      id = R.id.layout_title_wrong_topic;
      LayoutTitleActivity layoutTitleWrongTopic = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleWrongTopic == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityAssistWrongTopicBinding((ConstraintLayout) rootView, layoutTitleWrongTopic,
          tabLayout, viewPager);
    }
    // getResourceName gives the package-qualified name, for example the entry for view_pager when
    // only the pager is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
