/*
 * Binds the member-selection layout, whose root is a LinearLayout, to four public fields. inflate
 * builds the tree and calls bind. bind looks up three children by id in a fixed order and throws,
 * naming the first absent one. The fourth field is not looked up: it is the root itself, so the
 * binding and getRoot share that view.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

public final class ActivityCallSelectMember2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView calkitListViewSelectMember;

  @NonNull
  public final TextView callkitBtnOk;

  @NonNull
  public final TextView callkitConferenceSelectedNumber;

  /**
   * Refers to the same LinearLayout object as rootView and getRoot.
   */
  @NonNull
  public final LinearLayout layoutConferenceCallSelect;

  private ActivityCallSelectMember2Binding(@NonNull LinearLayout rootView,
      @NonNull ListView calkitListViewSelectMember, @NonNull TextView callkitBtnOk,
      @NonNull TextView callkitConferenceSelectedNumber,
      @NonNull LinearLayout layoutConferenceCallSelect) {
    this.rootView = rootView;
    this.calkitListViewSelectMember = calkitListViewSelectMember;
    this.callkitBtnOk = callkitBtnOk;
    this.callkitConferenceSelectedNumber = callkitConferenceSelectedNumber;
    this.layoutConferenceCallSelect = layoutConferenceCallSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallSelectMember2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallSelectMember2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout's own root for bind rather than
    // the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_call_select_member2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallSelectMember2Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.calkit_list_view_select_member;
      ListView calkitListViewSelectMember = ViewBindings.findChildViewById(rootView, id);
      if (calkitListViewSelectMember == null) {
        break missingId;
      }

      id = R.id.callkit_btn_ok;
      TextView callkitBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (callkitBtnOk == null) {
        break missingId;
      }

      id = R.id.callkit_conference_selected_number;
      TextView callkitConferenceSelectedNumber = ViewBindings.findChildViewById(rootView, id);
      if (callkitConferenceSelectedNumber == null) {
        break missingId;
      }

      // Taken from rootView directly rather than searched for, so this field needs no id step and
      // no null check.
      LinearLayout layoutConferenceCallSelect = (LinearLayout) rootView;

      return new ActivityCallSelectMember2Binding((LinearLayout) rootView,
          calkitListViewSelectMember, callkitBtnOk, callkitConferenceSelectedNumber,
          layoutConferenceCallSelect);
    }
    // id still holds the failed lookup. For example, when the list view is found but the OK button
    // is not, the message names callkit_btn_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
