/*
 * Inflates the item_pdf_page_group layout and binds seven child views of its ConstraintLayout
 * root, three of them CheckableTextView and four plain TextView. Both inflate overloads route
 * through bind, which looks up every child by id in field order and stops at the first one absent.
 * The failure is a NullPointerException carrying the full resource name of that id, so no instance
 * is built with a null field.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.CheckableTextView;

public final class ItemPdfPageGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckableTextView add;

  @NonNull
  public final TextView keyword;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView pages;

  @NonNull
  public final TextView tag;

  @NonNull
  public final CheckableTextView type;

  @NonNull
  public final CheckableTextView unbind;

  private ItemPdfPageGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckableTextView add, @NonNull TextView keyword, @NonNull TextView name,
      @NonNull TextView pages, @NonNull TextView tag, @NonNull CheckableTextView type,
      @NonNull CheckableTextView unbind) {
    this.rootView = rootView;
    this.add = add;
    this.keyword = keyword;
    this.name = name;
    this.pages = pages;
    this.tag = tag;
    this.type = type;
    this.unbind = unbind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdfPageGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is left detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdfPageGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; the parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_pdf_page_group, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdfPageGroupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.add;
      // The add, type and unbind lookups cast to CheckableTextView; a different view type at those
      // ids throws ClassCastException rather than the missing-view error.
      CheckableTextView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.keyword;
      TextView keyword = ViewBindings.findChildViewById(rootView, id);
      if (keyword == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pages;
      TextView pages = ViewBindings.findChildViewById(rootView, id);
      if (pages == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.type;
      CheckableTextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.unbind;
      CheckableTextView unbind = ViewBindings.findChildViewById(rootView, id);
      if (unbind == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views; the root cast is the last
      // check.
      return new ItemPdfPageGroupBinding((ConstraintLayout) rootView, add, keyword, name, pages, tag,
          type, unbind);
    }
    // Example: if add and keyword are found but name is absent, id is R.id.name and the exception
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
