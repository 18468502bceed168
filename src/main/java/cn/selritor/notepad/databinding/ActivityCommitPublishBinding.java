/*
 * Binds the views of the activity_commit_publish layout to typed, final fields so callers reach
 * them without repeated lookups. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or hand an already inflated tree straight to bind. bind looks
 * up all twelve child views in a fixed order and builds the object only when every one is found.
 * Otherwise it throws with the name of the first id it could not find. After construction the
 * fields never change, and getRoot hands back the root that bind received.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.LayoutTitleActivity;

import q.rorbin.verticaltablayout.VerticalTabLayout;

/**
 * Binding for activity_commit_publish.
 */
public final class ActivityCommitPublishBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to ConstraintLayout, so a layout with
   * another root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each view field below is non-null once an instance exists, because bind throws before
   * constructing if any lookup returns null.
   */
  @NonNull
  public final ImageView ivSelectTeamPublishDown;

  @NonNull
  public final ImageView ivSelectTeamPublishDown2;

  @NonNull
  public final ImageView ivSelectTeamPublishRight;

  @NonNull
  public final ImageView ivSelectTeamPublishRight2;

  @NonNull
  public final LayoutTitleActivity layoutTitleCommitPublish;

  @NonNull
  public final RecyclerView rvCommitPublish;

  @NonNull
  public final RecyclerView rvCommitPublish2;

  @NonNull
  public final VerticalTabLayout tab;

  @NonNull
  public final TextView tvCommitPublishSure;

  @NonNull
  public final TextView tvSelectTeamCount;

  @NonNull
  public final TextView tvSelectTeamPublish;

  @NonNull
  public final TextView tvSelectTeamPublish2;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityCommitPublishBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelectTeamPublishDown, @NonNull ImageView ivSelectTeamPublishDown2,
      @NonNull ImageView ivSelectTeamPublishRight, @NonNull ImageView ivSelectTeamPublishRight2,
      @NonNull LayoutTitleActivity layoutTitleCommitPublish, @NonNull RecyclerView rvCommitPublish,
      @NonNull RecyclerView rvCommitPublish2, @NonNull VerticalTabLayout tab,
      @NonNull TextView tvCommitPublishSure, @NonNull TextView tvSelectTeamCount,
      @NonNull TextView tvSelectTeamPublish, @NonNull TextView tvSelectTeamPublish2) {
    this.rootView = rootView;
    this.ivSelectTeamPublishDown = ivSelectTeamPublishDown;
    this.ivSelectTeamPublishDown2 = ivSelectTeamPublishDown2;
    this.ivSelectTeamPublishRight = ivSelectTeamPublishRight;
    this.ivSelectTeamPublishRight2 = ivSelectTeamPublishRight2;
    this.layoutTitleCommitPublish = layoutTitleCommitPublish;
    this.rvCommitPublish = rvCommitPublish;
    this.rvCommitPublish2 = rvCommitPublish2;
    this.tab = tab;
    this.tvCommitPublishSure = tvCommitPublishSure;
    this.tvSelectTeamCount = tvSelectTeamCount;
    this.tvSelectTeamPublish = tvSelectTeamPublish;
    this.tvSelectTeamPublish2 = tvSelectTeamPublish2;
  }

  /**
   * Returns the same root that bind received, the view a caller attaches or sets as content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent. Use the three-argument form when the parent's params matter.
   */
  @NonNull
  public static ActivityCommitPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, since addView is called
   * on it directly.
   */
  @NonNull
  public static ActivityCommitPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false even when attaching, so the parent only helps build layout params.
    // Attaching happens separately through addView, so bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_commit_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen after the optional attach, so a missing view still throws even though the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Walks the required ids in declaration order. Each step first stores the id in id and then
   * looks it up, so when the labeled block is left early, id still names the missing view.
   * Example: if only R.id.tab is absent, the first seven lookups succeed, the eighth breaks out,
   * and the exception names tab's resource.
   */
  @NonNull
  public static ActivityCommitPublishBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last assigned value survives the break and can be
    // reported below.
    int id;
    // Any break out of this block skips the constructor call and falls through to the throw. The
    // only normal exit is the return at its end.
    missingId: {
      id = R.id.iv_select_team_publish_down;
      ImageView ivSelectTeamPublishDown = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectTeamPublishDown == null) {
        break missingId;
      }

      id = R.id.iv_select_team_publish_down2;
      ImageView ivSelectTeamPublishDown2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectTeamPublishDown2 == null) {
        break missingId;
      }

      id = R.id.iv_select_team_publish_right;
      ImageView ivSelectTeamPublishRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectTeamPublishRight == null) {
        break missingId;
      }

      id = R.id.iv_select_team_publish_right2;
      ImageView ivSelectTeamPublishRight2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectTeamPublishRight2 == null) {
        break missingId;
      }

      id = R.id.layout_title_commit_publish;
      LayoutTitleActivity layoutTitleCommitPublish = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleCommitPublish == null) {
        break missingId;
      }

      id = R.id.rv_commit_publish;
      RecyclerView rvCommitPublish = ViewBindings.findChildViewById(rootView, id);
      if (rvCommitPublish == null) {
        break missingId;
      }

      id = R.id.rv_commit_publish2;
      RecyclerView rvCommitPublish2 = ViewBindings.findChildViewById(rootView, id);
      if (rvCommitPublish2 == null) {
        break missingId;
      }

      id = R.id.tab;
      VerticalTabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tv_commit_publish_sure;
      TextView tvCommitPublishSure = ViewBindings.findChildViewById(rootView, id);
      if (tvCommitPublishSure == null) {
        break missingId;
      }

      id = R.id.tv_select_team_count;
      TextView tvSelectTeamCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTeamCount == null) {
        break missingId;
      }

      id = R.id.tv_select_team_publish;
      TextView tvSelectTeamPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTeamPublish == null) {
        break missingId;
      }

      id = R.id.tv_select_team_publish2;
      TextView tvSelectTeamPublish2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTeamPublish2 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new ActivityCommitPublishBinding((ConstraintLayout) rootView, ivSelectTeamPublishDown,
          ivSelectTeamPublishDown2, ivSelectTeamPublishRight, ivSelectTeamPublishRight2,
          layoutTitleCommitPublish, rvCommitPublish, rvCommitPublish2, tab, tvCommitPublishSure,
          tvSelectTeamCount, tvSelectTeamPublish, tvSelectTeamPublish2);
    }
    // getResourceName turns the numeric id into its full resource name for a readable message. It
    // throws Resources.NotFoundException instead if the id is not a valid resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch exceptions from bind or inflate see
    // this type for a layout missing a required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
