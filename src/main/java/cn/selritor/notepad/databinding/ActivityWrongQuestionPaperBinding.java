/*
 * Binds a ConstraintLayout-rooted layout with a title bar, five TextViews and a RecyclerView, and
 * exposes each as a final non-null field. inflate loads the layout and passes its root to bind.
 * bind searches for the seven children in a fixed order and builds the binding only when all are
 * present. A missing child ends the search at once and produces a NullPointerException carrying
 * that child's resource name, so later ids are not checked.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.LayoutTitleActivity;

/**
 * Binding for activity_wrong_question_paper.
 */
public final class ActivityWrongQuestionPaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by the id layout_title, while the list below uses the id recyclerView as written.
   */
  @NonNull
  public final LayoutTitleActivity layoutTitle;

  @NonNull
  public final TextView paperDate;

  @NonNull
  public final TextView paperDownload;

  @NonNull
  public final TextView paperGrade;

  @NonNull
  public final TextView paperSubject;

  @NonNull
  public final TextView paperTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only bind constructs instances, after checking all seven views.
   */
  private ActivityWrongQuestionPaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleActivity layoutTitle, @NonNull TextView paperDate,
      @NonNull TextView paperDownload, @NonNull TextView paperGrade, @NonNull TextView paperSubject,
      @NonNull TextView paperTitle, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.paperDate = paperDate;
    this.paperDownload = paperDownload;
    this.paperGrade = paperGrade;
    this.paperSubject = paperSubject;
    this.paperTitle = paperTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWrongQuestionPaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached root, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWrongQuestionPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below, not by the inflater.
    View root = inflater.inflate(R.layout.activity_wrong_question_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWrongQuestionPaperBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: title bar, date, download, grade, subject, title text, list. If
    // paper_grade is absent, id holds R.id.paper_grade at the break, and subject, title and list
    // are never looked up.
    missingId: {
      id = R.id.layout_title;
      LayoutTitleActivity layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.paper_date;
      TextView paperDate = ViewBindings.findChildViewById(rootView, id);
      if (paperDate == null) {
        break missingId;
      }

      id = R.id.paper_download;
      TextView paperDownload = ViewBindings.findChildViewById(rootView, id);
      if (paperDownload == null) {
        break missingId;
      }

      id = R.id.paper_grade;
      TextView paperGrade = ViewBindings.findChildViewById(rootView, id);
      if (paperGrade == null) {
        break missingId;
      }

      id = R.id.paper_subject;
      TextView paperSubject = ViewBindings.findChildViewById(rootView, id);
      if (paperSubject == null) {
        break missingId;
      }

      id = R.id.paper_title;
      TextView paperTitle = ViewBindings.findChildViewById(rootView, id);
      if (paperTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new ActivityWrongQuestionPaperBinding((ConstraintLayout) rootView, layoutTitle,
          paperDate, paperDownload, paperGrade, paperSubject, paperTitle, recyclerView);
    }
    // In that example, the message is "Missing required view with ID: " plus a name of the form
    // package:id/paper_grade.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
