/*
 * Wraps the activity_group_member layout, exposing its title bar, member RecyclerView, search
 * EditText and search icon as typed fields. An instance comes from inflate, which inflates the
 * layout and calls bind, or from bind on a view tree already inflated. bind fills the four fields
 * only if every lookup succeeds, so an instance never carries a null child.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.LayoutTitleActivity;

public final class ActivityGroupMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleGroupMember;

  @NonNull
  public final RecyclerView rvGroupMember;

  /**
   * Found through R.id.search, the same id constant the group manager list binding looks up. Each
   * binding looks it up under its own root view.
   */
  @NonNull
  public final EditText search;

  @NonNull
  public final ImageView searchIcon;

  /**
   * Private. bind is the only caller and passes views it has already checked for null.
   */
  private ActivityGroupMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleActivity layoutTitleGroupMember, @NonNull RecyclerView rvGroupMember,
      @NonNull EditText search, @NonNull ImageView searchIcon) {
    this.rootView = rootView;
    this.layoutTitleGroupMember = layoutTitleGroupMember;
    this.rvGroupMember = rvGroupMember;
    this.search = search;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root rather than the parent, and bind
    // needs that root. When attachToParent is true the root is added afterwards, and a null parent
    // in that case throws at addView.
    View root = inflater.inflate(R.layout.activity_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupMemberBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // A break leaves id at the failing constant. Example: with search_icon absent, three lookups
    // succeed, id becomes R.id.search_icon, and control falls to the resource-name lookup below.
    missingId: {
      id = R.id.layout_title_group_member;
      LayoutTitleActivity layoutTitleGroupMember = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleGroupMember == null) {
        break missingId;
      }

      id = R.id.rv_group_member;
      RecyclerView rvGroupMember = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupMember == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      return new ActivityGroupMemberBinding((ConstraintLayout) rootView, layoutTitleGroupMember,
          rvGroupMember, search, searchIcon);
    }
    // Gives the full resource name, for example cn.selritor.notepad:id/search_icon, rather
    // than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though the cause is a layout that lacks the
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
