/*
 * Binds two linear containers, a grid list and the title bar of activity_paint to final fields.
 * Both inflate overloads lead to bind, which looks up four required ids in order. bind constructs
 * the object only if every lookup returns a view. Otherwise it throws a NullPointerException
 * carrying the resource name of the first id not found.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.LayoutTitleActivity;

/**
 * Binding for activity_paint.
 */
public final class ActivityPaintBinding implements ViewBinding {
  /**
   * The root type is fixed by the cast in bind, so a different root type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutMyDevice;

  @NonNull
  public final LinearLayout layoutOtherDevice;

  @NonNull
  public final RecyclerView layoutOtherDeviceGrid;

  @NonNull
  public final LayoutTitleActivity layoutTitlePaint;

  private ActivityPaintBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutMyDevice, @NonNull LinearLayout layoutOtherDevice,
      @NonNull RecyclerView layoutOtherDeviceGrid, @NonNull LayoutTitleActivity layoutTitlePaint) {
    this.rootView = rootView;
    this.layoutMyDevice = layoutMyDevice;
    this.layoutOtherDevice = layoutOtherDevice;
    this.layoutOtherDeviceGrid = layoutOtherDeviceGrid;
    this.layoutTitlePaint = layoutTitlePaint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies layout params during inflation. Attaching is a separate step
   * and needs parent to be non-null.
   */
  @NonNull
  public static ActivityPaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_paint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is layout_my_device, layout_other_device, layout_other_device_grid,
   * layout_title_paint. For example, a layout lacking only layout_title_paint passes three checks
   * and fails on the fourth, and the message names that id.
   */
  @NonNull
  public static ActivityPaintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_my_device;
      LinearLayout layoutMyDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyDevice == null) {
        break missingId;
      }

      id = R.id.layout_other_device;
      LinearLayout layoutOtherDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherDevice == null) {
        break missingId;
      }

      id = R.id.layout_other_device_grid;
      RecyclerView layoutOtherDeviceGrid = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherDeviceGrid == null) {
        break missingId;
      }

      id = R.id.layout_title_paint;
      LayoutTitleActivity layoutTitlePaint = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitlePaint == null) {
        break missingId;
      }

      return new ActivityPaintBinding((ConstraintLayout) rootView, layoutMyDevice,
          layoutOtherDevice, layoutOtherDeviceGrid, layoutTitlePaint);
    }
    // Reached only through a break, with id holding the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
