/*
 * Binds the quit-team layout. Its root serves both as the value returned by getRoot and as the
 * clQuitTeamContrainer field. inflate builds the view tree and passes its root to bind. bind takes
 * the root directly and looks up the two remaining children by id. It either returns a complete
 * binding or throws a NullPointerException naming the child that is absent.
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

public final class ActivityQuitTeamBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

/**
 * The same object as rootView, since bind fills both from the one root view.
 */
@NonNull
public final ConstraintLayout clQuitTeamContrainer;

@NonNull
public final LayoutTitleActivity layoutTitleQuitTeam;

@NonNull
public final RecyclerView rcvQuitTeamGroups;

private ActivityQuitTeamBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout clQuitTeamContrainer,
        @NonNull LayoutTitleActivity layoutTitleQuitTeam,
        @NonNull RecyclerView rcvQuitTeamGroups
) {
    this.rootView = rootView;
    this.clQuitTeamContrainer = clQuitTeamContrainer;
    this.layoutTitleQuitTeam = layoutTitleQuitTeam;
    this.rcvQuitTeamGroups = rcvQuitTeamGroups;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static ActivityQuitTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

/**
 * When attachToParent is true, parent must be non-null, because addView is called on it.
 */
@NonNull
public static ActivityQuitTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so that LayoutInflater sizes the root's LayoutParams for it, while false
    // leaves the attaching to the addView below.
    View root = inflater.inflate(R.layout.activity_quit_team, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ActivityQuitTeamBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId:
    {
        // The root is used as is, not looked up, so it can never be reported missing and never
        // sets id. A root that is not a ConstraintLayout throws ClassCastException here, before
        // any lookup runs.
        ConstraintLayout clQuitTeamContrainer = (ConstraintLayout) rootView;

        id = R.id.layout_title_quit_team;
        LayoutTitleActivity layoutTitleQuitTeam = ViewBindings.findChildViewById(rootView, id);
        if (layoutTitleQuitTeam == null) {
            break missingId;
        }

        id = R.id.rcv_quit_team_groups;
        RecyclerView rcvQuitTeamGroups = ViewBindings.findChildViewById(rootView, id);
        if (rcvQuitTeamGroups == null) {
            break missingId;
        }

        // Both arguments are the same root view, so getRoot and clQuitTeamContrainer return one
        // object.
        return new ActivityQuitTeamBinding((ConstraintLayout) rootView, clQuitTeamContrainer,
                layoutTitleQuitTeam, rcvQuitTeamGroups);
    }
    // Only the two lookups assign id, so the message names either layout_title_quit_team or
    // rcv_quit_team_groups, whichever failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
