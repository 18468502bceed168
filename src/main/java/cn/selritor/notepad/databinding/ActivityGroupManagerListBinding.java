/*
 * Wraps the activity_group_manager_list layout, giving typed access to its title bar, member list
 * and search field. inflate builds the view tree from a LayoutInflater and hands it to bind, and
 * bind can also be called alone on an existing tree. The three children are resolved in order, and
 * the first one absent stops construction with an exception naming its id.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.LayoutTitleActivity;

public final class ActivityGroupManagerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleGroupManagerList;

  @NonNull
  public final RecyclerView rvGroupMemberList;

  @NonNull
  public final EditText search;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private ActivityGroupManagerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleActivity layoutTitleGroupManagerList,
      @NonNull RecyclerView rvGroupMemberList, @NonNull EditText search) {
    this.rootView = rootView;
    this.layoutTitleGroupManagerList = layoutTitleGroupManagerList;
    this.rvGroupMemberList = rvGroupMemberList;
    this.search = search;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupManagerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Adding to it is a separate step, so this
    // call always returns the inflated root.
    View root = inflater.inflate(R.layout.activity_group_manager_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupManagerListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Lookup order decides which id is reported. If both rv_group_member_list and search are
    // missing, the message names rv_group_member_list because the break happens there first.
    missingId: {
      id = R.id.layout_title_group_manager_list;
      LayoutTitleActivity layoutTitleGroupManagerList = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleGroupManagerList == null) {
        break missingId;
      }

      id = R.id.rv_group_member_list;
      RecyclerView rvGroupMemberList = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupMemberList == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // Reached only when all three views were found; a root of another type fails this cast with
      // ClassCastException.
      return new ActivityGroupManagerListBinding((ConstraintLayout) rootView,
          layoutTitleGroupManagerList, rvGroupMemberList, search);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
