/*
 * Binds the fragment_message layout to typed fields: a FrameLayout, an ImageView, a
 * LayoutMenuMessage, a LayoutTitleFragment, a RecyclerView and a plain View under a
 * ConstraintLayout root. inflate creates the view tree, and bind resolves all six ids in a fixed
 * order. bind returns the binding when every view is found and otherwise throws a
 * NullPointerException that names the first missing id. The binding only holds references; it sets
 * no listeners or content on any of the views.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.LayoutMenuMessage;
import cn.selritor.notepad.widget.LayoutTitleFragment;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivIconSearch;

  @NonNull
  public final LayoutMenuMessage layoutMenuMessage;

  @NonNull
  public final LayoutTitleFragment layoutTitleMessage;

  @NonNull
  public final RecyclerView rvFragmentMessage;

  /**
   * Plain View type, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewMessageClick;

  /**
   * Private, so bind is the only path to an instance, and every argument it receives has already
   * passed a null check.
   */
  private FragmentMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView ivIconSearch,
      @NonNull LayoutMenuMessage layoutMenuMessage,
      @NonNull LayoutTitleFragment layoutTitleMessage, @NonNull RecyclerView rvFragmentMessage,
      @NonNull View viewMessageClick) {
    this.rootView = rootView;
    this.container = container;
    this.ivIconSearch = ivIconSearch;
    this.layoutMenuMessage = layoutMenuMessage;
    this.layoutTitleMessage = layoutTitleMessage;
    this.rvFragmentMessage = rvFragmentMessage;
    this.viewMessageClick = viewMessageClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent for layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the layout's own root rather than the
    // parent. Attaching happens through addView instead, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_icon_search;
      ImageView ivIconSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivIconSearch == null) {
        break missingId;
      }

      id = R.id.layout_menu_message;
      LayoutMenuMessage layoutMenuMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuMessage == null) {
        break missingId;
      }

      id = R.id.layout_title_message;
      LayoutTitleFragment layoutTitleMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleMessage == null) {
        break missingId;
      }

      id = R.id.rv_fragment_message;
      RecyclerView rvFragmentMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvFragmentMessage == null) {
        break missingId;
      }

      // Last lookup; if it fails, id is R.id.view_message_click and the five earlier views were
      // all found.
      id = R.id.view_message_click;
      View viewMessageClick = ViewBindings.findChildViewById(rootView, id);
      if (viewMessageClick == null) {
        break missingId;
      }

      return new FragmentMessageBinding((ConstraintLayout) rootView, container, ivIconSearch,
          layoutMenuMessage, layoutTitleMessage, rvFragmentMessage, viewMessageClick);
    }
    // Only reached through a break, so id always holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
