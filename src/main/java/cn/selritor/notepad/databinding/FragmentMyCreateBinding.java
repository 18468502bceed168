/*
 * Binds the fragment_my_create layout, exposing an ItemContactHead and a LinearLayout found under
 * its ConstraintLayout root. inflate creates the view tree and passes it to bind, which looks up
 * both ids and either builds the binding or throws naming the missing id.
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

public final class FragmentMyCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemContactHead itemMyCreateTeam;

  @NonNull
  public final LinearLayout llMyCreate;

  private FragmentMyCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemContactHead itemMyCreateTeam, @NonNull LinearLayout llMyCreate) {
    this.rootView = rootView;
    this.itemMyCreateTeam = itemMyCreateTeam;
    this.llMyCreate = llMyCreate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling with attachToParent true and a null parent fails at addView, so pass a parent
    // whenever attaching.
    View root = inflater.inflate(R.layout.fragment_my_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCreateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Checked before ll_my_create, so when both are missing the message names
      // item_my_create_team.
      id = R.id.item_my_create_team;
      ItemContactHead itemMyCreateTeam = ViewBindings.findChildViewById(rootView, id);
      if (itemMyCreateTeam == null) {
        break missingId;
      }

      id = R.id.ll_my_create;
      LinearLayout llMyCreate = ViewBindings.findChildViewById(rootView, id);
      if (llMyCreate == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a different root type throws ClassCastException
      // instead of the missing-view error.
      return new FragmentMyCreateBinding((ConstraintLayout) rootView, itemMyCreateTeam, llMyCreate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
