/*
 * Gives typed access to the views of the fragment_contact layout. inflate loads the layout and
 * hands its root to bind. bind looks up the title layout, the RecyclerView and the LetterView by
 * id, then either builds the binding or throws naming the first id it could not find. Instances
 * come only from bind, so each public field holds a view found under the root passed in, and
 * getRoot returns that same root.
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
import cn.selritor.notepad.widget.LayoutTitleFragment;
import cn.selritor.notepad.widget.LetterView;

public final class FragmentContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleFragment layoutTitleContact;

  @NonNull
  public final RecyclerView rvFragmentContact;

  @NonNull
  public final LetterView sideBar;

  private FragmentContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleFragment layoutTitleContact, @NonNull RecyclerView rvFragmentContact,
      @NonNull LetterView sideBar) {
    this.rootView = rootView;
    this.layoutTitleContact = layoutTitleContact;
    this.rvFragmentContact = rvFragmentContact;
    this.sideBar = sideBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done separately below. When attachToParent is true, parent must be non-null, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.layout_title_contact;
      LayoutTitleFragment layoutTitleContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleContact == null) {
        break missingId;
      }

      id = R.id.rv_fragment_contact;
      RecyclerView rvFragmentContact = ViewBindings.findChildViewById(rootView, id);
      if (rvFragmentContact == null) {
        break missingId;
      }

      id = R.id.side_bar;
      LetterView sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentContactBinding((ConstraintLayout) rootView, layoutTitleContact,
          rvFragmentContact, sideBar);
    }
    // id still holds the id whose lookup failed, for example R.id.side_bar when only the
    // LetterView is absent, and getResourceName turns it into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
