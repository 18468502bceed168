/*
 * Binds the views of the item_swipe_quit layout to typed fields so callers can reach them without
 * repeated lookups. Either inflate overload builds the layout and passes its root to bind. bind
 * looks up eight views by id and uses the root itself as the ninth. It creates an instance only
 * when every lookup succeeds. A missing view stops the lookups at that point and raises a
 * NullPointerException naming its resource id. Once the lookups pass, the root must be a
 * LinearLayout, or the casts in bind throw ClassCastException.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.ShapedImageView;

public final class ItemSwipeQuitBinding implements ViewBinding {
  /**
   * Top view of the bound tree, returned by getRoot; llSwipeItem refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvSwipeItemCard;

  @NonNull
  public final ShapedImageView ivPortraitLeftMenu;

  @NonNull
  public final LinearLayout ivSwipeItemDelete;

  @NonNull
  public final ImageView ivSwipeItemIcon;

  /**
   * Not looked up by id: bind assigns the root LinearLayout itself here, so this field and getRoot
   * return one object.
   */
  @NonNull
  public final LinearLayout llSwipeItem;

  @NonNull
  public final LinearLayout llSwipeItemHidden;

  @NonNull
  public final TextView tvSwipeItemDelete;

  @NonNull
  public final TextView tvSwipeItemGroupname;

  @NonNull
  public final TextView tvSwipeItemNameShort;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemSwipeQuitBinding(@NonNull LinearLayout rootView, @NonNull CardView cvSwipeItemCard,
      @NonNull ShapedImageView ivPortraitLeftMenu, @NonNull LinearLayout ivSwipeItemDelete,
      @NonNull ImageView ivSwipeItemIcon, @NonNull LinearLayout llSwipeItem,
      @NonNull LinearLayout llSwipeItemHidden, @NonNull TextView tvSwipeItemDelete,
      @NonNull TextView tvSwipeItemGroupname, @NonNull TextView tvSwipeItemNameShort) {
    this.rootView = rootView;
    this.cvSwipeItemCard = cvSwipeItemCard;
    this.ivPortraitLeftMenu = ivPortraitLeftMenu;
    this.ivSwipeItemDelete = ivSwipeItemDelete;
    this.ivSwipeItemIcon = ivSwipeItemIcon;
    this.llSwipeItem = llSwipeItem;
    this.llSwipeItemHidden = llSwipeItemHidden;
    this.tvSwipeItemDelete = tvSwipeItemDelete;
    this.tvSwipeItemGroupname = tvSwipeItemGroupname;
    this.tvSwipeItemNameShort = tvSwipeItemNameShort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is attached
   * to nothing.
   */
  @NonNull
  public static ItemSwipeQuitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly;
   * a null parent then throws NullPointerException.
   */
  @NonNull
  public static ItemSwipeQuitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for that container. attachToRoot
    // stays false so the inflater returns the item root rather than the parent, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.item_swipe_quit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first missing view, so the exception names only
   * that one even if later views are missing too.
   */
  @NonNull
  public static ItemSwipeQuitBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the exception.
    int id;
    // Every break leaves this block and falls through to the throw below; only the return inside
    // it avoids the exception.
    missingId: {
      id = R.id.cv_swipe_item_card;
      CardView cvSwipeItemCard = ViewBindings.findChildViewById(rootView, id);
      if (cvSwipeItemCard == null) {
        break missingId;
      }

      id = R.id.iv_portrait_left_menu;
      ShapedImageView ivPortraitLeftMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivPortraitLeftMenu == null) {
        break missingId;
      }

      id = R.id.iv_swipe_item_delete;
      LinearLayout ivSwipeItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivSwipeItemDelete == null) {
        break missingId;
      }

      id = R.id.iv_swipe_item_icon;
      ImageView ivSwipeItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSwipeItemIcon == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException on reaching this line, instead
      // of a missing-id error.
      LinearLayout llSwipeItem = (LinearLayout) rootView;

      id = R.id.ll_swipe_item_hidden;
      LinearLayout llSwipeItemHidden = ViewBindings.findChildViewById(rootView, id);
      if (llSwipeItemHidden == null) {
        break missingId;
      }

      id = R.id.tv_swipe_item_delete;
      TextView tvSwipeItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipeItemDelete == null) {
        break missingId;
      }

      id = R.id.tv_swipe_item_groupname;
      TextView tvSwipeItemGroupname = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipeItemGroupname == null) {
        break missingId;
      }

      id = R.id.tv_swipe_item_name_short;
      TextView tvSwipeItemNameShort = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipeItemNameShort == null) {
        break missingId;
      }

      return new ItemSwipeQuitBinding((LinearLayout) rootView, cvSwipeItemCard, ivPortraitLeftMenu,
          ivSwipeItemDelete, ivSwipeItemIcon, llSwipeItem, llSwipeItemHidden, tvSwipeItemDelete,
          tvSwipeItemGroupname, tvSwipeItemNameShort);
    }
    // id still holds the last value assigned, which is the lookup that failed. For example, with
    // the card found but the portrait absent it is R.id.iv_portrait_left_menu, and getResourceName
    // turns it into a "package:type/entry" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
