/*
 * Binds a layout whose root is itself a TextView, so there are no children to look up: the root
 * and tvLayoutPersonalPageTitle are the same view object. inflate builds the view and hands it to
 * bind, which only checks for null and casts.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selritor.notepad.R;

public final class LayoutPersonalPageTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvLayoutPersonalPageTitle;

  private LayoutPersonalPageTitleBinding(@NonNull TextView rootView,
      @NonNull TextView tvLayoutPersonalPageTitle) {
    this.rootView = rootView;
    this.tvLayoutPersonalPageTitle = tvLayoutPersonalPageTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonalPageTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonalPageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the TextView itself, and attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_personal_page_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonalPageTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root; a root that is not a TextView throws ClassCastException
    // here.
    TextView tvLayoutPersonalPageTitle = (TextView) rootView;

    return new LayoutPersonalPageTitleBinding((TextView) rootView, tvLayoutPersonalPageTitle);
  }
}
