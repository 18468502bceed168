/*
 * Binds the fragment_custom_book layout, whose ConstraintLayout root holds a plain View with id
 * attach, a LayoutTitleActivity and a RecyclerView. Either inflate overload loads the layout and
 * passes the root to bind. bind resolves the three children in declaration order and returns a
 * binding only when all of them are found.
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

public final class FragmentCustomBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get no subclass methods from this field without a cast.
   */
  @NonNull
  public final View attach;

  @NonNull
  public final LayoutTitleActivity layoutTitleNote;

  @NonNull
  public final RecyclerView rvNote;

  private FragmentCustomBookBinding(@NonNull ConstraintLayout rootView, @NonNull View attach,
      @NonNull LayoutTitleActivity layoutTitleNote, @NonNull RecyclerView rvNote) {
    this.rootView = rootView;
    this.attach = attach;
    this.layoutTitleNote = layoutTitleNote;
    this.rvNote = rvNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent afterwards when asked; parent must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_custom_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomBookBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.attach;
      // The three lookups run in the order attach, layout_title_note, rv_note, so when several
      // views are absent the error names only the earliest one in that order.
      View attach = ViewBindings.findChildViewById(rootView, id);
      if (attach == null) {
        break missingId;
      }

      id = R.id.layout_title_note;
      LayoutTitleActivity layoutTitleNote = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleNote == null) {
        break missingId;
      }

      id = R.id.rv_note;
      RecyclerView rvNote = ViewBindings.findChildViewById(rootView, id);
      if (rvNote == null) {
        break missingId;
      }

      return new FragmentCustomBookBinding((ConstraintLayout) rootView, attach, layoutTitleNote,
          rvNote);
    }
    // Builds the message from the resource name of whichever id the block stopped on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
