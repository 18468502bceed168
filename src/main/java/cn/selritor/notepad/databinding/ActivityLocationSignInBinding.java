/*
 * Binds the six required child views of the activity_location_sign_in layout, among them a
 * MapView, a RecyclerView and a CardView, to final fields. inflate builds the tree with the layout
 * root detached from any parent, optionally adds it, and passes the root to bind. bind looks the
 * ids up in field order and either builds the binding or throws naming the first absent id.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.LayoutTitleActivity;

import com.amap.api.maps.MapView;

public final class ActivityLocationSignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitle;

  @NonNull
  public final CardView location;

  /**
   * Only the view reference is held here, and this class makes no MapView lifecycle calls, so
   * those are left to whatever owns the binding.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final AppCompatTextView myLocation;

  @NonNull
  public final RecyclerView nearby;

  @NonNull
  public final AppCompatImageView selected;

  private ActivityLocationSignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleActivity layoutTitle, @NonNull CardView location, @NonNull MapView map,
      @NonNull AppCompatTextView myLocation, @NonNull RecyclerView nearby,
      @NonNull AppCompatImageView selected) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.location = location;
    this.map = map;
    this.myLocation = myLocation;
    this.nearby = nearby;
    this.selected = selected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes LayoutParams here; attaching happens in the next step, so the
    // inflate result is always the layout root.
    View root = inflater.inflate(R.layout.activity_location_sign_in, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException at this
      // line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationSignInBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, a root lacking only my_location passes the first three lookups and breaks at
    // the fourth. The message then names my_location, and nearby and selected are never checked.
    missingId: {
      id = R.id.layout_title;
      LayoutTitleActivity layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.location;
      CardView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.my_location;
      AppCompatTextView myLocation = ViewBindings.findChildViewById(rootView, id);
      if (myLocation == null) {
        break missingId;
      }

      id = R.id.nearby;
      RecyclerView nearby = ViewBindings.findChildViewById(rootView, id);
      if (nearby == null) {
        break missingId;
      }

      id = R.id.selected;
      AppCompatImageView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a ConstraintLayout, or ClassCastException
      // is thrown after all lookups have succeeded.
      return new ActivityLocationSignInBinding((ConstraintLayout) rootView, layoutTitle, location,
          map, myLocation, nearby, selected);
    }
    // Uses the id left over from the failed lookup to build a resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
