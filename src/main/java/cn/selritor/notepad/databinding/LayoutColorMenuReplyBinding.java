/*
 * Binds layout_color_menu_reply, which reuses the colour ids of layout_color_menu without purple
 * and adds a mic LinearLayout and a finish TextView. Under its LinearLayout root it has six colour
 * ImageViews (black, blue, blue_sea, green, red, yellow), seven LinearLayouts (those six plus mic)
 * and one TextView. bind resolves all fourteen in a fixed order: ImageViews, then LinearLayouts,
 * then the TextView. It builds the binding only when none is missing.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

/**
 * Binding for layout_color_menu_reply.
 */
public final class LayoutColorMenuReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivColorMenuBlack;

  @NonNull
  public final ImageView ivColorMenuBlue;

  @NonNull
  public final ImageView ivColorMenuBlueSea;

  @NonNull
  public final ImageView ivColorMenuGreen;

  @NonNull
  public final ImageView ivColorMenuRed;

  @NonNull
  public final ImageView ivColorMenuYellow;

  @NonNull
  public final LinearLayout llColorMenuBlack;

  @NonNull
  public final LinearLayout llColorMenuBlue;

  @NonNull
  public final LinearLayout llColorMenuBlueSea;

  @NonNull
  public final LinearLayout llColorMenuGreen;

  /**
   * Unlike the other containers, this one has no matching ImageView field. It is still required,
   * so bind throws if ll_color_menu_mic is absent.
   */
  @NonNull
  public final LinearLayout llColorMenuMic;

  @NonNull
  public final LinearLayout llColorMenuRed;

  @NonNull
  public final LinearLayout llColorMenuYellow;

  /**
   * Named after the id tv_color_menu_replay_finish, spelled Replay, while the layout and class
   * names use Reply. A text search for one spelling will not find the other.
   */
  @NonNull
  public final TextView tvColorMenuReplayFinish;

  /**
   * Parameters are positional and many share a type, so the arguments must stay in the same order
   * as the fields. bind is the only caller.
   */
  private LayoutColorMenuReplyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivColorMenuBlack, @NonNull ImageView ivColorMenuBlue,
      @NonNull ImageView ivColorMenuBlueSea, @NonNull ImageView ivColorMenuGreen,
      @NonNull ImageView ivColorMenuRed, @NonNull ImageView ivColorMenuYellow,
      @NonNull LinearLayout llColorMenuBlack, @NonNull LinearLayout llColorMenuBlue,
      @NonNull LinearLayout llColorMenuBlueSea, @NonNull LinearLayout llColorMenuGreen,
      @NonNull LinearLayout llColorMenuMic, @NonNull LinearLayout llColorMenuRed,
      @NonNull LinearLayout llColorMenuYellow, @NonNull TextView tvColorMenuReplayFinish) {
    this.rootView = rootView;
    this.ivColorMenuBlack = ivColorMenuBlack;
    this.ivColorMenuBlue = ivColorMenuBlue;
    this.ivColorMenuBlueSea = ivColorMenuBlueSea;
    this.ivColorMenuGreen = ivColorMenuGreen;
    this.ivColorMenuRed = ivColorMenuRed;
    this.ivColorMenuYellow = ivColorMenuYellow;
    this.llColorMenuBlack = llColorMenuBlack;
    this.llColorMenuBlue = llColorMenuBlue;
    this.llColorMenuBlueSea = llColorMenuBlueSea;
    this.llColorMenuGreen = llColorMenuGreen;
    this.llColorMenuMic = llColorMenuMic;
    this.llColorMenuRed = llColorMenuRed;
    this.llColorMenuYellow = llColorMenuYellow;
    this.tvColorMenuReplayFinish = tvColorMenuReplayFinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutColorMenuReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutColorMenuReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent only supplies layout params during inflation. The root is
    // attached below only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_color_menu_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutColorMenuReplyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order. The first null sends control to the throw with id still set
    // to that view's id.
    missingId: {
      id = R.id.iv_color_menu_black;
      ImageView ivColorMenuBlack = ViewBindings.findChildViewById(rootView, id);
      if (ivColorMenuBlack == null) {
        break missingId;
      }

      id = R.id.iv_color_menu_blue;
      ImageView ivColorMenuBlue = ViewBindings.findChildViewById(rootView, id);
      if (ivColorMenuBlue == null) {
        break missingId;
      }

      id = R.id.iv_color_menu_blue_sea;
      ImageView ivColorMenuBlueSea = ViewBindings.findChildViewById(rootView, id);
      if (ivColorMenuBlueSea == null) {
        break missingId;
      }

      id = R.id.iv_color_menu_green;
      ImageView ivColorMenuGreen = ViewBindings.findChildViewById(rootView, id);
      if (ivColorMenuGreen == null) {
        break missingId;
      }

      id = R.id.iv_color_menu_red;
      ImageView ivColorMenuRed = ViewBindings.findChildViewById(rootView, id);
      if (ivColorMenuRed == null) {
        break missingId;
      }

      id = R.id.iv_color_menu_yellow;
      ImageView ivColorMenuYellow = ViewBindings.findChildViewById(rootView, id);
      if (ivColorMenuYellow == null) {
        break missingId;
      }

      id = R.id.ll_color_menu_black;
      LinearLayout llColorMenuBlack = ViewBindings.findChildViewById(rootView, id);
      if (llColorMenuBlack == null) {
        break missingId;
      }

      id = R.id.ll_color_menu_blue;
      LinearLayout llColorMenuBlue = ViewBindings.findChildViewById(rootView, id);
      if (llColorMenuBlue == null) {
        break missingId;
      }

      id = R.id.ll_color_menu_blue_sea;
      LinearLayout llColorMenuBlueSea = ViewBindings.findChildViewById(rootView, id);
      if (llColorMenuBlueSea == null) {
        break missingId;
      }

      id = R.id.ll_color_menu_green;
      LinearLayout llColorMenuGreen = ViewBindings.findChildViewById(rootView, id);
      if (llColorMenuGreen == null) {
        break missingId;
      }

      // mic sits between green and red in the search. If it is missing, all six ImageViews and the
      // black through green containers have already passed, and id holds R.id.ll_color_menu_mic.
      // The red, yellow and finish-text lookups are then skipped.
      id = R.id.ll_color_menu_mic;
      LinearLayout llColorMenuMic = ViewBindings.findChildViewById(rootView, id);
      if (llColorMenuMic == null) {
        break missingId;
      }

      id = R.id.ll_color_menu_red;
      LinearLayout llColorMenuRed = ViewBindings.findChildViewById(rootView, id);
      if (llColorMenuRed == null) {
        break missingId;
      }

      id = R.id.ll_color_menu_yellow;
      LinearLayout llColorMenuYellow = ViewBindings.findChildViewById(rootView, id);
      if (llColorMenuYellow == null) {
        break missingId;
      }

      // This is the last required view; the binding is built only after it is found.
      id = R.id.tv_color_menu_replay_finish;
      TextView tvColorMenuReplayFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvColorMenuReplayFinish == null) {
        break missingId;
      }

      // Every argument is non-null here. The cast requires a LinearLayout root, otherwise it
      // throws ClassCastException.
      return new LayoutColorMenuReplyBinding((LinearLayout) rootView, ivColorMenuBlack,
          ivColorMenuBlue, ivColorMenuBlueSea, ivColorMenuGreen, ivColorMenuRed, ivColorMenuYellow,
          llColorMenuBlack, llColorMenuBlue, llColorMenuBlueSea, llColorMenuGreen, llColorMenuMic,
          llColorMenuRed, llColorMenuYellow, tvColorMenuReplayFinish);
    }
    // The id is turned into its resource name so the exception shows which view the layout lacks,
    // for instance a name ending in id/ll_color_menu_mic in the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
