/*
 * Binds the ten child views of the activity_create_team_new layout, under a ConstraintLayout root,
 * to final fields. The inflate overloads inflate without attaching, optionally add the root to a
 * parent, and pass it to bind. bind searches for each id in a fixed order and builds the binding
 * only if all are found; otherwise it throws a NullPointerException carrying the resource name of
 * the first id that had no view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.LayoutTitleActivity;

/**
 * Fields are public and final, set once by the private constructor and never reassigned.
 */
public final class ActivityCreateTeamNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so a view of any type with this id satisfies the lookup.
   */
  @NonNull
  public final View attach;

  @NonNull
  public final EditText etCreateTeamName;

  /**
   * Declared as ImageView; the assignment in bind fails with a ClassCastException if the view
   * under this id is not one.
   */
  @NonNull
  public final ImageView etCreateTeamNumArrow;

  @NonNull
  public final ImageView etCreateTeamTradeArrow;

  @NonNull
  public final LayoutTitleActivity layoutTitleCreateTeam;

  @NonNull
  public final TextView tvCreateTeamFinish;

  @NonNull
  public final TextView tvCreateTeamNewSectitle;

  @NonNull
  public final TextView tvCreateTeamNewTitle;

  @NonNull
  public final TextView tvCreateTeamNum;

  @NonNull
  public final TextView tvCreateTeamTrade;

  /**
   * Takes every view already checked by bind, so no argument reaching it is null.
   */
  private ActivityCreateTeamNewBinding(@NonNull ConstraintLayout rootView, @NonNull View attach,
      @NonNull EditText etCreateTeamName, @NonNull ImageView etCreateTeamNumArrow,
      @NonNull ImageView etCreateTeamTradeArrow,
      @NonNull LayoutTitleActivity layoutTitleCreateTeam, @NonNull TextView tvCreateTeamFinish,
      @NonNull TextView tvCreateTeamNewSectitle, @NonNull TextView tvCreateTeamNewTitle,
      @NonNull TextView tvCreateTeamNum, @NonNull TextView tvCreateTeamTrade) {
    this.rootView = rootView;
    this.attach = attach;
    this.etCreateTeamName = etCreateTeamName;
    this.etCreateTeamNumArrow = etCreateTeamNumArrow;
    this.etCreateTeamTradeArrow = etCreateTeamTradeArrow;
    this.layoutTitleCreateTeam = layoutTitleCreateTeam;
    this.tvCreateTeamFinish = tvCreateTeamFinish;
    this.tvCreateTeamNewSectitle = tvCreateTeamNewSectitle;
    this.tvCreateTeamNewTitle = tvCreateTeamNewTitle;
    this.tvCreateTeamNum = tvCreateTeamNum;
    this.tvCreateTeamTrade = tvCreateTeamTrade;
  }

  /**
   * Returns the root bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment.
   */
  @NonNull
  public static ActivityCreateTeamNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateTeamNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root and parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_create_team_new, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateTeamNewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed null check breaks out of this block with id still holding the id that failed;
    // the return is reached only when all ten lookups succeed.
    missingId: {
      id = R.id.attach;
      View attach = ViewBindings.findChildViewById(rootView, id);
      if (attach == null) {
        break missingId;
      }

      id = R.id.et_create_team_name;
      EditText etCreateTeamName = ViewBindings.findChildViewById(rootView, id);
      if (etCreateTeamName == null) {
        break missingId;
      }

      id = R.id.et_create_team_num_arrow;
      ImageView etCreateTeamNumArrow = ViewBindings.findChildViewById(rootView, id);
      if (etCreateTeamNumArrow == null) {
        break missingId;
      }

      id = R.id.et_create_team_trade_arrow;
      ImageView etCreateTeamTradeArrow = ViewBindings.findChildViewById(rootView, id);
      if (etCreateTeamTradeArrow == null) {
        break missingId;
      }

      id = R.id.layout_title_create_team;
      LayoutTitleActivity layoutTitleCreateTeam = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleCreateTeam == null) {
        break missingId;
      }

      id = R.id.tv_create_team_finish;
      TextView tvCreateTeamFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTeamFinish == null) {
        break missingId;
      }

      id = R.id.tv_create_team_new_sectitle;
      TextView tvCreateTeamNewSectitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTeamNewSectitle == null) {
        break missingId;
      }

      id = R.id.tv_create_team_new_title;
      TextView tvCreateTeamNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTeamNewTitle == null) {
        break missingId;
      }

      id = R.id.tv_create_team_num;
      TextView tvCreateTeamNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTeamNum == null) {
        break missingId;
      }

      id = R.id.tv_create_team_trade;
      TextView tvCreateTeamTrade = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTeamTrade == null) {
        break missingId;
      }

      // If the layout root is not a ConstraintLayout, this cast throws a ClassCastException.
      return new ActivityCreateTeamNewBinding((ConstraintLayout) rootView, attach, etCreateTeamName,
          etCreateTeamNumArrow, etCreateTeamTradeArrow, layoutTitleCreateTeam, tvCreateTeamFinish,
          tvCreateTeamNewSectitle, tvCreateTeamNewTitle, tvCreateTeamNum, tvCreateTeamTrade);
    }
    // Converts the int id to a name such as "cn.selritor.notepad:id/attach" for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if tv_create_team_finish alone were missing, the five lookups before it would
    // pass and the message would name that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
