/*
 * Wraps the feedback screen's layout, activity_feed_back, in typed references to seven of its
 * child views. Either inflate overload expands the layout and passes the root to bind, which finds
 * each child by id before calling the private constructor. Because bind returns only after every
 * lookup succeeds, each final field is non-null for the life of the binding.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.LayoutTitleActivity;

/**
 * 功能：问题反馈界面布局绑定类
 */
public final class ActivityFeedBackBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to this type, so if the layout's top element is
   * anything else it throws ClassCastException, even after every child lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etContactInformation;

  @NonNull
  public final EditText etFeedback;

  /**
   * This title bar type comes from the widget package. The generic lookup casts to the declared
   * variable type, so the element with this id must be of this class.
   */
  @NonNull
  public final LayoutTitleActivity layoutTitleFeedback;

  @NonNull
  public final RecyclerView rvFeedback;

  @NonNull
  public final TextView tvContactInformation;

  @NonNull
  public final TextView tvFeedbackCount;

  @NonNull
  public final TextView tvUploadCertificate;

  private ActivityFeedBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etContactInformation, @NonNull EditText etFeedback,
      @NonNull LayoutTitleActivity layoutTitleFeedback, @NonNull RecyclerView rvFeedback,
      @NonNull TextView tvContactInformation, @NonNull TextView tvFeedbackCount,
      @NonNull TextView tvUploadCertificate) {
    this.rootView = rootView;
    this.etContactInformation = etContactInformation;
    this.etFeedback = etFeedback;
    this.layoutTitleFeedback = layoutTitleFeedback;
    this.rvFeedback = rvFeedback;
    this.tvContactInformation = tvContactInformation;
    this.tvFeedbackCount = tvFeedbackCount;
    this.tvUploadCertificate = tvUploadCertificate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent, so the root gets no container layout
    // params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and false
    // keeps the root detached. Attaching is done by hand below, and it throws NullPointerException
    // when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.et_contact_information;
      EditText etContactInformation = ViewBindings.findChildViewById(rootView, id);
      if (etContactInformation == null) {
        break missingId;
      }

      id = R.id.et_feedback;
      EditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.layout_title_feedback;
      LayoutTitleActivity layoutTitleFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleFeedback == null) {
        break missingId;
      }

      id = R.id.rv_feedback;
      RecyclerView rvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_contact_information;
      TextView tvContactInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvContactInformation == null) {
        break missingId;
      }

      id = R.id.tv_feedback_count;
      TextView tvFeedbackCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackCount == null) {
        break missingId;
      }

      id = R.id.tv_upload_certificate;
      TextView tvUploadCertificate = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadCertificate == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, so a partly filled binding is never
      // returned.
      return new ActivityFeedBackBinding((ConstraintLayout) rootView, etContactInformation,
          etFeedback, layoutTitleFeedback, rvFeedback, tvContactInformation, tvFeedbackCount,
          tvUploadCertificate);
    }
    // id still holds the first lookup that failed. For example, if only et_feedback is absent,
    // et_contact_information was found first, and the message names et_feedback.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
