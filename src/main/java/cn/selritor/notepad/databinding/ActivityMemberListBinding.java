/*
 * Binds the activity_member_list layout's three required child views, a LayoutTitleActivity, a
 * RecyclerView and an EditText, to final fields beside its ConstraintLayout root. inflate builds
 * the tree detached and passes its root to bind. bind resolves layout_title_member_list,
 * rv_member_list and search in that order, and either builds the binding or throws naming the
 * first one missing.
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

public final class ActivityMemberListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleMemberList;

  @NonNull
  public final RecyclerView rvMemberList;

  @NonNull
  public final EditText search;

  private ActivityMemberListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleActivity layoutTitleMemberList, @NonNull RecyclerView rvMemberList,
      @NonNull EditText search) {
    this.rootView = rootView;
    this.layoutTitleMemberList = layoutTitleMemberList;
    this.rvMemberList = rvMemberList;
    this.search = search;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the layout root is returned; any parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_member_list, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, with rv_member_list missing, the title lookup passes, the second breaks out,
    // and search is never looked up.
    missingId: {
      id = R.id.layout_title_member_list;
      LayoutTitleActivity layoutTitleMemberList = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleMemberList == null) {
        break missingId;
      }

      id = R.id.rv_member_list;
      RecyclerView rvMemberList = ViewBindings.findChildViewById(rootView, id);
      if (rvMemberList == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; otherwise the cast throws ClassCastException.
      return new ActivityMemberListBinding((ConstraintLayout) rootView, layoutTitleMemberList,
          rvMemberList, search);
    }
    // Turns the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
