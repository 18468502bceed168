/*
 * Binds the comment screen's layout: a ConstraintLayout root with five children that bind looks up
 * by id. The children are a plain View, a CheckableTextView, a title bar, a LinearLayout and a
 * RecyclerView. inflate builds the tree and passes its root to bind. bind checks each child in
 * turn and either returns a binding with all fields set or throws, naming the first id it could
 * not find.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.CheckableTextView;
import cn.selritor.notepad.widget.LayoutTitleActivity;

public final class ActivityCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so the binding gives access to View methods alone, whatever the layout
   * puts under this id.
   */
  @NonNull
  public final View attach;

  @NonNull
  public final CheckableTextView commentStatus;

  @NonNull
  public final LayoutTitleActivity layoutTitleComment;

  @NonNull
  public final LinearLayout llCommentStatus;

  @NonNull
  public final RecyclerView rvComment;

  private ActivityCommentBinding(@NonNull ConstraintLayout rootView, @NonNull View attach,
      @NonNull CheckableTextView commentStatus, @NonNull LayoutTitleActivity layoutTitleComment,
      @NonNull LinearLayout llCommentStatus, @NonNull RecyclerView rvComment) {
    this.rootView = rootView;
    this.attach = attach;
    this.commentStatus = commentStatus;
    this.layoutTitleComment = layoutTitleComment;
    this.llCommentStatus = llCommentStatus;
    this.rvComment = rvComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so bind receives the inflated root rather than the parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.attach;
      View attach = ViewBindings.findChildViewById(rootView, id);
      if (attach == null) {
        break missingId;
      }

      id = R.id.comment_status;
      CheckableTextView commentStatus = ViewBindings.findChildViewById(rootView, id);
      if (commentStatus == null) {
        break missingId;
      }

      id = R.id.layout_title_comment;
      LayoutTitleActivity layoutTitleComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleComment == null) {
        break missingId;
      }

      id = R.id.ll_comment_status;
      LinearLayout llCommentStatus = ViewBindings.findChildViewById(rootView, id);
      if (llCommentStatus == null) {
        break missingId;
      }

      id = R.id.rv_comment;
      RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      // Runs only once every lookup has returned non-null. The cast requires the root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new ActivityCommentBinding((ConstraintLayout) rootView, attach, commentStatus,
          layoutTitleComment, llCommentStatus, rvComment);
    }
    // id holds the id of the failed lookup. getResourceName gives its package:type/entry name, or
    // throws Resources.NotFoundException if rootView's resources lack it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
