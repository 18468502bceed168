/*
 * Binds the activity_add_friend_by_phone layout: an EditText, a LayoutTitleActivity and a
 * RecyclerView under a ConstraintLayout root. The inflate overloads build the tree and pass it to
 * bind, which finds the three views, throws on the first missing one, and builds the binding from
 * them.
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
 * Binding for activity_add_friend_by_phone.
 */
public final class ActivityAddFriendByPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etAddFriendByPhone;

  @NonNull
  public final LayoutTitleActivity layoutTitleAddFriendByPhone;

  @NonNull
  public final RecyclerView rvAddFriendByPhone;

  private ActivityAddFriendByPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etAddFriendByPhone,
      @NonNull LayoutTitleActivity layoutTitleAddFriendByPhone,
      @NonNull RecyclerView rvAddFriendByPhone) {
    // All references are set once here and are final, so the binding always points at the views of
    // the tree it was built from.
    this.rootView = rootView;
    this.etAddFriendByPhone = etAddFriendByPhone;
    this.layoutTitleAddFriendByPhone = layoutTitleAddFriendByPhone;
    this.rvAddFriendByPhone = rvAddFriendByPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFriendByPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFriendByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root while still letting parent supply
    // its LayoutParams; a true attachToParent then adds it, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_friend_by_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFriendByPhoneBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips every remaining lookup, and id keeps the ID that was not
    // found.
    missingId: {
      id = R.id.et_add_friend_by_phone;
      EditText etAddFriendByPhone = ViewBindings.findChildViewById(rootView, id);
      if (etAddFriendByPhone == null) {
        break missingId;
      }

      id = R.id.layout_title_add_friend_by_phone;
      // The declared type decides the cast: a view under this ID that is not a LayoutTitleActivity
      // raises ClassCastException rather than a missing-view error.
      LayoutTitleActivity layoutTitleAddFriendByPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleAddFriendByPhone == null) {
        break missingId;
      }

      id = R.id.rv_add_friend_by_phone;
      RecyclerView rvAddFriendByPhone = ViewBindings.findChildViewById(rootView, id);
      if (rvAddFriendByPhone == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout, and it runs only
      // when all three lookups succeeded.
      return new ActivityAddFriendByPhoneBinding((ConstraintLayout) rootView, etAddFriendByPhone,
          layoutTitleAddFriendByPhone, rvAddFriendByPhone);
    }
    // For example, if rv_add_friend_by_phone is absent, the first two lookups pass, id ends as
    // R.id.rv_add_friend_by_phone, and its resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
