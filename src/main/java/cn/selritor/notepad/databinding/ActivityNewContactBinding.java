/*
 * Binds the title bar, list and search field of activity_new_contact to typed fields. Each inflate
 * overload produces the view tree and passes its root to bind. bind looks up three required ids
 * and builds the object only if none is missing. A missing id ends in a NullPointerException
 * naming that id.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.LayoutTitleActivity;

/**
 * Binding for activity_new_contact.
 */
public final class ActivityNewContactBinding implements ViewBinding {
  /**
   * bind casts its argument to this type before constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleNewContact;

  @NonNull
  public final RecyclerView rvNewContact;

  @NonNull
  public final EditText search;

  private ActivityNewContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleActivity layoutTitleNewContact, @NonNull RecyclerView rvNewContact,
      @NonNull EditText search) {
    this.rootView = rootView;
    this.layoutTitleNewContact = layoutTitleNewContact;
    this.rvNewContact = rvNewContact;
    this.search = search;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached.
   */
  @NonNull
  public static ActivityNewContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view as the layout root. The optional addView below attaches
    // it instead and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is preceded by storing its id, so a break leaves id pointing at the view that was
   * not found. With search absent, the third step breaks and id is R.id.search.
   */
  @NonNull
  public static ActivityNewContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_title_new_contact;
      LayoutTitleActivity layoutTitleNewContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleNewContact == null) {
        break missingId;
      }

      id = R.id.rv_new_contact;
      RecyclerView rvNewContact = ViewBindings.findChildViewById(rootView, id);
      if (rvNewContact == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      return new ActivityNewContactBinding((ConstraintLayout) rootView, layoutTitleNewContact,
          rvNewContact, search);
    }
    // Reached only through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
