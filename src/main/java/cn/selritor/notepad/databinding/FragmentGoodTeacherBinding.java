/*
 * Binds the fragment_good_teacher layout: a ConstraintLayout root with six required children,
 * namely a RelativeLayout, an ImageView, a nested ConstraintLayout, a LinearLayout, a TextView and
 * a WebView. inflate loads the layout and hands its root to bind. bind checks all six children in
 * order and throws naming the first one that is absent, so a successfully built binding never
 * carries a null field.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

import com.tencent.smtt.sdk.WebView;

public final class FragmentGoodTeacherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout coreUpdate;

  @NonNull
  public final ImageView ivLayoutTitleWithIconBack;

  /**
   * Found by id under the root like the other children; it is a separate ConstraintLayout from the
   * root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutTitleWeb;

  @NonNull
  public final LinearLayout restart;

  @NonNull
  public final TextView tvTitleWithIcon;

  /**
   * This is com.tencent.smtt.sdk.WebView rather than android.webkit.WebView, so the layout must
   * declare that class for the id webView or the typed assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final WebView webView;

  private FragmentGoodTeacherBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout coreUpdate, @NonNull ImageView ivLayoutTitleWithIconBack,
      @NonNull ConstraintLayout layoutTitleWeb, @NonNull LinearLayout restart,
      @NonNull TextView tvTitleWithIcon, @NonNull WebView webView) {
    this.rootView = rootView;
    this.coreUpdate = coreUpdate;
    this.ivLayoutTitleWithIconBack = ivLayoutTitleWithIconBack;
    this.layoutTitleWeb = layoutTitleWeb;
    this.restart = restart;
    this.tvTitleWithIcon = tvTitleWithIcon;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoodTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoodTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; addView below does the attaching and needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_good_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoodTeacherBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // coreUpdate is checked first and webView last, so if both are absent the exception names
      // coreUpdate.
      id = R.id.coreUpdate;
      RelativeLayout coreUpdate = ViewBindings.findChildViewById(rootView, id);
      if (coreUpdate == null) {
        break missingId;
      }

      id = R.id.iv_layout_title_with_icon_back;
      ImageView ivLayoutTitleWithIconBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLayoutTitleWithIconBack == null) {
        break missingId;
      }

      id = R.id.layout_title_web;
      ConstraintLayout layoutTitleWeb = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleWeb == null) {
        break missingId;
      }

      id = R.id.restart;
      LinearLayout restart = ViewBindings.findChildViewById(rootView, id);
      if (restart == null) {
        break missingId;
      }

      id = R.id.tv_title_with_icon;
      TextView tvTitleWithIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWithIcon == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentGoodTeacherBinding((ConstraintLayout) rootView, coreUpdate,
          ivLayoutTitleWithIconBack, layoutTitleWeb, restart, tvTitleWithIcon, webView);
    }
    // On this path id is the last one assigned before the break, for example R.id.restart when the
    // first three views exist but the LinearLayout does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
