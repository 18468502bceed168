/*
 * Binds the views of the activity_create_calendar layout, whose root is a ConstraintLayout, to
 * typed final fields. Both inflate overloads inflate the layout without attaching, optionally add
 * the root to a parent by hand, and then delegate to bind. bind looks up fifteen child ids in a
 * fixed order and hands them to the private constructor, or throws a NullPointerException that
 * names the first id it could not find. Because construction happens only after every lookup
 * succeeds, none of the public fields is null.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.ItemSetting;
import cn.selritor.notepad.widget.ItemSettingSwitch;
import cn.selritor.notepad.widget.LayoutTitleActivity;

/**
 * Each field is fixed at construction and refers to a view inside the root's hierarchy.
 */
public final class ActivityCreateCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCreateCalendarDescription;

  @NonNull
  public final EditText etCreateCalendarDescription;

  @NonNull
  public final EditText etCreateCalendarTitle;

  /**
   * The only ItemSettingSwitch field; the six other item fields are ItemSetting, so this id must
   * resolve to a view of that subtype.
   */
  @NonNull
  public final ItemSettingSwitch itemAllDay;

  @NonNull
  public final ItemSetting itemEnd;

  @NonNull
  public final ItemSetting itemLevel;

  @NonNull
  public final ItemSetting itemPlace;

  @NonNull
  public final ItemSetting itemRemind;

  @NonNull
  public final ItemSetting itemRepeat;

  @NonNull
  public final ItemSetting itemStart;

  @NonNull
  public final ImageView ivCreateCalendarDescription;

  @NonNull
  public final ImageView ivCreateCalendarWrite;

  @NonNull
  public final LayoutTitleActivity layoutTitleCreateCalendar;

  @NonNull
  public final RecyclerView rvJoiner;

  @NonNull
  public final TextView tvJoiner;

  /**
   * Private, so instances come only from bind, which checks every argument for null before calling
   * it.
   */
  private ActivityCreateCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCreateCalendarDescription,
      @NonNull EditText etCreateCalendarDescription, @NonNull EditText etCreateCalendarTitle,
      @NonNull ItemSettingSwitch itemAllDay, @NonNull ItemSetting itemEnd,
      @NonNull ItemSetting itemLevel, @NonNull ItemSetting itemPlace,
      @NonNull ItemSetting itemRemind, @NonNull ItemSetting itemRepeat,
      @NonNull ItemSetting itemStart, @NonNull ImageView ivCreateCalendarDescription,
      @NonNull ImageView ivCreateCalendarWrite,
      @NonNull LayoutTitleActivity layoutTitleCreateCalendar, @NonNull RecyclerView rvJoiner,
      @NonNull TextView tvJoiner) {
    this.rootView = rootView;
    this.clCreateCalendarDescription = clCreateCalendarDescription;
    this.etCreateCalendarDescription = etCreateCalendarDescription;
    this.etCreateCalendarTitle = etCreateCalendarTitle;
    this.itemAllDay = itemAllDay;
    this.itemEnd = itemEnd;
    this.itemLevel = itemLevel;
    this.itemPlace = itemPlace;
    this.itemRemind = itemRemind;
    this.itemRepeat = itemRepeat;
    this.itemStart = itemStart;
    this.ivCreateCalendarDescription = ivCreateCalendarDescription;
    this.ivCreateCalendarWrite = ivCreateCalendarWrite;
    this.layoutTitleCreateCalendar = layoutTitleCreateCalendar;
    this.rvJoiner = rvJoiner;
    this.tvJoiner = tvJoiner;
  }

  /**
   * Returns the root bind was given, already typed as ConstraintLayout by the cast in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with a null parent and no attachment.
   */
  @NonNull
  public static ActivityCreateCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the returned view is the layout
    // root itself and not parent.
    View root = inflater.inflate(R.layout.activity_create_calendar, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateCalendarBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // A break from inside this block lands on the name lookup and throw below; completing all
    // fifteen checks returns instead.
    missingId: {
      id = R.id.cl_create_calendar_description;
      ConstraintLayout clCreateCalendarDescription = ViewBindings.findChildViewById(rootView, id);
      if (clCreateCalendarDescription == null) {
        break missingId;
      }

      id = R.id.et_create_calendar_description;
      EditText etCreateCalendarDescription = ViewBindings.findChildViewById(rootView, id);
      if (etCreateCalendarDescription == null) {
        break missingId;
      }

      id = R.id.et_create_calendar_title;
      EditText etCreateCalendarTitle = ViewBindings.findChildViewById(rootView, id);
      if (etCreateCalendarTitle == null) {
        break missingId;
      }

      id = R.id.item_all_day;
      // findChildViewById returns whatever view type it finds, and the assignment checks it, so a
      // view with this id that is not an ItemSettingSwitch fails here with a ClassCastException
      // rather than through the null check.
      ItemSettingSwitch itemAllDay = ViewBindings.findChildViewById(rootView, id);
      if (itemAllDay == null) {
        break missingId;
      }

      id = R.id.item_end;
      ItemSetting itemEnd = ViewBindings.findChildViewById(rootView, id);
      if (itemEnd == null) {
        break missingId;
      }

      id = R.id.item_level;
      ItemSetting itemLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemLevel == null) {
        break missingId;
      }

      id = R.id.item_place;
      ItemSetting itemPlace = ViewBindings.findChildViewById(rootView, id);
      if (itemPlace == null) {
        break missingId;
      }

      id = R.id.item_remind;
      ItemSetting itemRemind = ViewBindings.findChildViewById(rootView, id);
      if (itemRemind == null) {
        break missingId;
      }

      id = R.id.item_repeat;
      ItemSetting itemRepeat = ViewBindings.findChildViewById(rootView, id);
      if (itemRepeat == null) {
        break missingId;
      }

      id = R.id.item_start;
      ItemSetting itemStart = ViewBindings.findChildViewById(rootView, id);
      if (itemStart == null) {
        break missingId;
      }

      id = R.id.iv_create_calendar_description;
      ImageView ivCreateCalendarDescription = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateCalendarDescription == null) {
        break missingId;
      }

      id = R.id.iv_create_calendar_write;
      ImageView ivCreateCalendarWrite = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateCalendarWrite == null) {
        break missingId;
      }

      id = R.id.layout_title_create_calendar;
      LayoutTitleActivity layoutTitleCreateCalendar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleCreateCalendar == null) {
        break missingId;
      }

      id = R.id.rv_joiner;
      RecyclerView rvJoiner = ViewBindings.findChildViewById(rootView, id);
      if (rvJoiner == null) {
        break missingId;
      }

      id = R.id.tv_joiner;
      TextView tvJoiner = ViewBindings.findChildViewById(rootView, id);
      if (tvJoiner == null) {
        break missingId;
      }

      // A layout root of any type other than ConstraintLayout makes this cast throw a
      // ClassCastException.
      return new ActivityCreateCalendarBinding((ConstraintLayout) rootView,
          clCreateCalendarDescription, etCreateCalendarDescription, etCreateCalendarTitle,
          itemAllDay, itemEnd, itemLevel, itemPlace, itemRemind, itemRepeat, itemStart,
          ivCreateCalendarDescription, ivCreateCalendarWrite, layoutTitleCreateCalendar, rvJoiner,
          tvJoiner);
    }
    // The message carries the resource name, for example "cn.selritor.notepad:id/item_end",
    // rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only rv_joiner were missing, the fourteen lookups before it would succeed
    // and this would report rv_joiner.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
