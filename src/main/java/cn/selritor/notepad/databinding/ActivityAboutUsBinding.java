/*
 * Holds typed references to the views of the activity_about_us layout: the title bar and the
 * version text under a ConstraintLayout root. inflate builds the layout and hands it to bind. bind
 * looks up each required child by id and throws if one is absent, so a binding object always has
 * every field set.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.LayoutTitleActivity;

/**
 * Binding for activity_about_us.
 */
public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleAboutUs;

  @NonNull
  public final TextView tvAboutUsVersion;

  private ActivityAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleActivity layoutTitleAboutUs, @NonNull TextView tvAboutUsVersion) {
    this.rootView = rootView;
    this.layoutTitleAboutUs = layoutTitleAboutUs;
    this.tvAboutUsVersion = tvAboutUsVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater give the root layout params
    // from that parent, and attaching is done by hand if asked. Passing true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being tried, so after a break it names the first view not found for the
    // error message.
    missingId: {
      id = R.id.layout_title_about_us;
      LayoutTitleActivity layoutTitleAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleAboutUs == null) {
        break missingId;
      }

      id = R.id.tv_about_us_version;
      TextView tvAboutUsVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUsVersion == null) {
        break missingId;
      }

      return new ActivityAboutUsBinding((ConstraintLayout) rootView, layoutTitleAboutUs,
          tvAboutUsVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
