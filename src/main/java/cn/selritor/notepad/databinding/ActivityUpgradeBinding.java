/*
 * Gives typed access to the five text views of the upgrade layout, so callers reach them without
 * repeated lookups. Either inflate overload builds the tree from R.layout.activity_upgrade and
 * passes it to bind. bind looks up each required id below the root and throws on the first one
 * that is absent. An instance only holds references, and all of them are final.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

public final class ActivityUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView info;

  @NonNull
  public final AppCompatTextView size;

  @NonNull
  public final AppCompatTextView upgrade;

  @NonNull
  public final AppCompatTextView versionName;

  /**
   * Private, so an instance exists only after bind has found every view; each field is set once
   * here and never changes.
   */
  private ActivityUpgradeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView cancel,
      @NonNull AppCompatTextView info, @NonNull AppCompatTextView size,
      @NonNull AppCompatTextView upgrade, @NonNull AppCompatTextView versionName) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.info = info;
    this.size = size;
    this.upgrade = upgrade;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout parameters from, so the root's
    // own layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding by hand makes inflate return the inflated root rather than the
    // parent, while a given parent still supplies layout parameters. attachToParent true needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block past the constructor, leaving id set to the
    // lookup that failed. The error therefore names the first missing view in this order: if
    // cancel is found but info is not, id is R.id.info at the break, and size, upgrade and
    // versionName are never searched.
    missingId: {
      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.info;
      AppCompatTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.size;
      AppCompatTextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.upgrade;
      AppCompatTextView upgrade = ViewBindings.findChildViewById(rootView, id);
      if (upgrade == null) {
        break missingId;
      }

      id = R.id.versionName;
      AppCompatTextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a LinearLayout.
      return new ActivityUpgradeBinding((LinearLayout) rootView, cancel, info, size, upgrade,
          versionName);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
