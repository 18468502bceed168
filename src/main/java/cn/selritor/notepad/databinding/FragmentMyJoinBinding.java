/*
 * Binds the fragment_my_join layout, holding an ItemContactHead and a LinearLayout found under a
 * ConstraintLayout root. Callers can use either inflate overload or call bind on a view that
 * already exists. In both cases bind resolves the two ids and fails fast on the first absent one.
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
import cn.selritor.notepad.widget.ItemContactHead;

public final class FragmentMyJoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set only by bind after a non-null check, so it is never null on a constructed binding.
   */
  @NonNull
  public final ItemContactHead itemMyJoinTeam;

  @NonNull
  public final LinearLayout llMyJoin;

  private FragmentMyJoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemContactHead itemMyJoinTeam, @NonNull LinearLayout llMyJoin) {
    this.rootView = rootView;
    this.itemMyJoinTeam = itemMyJoinTeam;
    this.llMyJoin = llMyJoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create matching layout params while still returning the
    // layout's own root.
    View root = inflater.inflate(R.layout.fragment_my_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyJoinBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.item_my_join_team;
      ItemContactHead itemMyJoinTeam = ViewBindings.findChildViewById(rootView, id);
      if (itemMyJoinTeam == null) {
        break missingId;
      }

      id = R.id.ll_my_join;
      // Reached only once item_my_join_team was found; a failure here leaves id as
      // R.id.ll_my_join.
      LinearLayout llMyJoin = ViewBindings.findChildViewById(rootView, id);
      if (llMyJoin == null) {
        break missingId;
      }

      return new FragmentMyJoinBinding((ConstraintLayout) rootView, itemMyJoinTeam, llMyJoin);
    }
    // Turns the stored int id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
