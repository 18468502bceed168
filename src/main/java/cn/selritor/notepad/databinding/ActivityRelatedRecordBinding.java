/*
 * Binds the related-record layout, a ConstraintLayout root that holds a title widget and a
 * RecyclerView. inflate builds the view tree and passes its root to bind. bind finds both children
 * by id below the root and passes them to the private constructor. If either child is absent, bind
 * throws a NullPointerException naming it, and no binding object is made.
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

public final class ActivityRelatedRecordBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final LayoutTitleActivity layoutTitleRelatedRecord;

@NonNull
public final RecyclerView rvRelatedRecord;

/**
 * Private, so bind is the only source of instances, and it supplies non-null views for both
 * fields.
 */
private ActivityRelatedRecordBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull LayoutTitleActivity layoutTitleRelatedRecord,
        @NonNull RecyclerView rvRelatedRecord
) {
    this.rootView = rootView;
    this.layoutTitleRelatedRecord = layoutTitleRelatedRecord;
    this.rvRelatedRecord = rvRelatedRecord;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static ActivityRelatedRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

/**
 * parent must be non-null if attachToParent is true, because addView is called on it.
 */
@NonNull
public static ActivityRelatedRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root LayoutParams for that parent without
    // attaching it. The addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.activity_related_record, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

/**
 * rootView must be a ConstraintLayout, and the children must match their field classes, or
 * ClassCastException is thrown.
 */
@NonNull
public static ActivityRelatedRecordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId:
    {
        // The title is checked first. If both children are missing, layout_title_related_record is
        // the id reported.
        id = R.id.layout_title_related_record;
        LayoutTitleActivity layoutTitleRelatedRecord = ViewBindings.findChildViewById(rootView, id);
        if (layoutTitleRelatedRecord == null) {
            break missingId;
        }

        id = R.id.rv_related_record;
        RecyclerView rvRelatedRecord = ViewBindings.findChildViewById(rootView, id);
        if (rvRelatedRecord == null) {
            break missingId;
        }

        // The root is cast only after both lookups pass. A missing child is therefore reported
        // before any ClassCastException from a root of the wrong type.
        return new ActivityRelatedRecordBinding((ConstraintLayout) rootView,
                layoutTitleRelatedRecord, rvRelatedRecord);
    }
    // Reports the first missing id in readable form, such as
    // "cn.selritor.notepad:id/rv_related_record".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
