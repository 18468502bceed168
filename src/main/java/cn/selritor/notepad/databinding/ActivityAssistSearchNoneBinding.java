/*
 * Gathers the five required child views of activity_assist_search_none, plus its ConstraintLayout
 * root, into one immutable holder. inflate creates the layout and always ends in bind. bind looks
 * each child up by ID in a fixed order and either returns a complete binding or throws, so a
 * caller never receives one with a null field.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.FixedImageView;
import cn.selritor.notepad.widget.LayoutTitleActivity;

/**
 * Binding for activity_assist_search_none.
 */
public final class ActivityAssistSearchNoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleSearchNone;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final FixedImageView pic;

  /**
   * A nested ConstraintLayout inside the root; it is looked up by ID like the other children and
   * is a different object from rootView.
   */
  @NonNull
  public final ConstraintLayout picContainer;

  @NonNull
  public final TextView tvSend3;

  private ActivityAssistSearchNoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleActivity layoutTitleSearchNone, @NonNull LinearLayout llSend,
      @NonNull FixedImageView pic, @NonNull ConstraintLayout picContainer,
      @NonNull TextView tvSend3) {
    this.rootView = rootView;
    this.layoutTitleSearchNone = layoutTitleSearchNone;
    this.llSend = llSend;
    this.pic = pic;
    this.picContainer = picContainer;
    this.tvSend3 = tvSend3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssistSearchNoneBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root gets no layout params generated
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssistSearchNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater, so the returned view is always the
    // layout root, which bind needs.
    View root = inflater.inflate(R.layout.activity_assist_search_none, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssistSearchNoneBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break therefore leaves id pointing at
    // the first missing view in this order, and later views are not checked.
    missingId: {
      id = R.id.layout_title_search_none;
      LayoutTitleActivity layoutTitleSearchNone = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleSearchNone == null) {
        break missingId;
      }

      id = R.id.ll_send;
      LinearLayout llSend = ViewBindings.findChildViewById(rootView, id);
      if (llSend == null) {
        break missingId;
      }

      id = R.id.pic;
      FixedImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.picContainer;
      ConstraintLayout picContainer = ViewBindings.findChildViewById(rootView, id);
      if (picContainer == null) {
        break missingId;
      }

      id = R.id.tv_send3;
      TextView tvSend3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSend3 == null) {
        break missingId;
      }

      return new ActivityAssistSearchNoneBinding((ConstraintLayout) rootView, layoutTitleSearchNone,
          llSend, pic, picContainer, tvSend3);
    }
    // Converts the failing numeric ID into its full resource name so the exception text identifies
    // the entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
