/*
 * Binds the search field, its container and the cancel text of activity_search to final fields.
 * Both inflate overloads inflate the layout and pass the root to bind. bind checks three required
 * ids and throws naming the first missing one. getRoot returns the ConstraintLayout bind was
 * given.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

/**
 * Binding for activity_search.
 */
public final class ActivitySearchBinding implements ViewBinding {
  /**
   * bind casts the received view to ConstraintLayout before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearchActivity;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final TextView tvSearchActivityCancel;

  private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearchActivity, @NonNull LinearLayout llSearch,
      @NonNull TextView tvSearchActivityCancel) {
    this.rootView = rootView;
    this.etSearchActivity = etSearchActivity;
    this.llSearch = llSearch;
    this.tvSearchActivityCancel = tvSearchActivityCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent and false.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root. addView below attaches
    // it only on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in the order et_search_activity, ll_search, tv_search_activity_cancel. When
   * ll_search is missing, the break at the second step leaves id at R.id.ll_search for the
   * message.
   */
  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_search_activity;
      EditText etSearchActivity = ViewBindings.findChildViewById(rootView, id);
      if (etSearchActivity == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.tv_search_activity_cancel;
      TextView tvSearchActivityCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchActivityCancel == null) {
        break missingId;
      }

      return new ActivitySearchBinding((ConstraintLayout) rootView, etSearchActivity, llSearch,
          tvSearchActivityCancel);
    }
    // getResourceName gives a readable name for the id left by the break. It throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
