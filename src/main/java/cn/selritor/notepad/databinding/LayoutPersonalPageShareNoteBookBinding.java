/*
 * Binds a LinearLayout root that holds four numbered item slots, each made of a ConstraintLayout,
 * a cover ImageView, a finish ImageView and a name TextView. The number at the end of a field ties
 * the views of one slot together, so clItem2, ivItemNoteCover2, ivItemNoteFinish2 and
 * ivItemNoteName2 all belong to the second slot. Both inflate overloads end in bind, which finds
 * all sixteen children before it builds the binding, so a returned object never carries a null
 * view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

public final class LayoutPersonalPageShareNoteBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clItem1;

  @NonNull
  public final ConstraintLayout clItem2;

  @NonNull
  public final ConstraintLayout clItem3;

  @NonNull
  public final ConstraintLayout clItem4;

  @NonNull
  public final ImageView ivItemNoteCover1;

  @NonNull
  public final ImageView ivItemNoteCover2;

  @NonNull
  public final ImageView ivItemNoteCover3;

  @NonNull
  public final ImageView ivItemNoteCover4;

  @NonNull
  public final ImageView ivItemNoteFinish1;

  @NonNull
  public final ImageView ivItemNoteFinish2;

  @NonNull
  public final ImageView ivItemNoteFinish3;

  @NonNull
  public final ImageView ivItemNoteFinish4;

  /**
   * The four ivItemNoteName fields are TextViews, as the lookups in bind type them, so they take
   * text and not images.
   */
  @NonNull
  public final TextView ivItemNoteName1;

  @NonNull
  public final TextView ivItemNoteName2;

  @NonNull
  public final TextView ivItemNoteName3;

  @NonNull
  public final TextView ivItemNoteName4;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null.
   */
  private LayoutPersonalPageShareNoteBookBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clItem1, @NonNull ConstraintLayout clItem2,
      @NonNull ConstraintLayout clItem3, @NonNull ConstraintLayout clItem4,
      @NonNull ImageView ivItemNoteCover1, @NonNull ImageView ivItemNoteCover2,
      @NonNull ImageView ivItemNoteCover3, @NonNull ImageView ivItemNoteCover4,
      @NonNull ImageView ivItemNoteFinish1, @NonNull ImageView ivItemNoteFinish2,
      @NonNull ImageView ivItemNoteFinish3, @NonNull ImageView ivItemNoteFinish4,
      @NonNull TextView ivItemNoteName1, @NonNull TextView ivItemNoteName2,
      @NonNull TextView ivItemNoteName3, @NonNull TextView ivItemNoteName4) {
    this.rootView = rootView;
    this.clItem1 = clItem1;
    this.clItem2 = clItem2;
    this.clItem3 = clItem3;
    this.clItem4 = clItem4;
    this.ivItemNoteCover1 = ivItemNoteCover1;
    this.ivItemNoteCover2 = ivItemNoteCover2;
    this.ivItemNoteCover3 = ivItemNoteCover3;
    this.ivItemNoteCover4 = ivItemNoteCover4;
    this.ivItemNoteFinish1 = ivItemNoteFinish1;
    this.ivItemNoteFinish2 = ivItemNoteFinish2;
    this.ivItemNoteFinish3 = ivItemNoteFinish3;
    this.ivItemNoteFinish4 = ivItemNoteFinish4;
    this.ivItemNoteName1 = ivItemNoteName1;
    this.ivItemNoteName2 = ivItemNoteName2;
    this.ivItemNoteName3 = ivItemNoteName3;
    this.ivItemNoteName4 = ivItemNoteName4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonalPageShareNoteBookBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonalPageShareNoteBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the LinearLayout root instead of the parent.
    // addView is then called by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_personal_page_share_note_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonalPageShareNoteBookBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cl_item_1;
      // The variable's type fixes the cast applied to the generic result, so a view with this id
      // that is not a ConstraintLayout throws ClassCastException here instead of returning null.
      ConstraintLayout clItem1 = ViewBindings.findChildViewById(rootView, id);
      if (clItem1 == null) {
        break missingId;
      }

      id = R.id.cl_item_2;
      ConstraintLayout clItem2 = ViewBindings.findChildViewById(rootView, id);
      if (clItem2 == null) {
        break missingId;
      }

      id = R.id.cl_item_3;
      ConstraintLayout clItem3 = ViewBindings.findChildViewById(rootView, id);
      if (clItem3 == null) {
        break missingId;
      }

      id = R.id.cl_item_4;
      ConstraintLayout clItem4 = ViewBindings.findChildViewById(rootView, id);
      if (clItem4 == null) {
        break missingId;
      }

      id = R.id.iv_item_note_cover_1;
      ImageView ivItemNoteCover1 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemNoteCover1 == null) {
        break missingId;
      }

      id = R.id.iv_item_note_cover_2;
      ImageView ivItemNoteCover2 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemNoteCover2 == null) {
        break missingId;
      }

      id = R.id.iv_item_note_cover_3;
      ImageView ivItemNoteCover3 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemNoteCover3 == null) {
        break missingId;
      }

      id = R.id.iv_item_note_cover_4;
      ImageView ivItemNoteCover4 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemNoteCover4 == null) {
        break missingId;
      }

      id = R.id.iv_item_note_finish_1;
      ImageView ivItemNoteFinish1 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemNoteFinish1 == null) {
        break missingId;
      }

      id = R.id.iv_item_note_finish_2;
      ImageView ivItemNoteFinish2 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemNoteFinish2 == null) {
        break missingId;
      }

      id = R.id.iv_item_note_finish_3;
      ImageView ivItemNoteFinish3 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemNoteFinish3 == null) {
        break missingId;
      }

      id = R.id.iv_item_note_finish_4;
      ImageView ivItemNoteFinish4 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemNoteFinish4 == null) {
        break missingId;
      }

      id = R.id.iv_item_note_name_1;
      TextView ivItemNoteName1 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemNoteName1 == null) {
        break missingId;
      }

      id = R.id.iv_item_note_name_2;
      TextView ivItemNoteName2 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemNoteName2 == null) {
        break missingId;
      }

      id = R.id.iv_item_note_name_3;
      TextView ivItemNoteName3 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemNoteName3 == null) {
        break missingId;
      }

      id = R.id.iv_item_note_name_4;
      TextView ivItemNoteName4 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemNoteName4 == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the cast fails if the layout's top view is
      // not a LinearLayout.
      return new LayoutPersonalPageShareNoteBookBinding((LinearLayout) rootView, clItem1, clItem2,
          clItem3, clItem4, ivItemNoteCover1, ivItemNoteCover2, ivItemNoteCover3, ivItemNoteCover4,
          ivItemNoteFinish1, ivItemNoteFinish2, ivItemNoteFinish3, ivItemNoteFinish4,
          ivItemNoteName1, ivItemNoteName2, ivItemNoteName3, ivItemNoteName4);
    }
    // Builds the message from the full resource name of the id that was last assigned in the
    // block, so a missing cl_item_4 gives a name ending in id/cl_item_4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
