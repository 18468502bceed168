/*
 * Binds the fragment_note layout to eight typed child views: two TextViews, an ImageView, a plain
 * View, a LayoutTitleFragment, a LinearLayout, a nested ConstraintLayout and a RecyclerView. The
 * root of this layout is a CoordinatorLayout, not a ConstraintLayout. inflate creates the tree and
 * hands the root to bind, which resolves the ids in a fixed order. bind returns a binding only
 * when all eight views are present. getRoot returns that CoordinatorLayout, typed as such.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.LayoutTitleFragment;

public final class FragmentNoteBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View attach;

  @NonNull
  public final TextView empty;

  @NonNull
  public final ImageView ivLayoutNoteMaterialLine;

  /**
   * Typed as TextView, not ImageView; the lookup in bind assigns the found view to a TextView.
   */
  @NonNull
  public final TextView ivLayoutNoteMaterialLineText;

  @NonNull
  public final LayoutTitleFragment layoutTitleNote;

  @NonNull
  public final LinearLayout llLayoutNoteMaterial;

  @NonNull
  public final ConstraintLayout noteMaterialLabel;

  @NonNull
  public final RecyclerView rvNote;

  private FragmentNoteBinding(@NonNull CoordinatorLayout rootView, @NonNull View attach,
      @NonNull TextView empty, @NonNull ImageView ivLayoutNoteMaterialLine,
      @NonNull TextView ivLayoutNoteMaterialLineText,
      @NonNull LayoutTitleFragment layoutTitleNote, @NonNull LinearLayout llLayoutNoteMaterial,
      @NonNull ConstraintLayout noteMaterialLabel, @NonNull RecyclerView rvNote) {
    this.rootView = rootView;
    this.attach = attach;
    this.empty = empty;
    this.ivLayoutNoteMaterialLine = ivLayoutNoteMaterialLine;
    this.ivLayoutNoteMaterialLineText = ivLayoutNoteMaterialLineText;
    this.layoutTitleNote = layoutTitleNote;
    this.llLayoutNoteMaterial = llLayoutNoteMaterial;
    this.noteMaterialLabel = noteMaterialLabel;
    this.rvNote = rvNote;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if one is given; the root is attached only through addView
    // below, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoteBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.attach;
      View attach = ViewBindings.findChildViewById(rootView, id);
      if (attach == null) {
        break missingId;
      }

      // Looked up as a TextView; if attach was found but this view is missing, the error names
      // R.id.empty.
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.iv_layout_note_material_line;
      ImageView ivLayoutNoteMaterialLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLayoutNoteMaterialLine == null) {
        break missingId;
      }

      id = R.id.iv_layout_note_material_line_text;
      TextView ivLayoutNoteMaterialLineText = ViewBindings.findChildViewById(rootView, id);
      if (ivLayoutNoteMaterialLineText == null) {
        break missingId;
      }

      id = R.id.layout_title_note;
      LayoutTitleFragment layoutTitleNote = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleNote == null) {
        break missingId;
      }

      id = R.id.ll_layout_note_material;
      LinearLayout llLayoutNoteMaterial = ViewBindings.findChildViewById(rootView, id);
      if (llLayoutNoteMaterial == null) {
        break missingId;
      }

      id = R.id.note_material_label;
      ConstraintLayout noteMaterialLabel = ViewBindings.findChildViewById(rootView, id);
      if (noteMaterialLabel == null) {
        break missingId;
      }

      id = R.id.rv_note;
      RecyclerView rvNote = ViewBindings.findChildViewById(rootView, id);
      if (rvNote == null) {
        break missingId;
      }

      // Every lookup above succeeded; the root is cast to CoordinatorLayout, which throws
      // ClassCastException if the layout's root is another type.
      return new FragmentNoteBinding((CoordinatorLayout) rootView, attach, empty,
          ivLayoutNoteMaterialLine, ivLayoutNoteMaterialLineText, layoutTitleNote,
          llLayoutNoteMaterial, noteMaterialLabel, rvNote);
    }
    // id is the first of the eight that was not found, for example R.id.rv_note when only the
    // RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
