/*
 * Binds the views of the activity_table_operate layout, whose root is a DrawerLayout. inflate
 * inflates the layout and passes the root to bind, which looks up nine child views by id and takes
 * the root itself as the drawerLayout field. It then passes everything to the private constructor.
 * As a result, getRoot and drawerLayout refer to the same DrawerLayout object.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.CheckableTextView;
import cn.selritor.notepad.widget.LayoutTitleActivity;

public final class ActivityTableOperateBinding implements ViewBinding {
  /**
   * The same object as the public drawerLayout field, reached through getRoot.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * Not found by id. bind sets it to the root cast to DrawerLayout, because findChildViewById
   * skips the root itself.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView group;

  /**
   * Two separate RecyclerView fields, groupRecyclerView and recyclerView, each bound by its own
   * id. The binding attaches no adapter to either.
   */
  @NonNull
  public final RecyclerView groupRecyclerView;

  @NonNull
  public final RelativeLayout indicator;

  @NonNull
  public final CheckableTextView info;

  @NonNull
  public final LayoutTitleActivity layoutTitleTableOperate;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CheckableTextView sure;

  @NonNull
  public final TextView text;

  /**
   * Receives the root twice, as rootView and drawerLayout, and stores both without checks.
   */
  private ActivityTableOperateBinding(@NonNull DrawerLayout rootView, @NonNull ImageView close,
      @NonNull DrawerLayout drawerLayout, @NonNull TextView group,
      @NonNull RecyclerView groupRecyclerView, @NonNull RelativeLayout indicator,
      @NonNull CheckableTextView info, @NonNull LayoutTitleActivity layoutTitleTableOperate,
      @NonNull RecyclerView recyclerView, @NonNull CheckableTextView sure, @NonNull TextView text) {
    this.rootView = rootView;
    this.close = close;
    this.drawerLayout = drawerLayout;
    this.group = group;
    this.groupRecyclerView = groupRecyclerView;
    this.indicator = indicator;
    this.info = info;
    this.layoutTitleTableOperate = layoutTitleTableOperate;
    this.recyclerView = recyclerView;
    this.sure = sure;
    this.text = text;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTableOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTableOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that inflate returns the DrawerLayout root rather than parent.
    // The root is added to parent only if attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_table_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTableOperateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The first null lookup breaks out with id naming that view. Completing the block means every
    // id was found.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // Casts the root partway through the lookups and leaves id unchanged. A root that is not a
      // DrawerLayout throws ClassCastException here, after close is found but before the later ids
      // are checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.group;
      TextView group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.groupRecyclerView;
      RecyclerView groupRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (groupRecyclerView == null) {
        break missingId;
      }

      id = R.id.indicator;
      RelativeLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.info;
      CheckableTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.layout_title_table_operate;
      LayoutTitleActivity layoutTitleTableOperate = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleTableOperate == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sure;
      CheckableTextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // By this point the same cast has already succeeded above, so this one cannot fail.
      return new ActivityTableOperateBinding((DrawerLayout) rootView, close, drawerLayout, group,
          groupRecyclerView, indicator, info, layoutTitleTableOperate, recyclerView, sure, text);
    }
    // Reached only through a break. The message carries the full resource name of the first id
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
