/*
 * Wraps the inflated fragment_select_team_contact layout and keeps a direct reference to its one
 * RecyclerView, so callers don't repeat lookups. Both inflate overloads lead into bind, which
 * checks that the required view exists before building the instance. getRoot then returns the top
 * ConstraintLayout to use as the fragment's view.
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

/**
 * Binding for fragment_select_team_contact.
 */
public final class FragmentSelectTeamContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvFragmentSelectTeamContact;

  private FragmentSelectTeamContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvFragmentSelectTeamContact) {
    this.rootView = rootView;
    this.rvFragmentSelectTeamContact = rvFragmentSelectTeamContact;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectTeamContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectTeamContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching the root. Attachment happens only in the step below when requested. With
    // attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_select_team_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectTeamContactBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found, and
    // the message below reports that view.
    missingId: {
      id = R.id.rv_fragment_select_team_contact;
      RecyclerView rvFragmentSelectTeamContact = ViewBindings.findChildViewById(rootView, id);
      if (rvFragmentSelectTeamContact == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSelectTeamContactBinding((ConstraintLayout) rootView,
          rvFragmentSelectTeamContact);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
