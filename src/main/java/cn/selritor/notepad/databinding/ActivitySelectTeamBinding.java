/*
 * Binds a ConstraintLayout-rooted layout with a custom title bar and a LinearLayout, kept as final
 * non-null fields. inflate creates the view tree and passes its root to bind. bind finds both
 * children by id and throws with the missing resource name if one is absent; otherwise it builds
 * the binding around the root.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.LayoutTitleActivity;

/**
 * Binding for activity_select_team.
 */
public final class ActivitySelectTeamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleSelectTeam;

  @NonNull
  public final LinearLayout llSelectTeam;

  /**
   * Reachable only from bind, so both children are known to be non-null when stored.
   */
  private ActivitySelectTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleActivity layoutTitleSelectTeam, @NonNull LinearLayout llSelectTeam) {
    this.rootView = rootView;
    this.layoutTitleSelectTeam = layoutTitleSelectTeam;
    this.llSelectTeam = llSelectTeam;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it supplies layout params only; attaching happens through addView
    // below.
    View root = inflater.inflate(R.layout.activity_select_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectTeamBinding bind(@NonNull View rootView) {
    int id;
    // A child with the right id but a class other than the declared type fails with
    // ClassCastException at the assignment rather than breaking out.
    missingId: {
      id = R.id.layout_title_select_team;
      LayoutTitleActivity layoutTitleSelectTeam = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleSelectTeam == null) {
        break missingId;
      }

      id = R.id.ll_select_team;
      LinearLayout llSelectTeam = ViewBindings.findChildViewById(rootView, id);
      if (llSelectTeam == null) {
        break missingId;
      }

      return new ActivitySelectTeamBinding((ConstraintLayout) rootView, layoutTitleSelectTeam,
          llSelectTeam);
    }
    // Reached only through a break, so id is the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
