/*
 * Wraps the activity_last_contact layout, exposing a FrameLayout container, two LinearLayout
 * headers, a RecyclerView and four TextViews as typed final fields. A caller gets an instance from
 * inflate, which inflates the layout and forwards the root to bind, or from bind on an existing
 * tree. bind checks all eight children in declaration order and builds the binding only when every
 * one is present, so none of the fields is ever null. A tree lacking any child raises an exception
 * naming the first absent id.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

public final class ActivityLastContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The FrameLayout found under R.id.fragment. This binding only holds the reference and adds
   * nothing to it.
   */
  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final LinearLayout itemHeadLastContactSelectContact;

  @NonNull
  public final LinearLayout itemHeadLastContactSelectTeam;

  @NonNull
  public final RecyclerView rvSelectContact;

  @NonNull
  public final TextView tvLastContactCancel;

  @NonNull
  public final TextView tvLastContactCount;

  @NonNull
  public final TextView tvLastContactSure;

  @NonNull
  public final TextView tvLastContactTitle;

  /**
   * Private. The only caller is bind, which supplies eight views it has already checked.
   */
  private ActivityLastContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragment,
      @NonNull LinearLayout itemHeadLastContactSelectContact,
      @NonNull LinearLayout itemHeadLastContactSelectTeam, @NonNull RecyclerView rvSelectContact,
      @NonNull TextView tvLastContactCancel, @NonNull TextView tvLastContactCount,
      @NonNull TextView tvLastContactSure, @NonNull TextView tvLastContactTitle) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.itemHeadLastContactSelectContact = itemHeadLastContactSelectContact;
    this.itemHeadLastContactSelectTeam = itemHeadLastContactSelectTeam;
    this.rvSelectContact = rvSelectContact;
    this.tvLastContactCancel = tvLastContactCancel;
    this.tvLastContactCount = tvLastContactCount;
    this.tvLastContactSure = tvLastContactSure;
    this.tvLastContactTitle = tvLastContactTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLastContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLastContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the return value as the inflated root. The parent still
    // provides layout parameters when it is non-null.
    View root = inflater.inflate(R.layout.activity_last_contact, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLastContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // With eight lookups, the reported id is the earliest missing one. Example: if both
    // tv_last_contact_count and tv_last_contact_title are absent, the break at the count lookup
    // fires first, so the message names tv_last_contact_count.
    missingId: {
      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.item_head_last_contact_select_contact;
      LinearLayout itemHeadLastContactSelectContact = ViewBindings.findChildViewById(rootView, id);
      if (itemHeadLastContactSelectContact == null) {
        break missingId;
      }

      id = R.id.item_head_last_contact_select_team;
      LinearLayout itemHeadLastContactSelectTeam = ViewBindings.findChildViewById(rootView, id);
      if (itemHeadLastContactSelectTeam == null) {
        break missingId;
      }

      id = R.id.rv_select_contact;
      RecyclerView rvSelectContact = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectContact == null) {
        break missingId;
      }

      id = R.id.tv_last_contact_cancel;
      TextView tvLastContactCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvLastContactCancel == null) {
        break missingId;
      }

      id = R.id.tv_last_contact_count;
      TextView tvLastContactCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLastContactCount == null) {
        break missingId;
      }

      id = R.id.tv_last_contact_sure;
      TextView tvLastContactSure = ViewBindings.findChildViewById(rootView, id);
      if (tvLastContactSure == null) {
        break missingId;
      }

      id = R.id.tv_last_contact_title;
      TextView tvLastContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLastContactTitle == null) {
        break missingId;
      }

      // Runs only when all eight lookups passed; a root that is not a ConstraintLayout fails this
      // cast with ClassCastException.
      return new ActivityLastContactBinding((ConstraintLayout) rootView, fragment,
          itemHeadLastContactSelectContact, itemHeadLastContactSelectTeam, rvSelectContact,
          tvLastContactCancel, tvLastContactCount, tvLastContactSure, tvLastContactTitle);
    }
    // id still holds the constant from the lookup that broke out, so the name matches the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
