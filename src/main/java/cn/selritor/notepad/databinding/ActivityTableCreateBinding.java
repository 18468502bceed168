/*
 * Wraps the activity_table_create layout so callers reach its views through typed fields instead
 * of repeated lookups. inflate inflates the layout and passes its root to bind, which looks up
 * twelve child views by id in a fixed order and hands them, with the root, to the private
 * constructor. If any id is absent, bind stops with a NullPointerException naming that id.
 * Otherwise every public field is final and non-null.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.LayoutTitleActivity;

/**
 * Holds views only. Text typed into the name and school EditText fields lives in those views and
 * is not copied into the binding.
 */
public final class ActivityTableCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView create;

  @NonNull
  public final View divider;

  @NonNull
  public final LayoutTitleActivity layoutTitle;

  @NonNull
  public final EditText name;

  @NonNull
  public final TextView nameHint;

  @NonNull
  public final TextView pointType;

  @NonNull
  public final TextView pointType12;

  @NonNull
  public final TextView pointType16;

  @NonNull
  public final TextView pointTypeHint;

  @NonNull
  public final EditText school;

  @NonNull
  public final TextView schoolHint;

  @NonNull
  public final TextView title;

  /**
   * Assigns each field once with no checks, relying on bind to have found every view first.
   */
  private ActivityTableCreateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView create,
      @NonNull View divider, @NonNull LayoutTitleActivity layoutTitle, @NonNull EditText name,
      @NonNull TextView nameHint, @NonNull TextView pointType, @NonNull TextView pointType12,
      @NonNull TextView pointType16, @NonNull TextView pointTypeHint, @NonNull EditText school,
      @NonNull TextView schoolHint, @NonNull TextView title) {
    this.rootView = rootView;
    this.create = create;
    this.divider = divider;
    this.layoutTitle = layoutTitle;
    this.name = name;
    this.nameHint = nameHint;
    this.pointType = pointType;
    this.pointType12 = pointType12;
    this.pointType16 = pointType16;
    this.pointTypeHint = pointTypeHint;
    this.school = school;
    this.schoolHint = schoolHint;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root bind was given, cast there to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityTableCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTableCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent.
    // Attaching, if requested, happens on the next line.
    View root = inflater.inflate(R.layout.activity_table_create, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTableCreateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this block with id set to the view that was missing. Falling
    // through to the return means all twelve lookups succeeded.
    missingId: {
      id = R.id.create;
      // Lookups run in this order, so if both create and title were absent, the exception would
      // name create, the first one tried.
      TextView create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LayoutTitleActivity layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameHint;
      TextView nameHint = ViewBindings.findChildViewById(rootView, id);
      if (nameHint == null) {
        break missingId;
      }

      id = R.id.pointType;
      TextView pointType = ViewBindings.findChildViewById(rootView, id);
      if (pointType == null) {
        break missingId;
      }

      id = R.id.pointType12;
      TextView pointType12 = ViewBindings.findChildViewById(rootView, id);
      if (pointType12 == null) {
        break missingId;
      }

      id = R.id.pointType16;
      TextView pointType16 = ViewBindings.findChildViewById(rootView, id);
      if (pointType16 == null) {
        break missingId;
      }

      id = R.id.pointTypeHint;
      TextView pointTypeHint = ViewBindings.findChildViewById(rootView, id);
      if (pointTypeHint == null) {
        break missingId;
      }

      id = R.id.school;
      EditText school = ViewBindings.findChildViewById(rootView, id);
      if (school == null) {
        break missingId;
      }

      id = R.id.schoolHint;
      TextView schoolHint = ViewBindings.findChildViewById(rootView, id);
      if (schoolHint == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds. A root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view exception.
      return new ActivityTableCreateBinding((ConstraintLayout) rootView, create, divider,
          layoutTitle, name, nameHint, pointType, pointType12, pointType16, pointTypeHint, school,
          schoolHint, title);
    }
    // Reached only through a break. getResourceName turns the numeric id left by the failed lookup
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
