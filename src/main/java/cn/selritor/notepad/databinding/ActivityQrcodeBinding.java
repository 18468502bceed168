/*
 * Binds the QR code screen's layout, holding ten typed child views and the root. inflate builds
 * the view tree from the layout resource and passes the root to bind. bind finds each child by id
 * below that root and creates the binding through the private constructor only if all ten are
 * present. The first child that is absent stops the search, and bind throws a NullPointerException
 * naming its id.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.LayoutTitleActivity;

public final class ActivityQrcodeBinding implements ViewBinding {
/**
 * Private, and exposed only through getRoot.
 */
@NonNull
private final ConstraintLayout rootView;

/**
 * A ConstraintLayout found below the root, so it is not the same view that getRoot returns.
 */
@NonNull
public final ConstraintLayout clUserInfoContainer;

@NonNull
public final CardView cvQrCode;

@NonNull
public final ImageView ivPortraitQrCode;

@NonNull
public final ImageView ivQrCode;

@NonNull
public final LayoutTitleActivity layoutTitleQrCode;

@NonNull
public final TextView tvNameOnPortraitQrCode;

@NonNull
public final TextView tvNameQrCode;

@NonNull
public final TextView tvSaveQrCode;

@NonNull
public final TextView tvSharedQrCode;

@NonNull
public final TextView tvTipQrCode;

/**
 * Private, so every instance comes from bind, which passes only views it has found. None of the
 * fields can be null.
 */
private ActivityQrcodeBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout clUserInfoContainer,
        @NonNull CardView cvQrCode,
        @NonNull ImageView ivPortraitQrCode,
        @NonNull ImageView ivQrCode,
        @NonNull LayoutTitleActivity layoutTitleQrCode,
        @NonNull TextView tvNameOnPortraitQrCode,
        @NonNull TextView tvNameQrCode,
        @NonNull TextView tvSaveQrCode,
        @NonNull TextView tvSharedQrCode,
        @NonNull TextView tvTipQrCode
) {
    this.rootView = rootView;
    this.clUserInfoContainer = clUserInfoContainer;
    this.cvQrCode = cvQrCode;
    this.ivPortraitQrCode = ivPortraitQrCode;
    this.ivQrCode = ivQrCode;
    this.layoutTitleQrCode = layoutTitleQrCode;
    this.tvNameOnPortraitQrCode = tvNameOnPortraitQrCode;
    this.tvNameQrCode = tvNameQrCode;
    this.tvSaveQrCode = tvSaveQrCode;
    this.tvSharedQrCode = tvSharedQrCode;
    this.tvTipQrCode = tvTipQrCode;
}

/**
 * Returns the view given to bind, typed as ConstraintLayout to match the cast made there.
 */
@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

/**
 * Same as the three-argument form with no parent and no attaching. The root is returned detached.
 */
@NonNull
public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

/**
 * parent must be non-null whenever attachToParent is true, since addView is called on it.
 */
@NonNull
public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater give the root LayoutParams suited to that
    // parent without attaching it. The explicit addView below attaches it when asked.
    View root = inflater.inflate(R.layout.activity_qrcode, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws after the root has already joined
    // parent.
    return bind(root);
}

/**
 * rootView must be a ConstraintLayout, and each child must match its field's class, or the casts
 * throw ClassCastException.
 */
@NonNull
public static ActivityQrcodeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The only normal way out of this block is the return. Each break skips it with id set to the
    // lookup that failed.
    missingId:
    {
        // The order follows the id names alphabetically. If both cv_qr_code and tv_tip_qr_code are
        // missing, cv_qr_code is the one reported.
        id = R.id.cl_user_info_container;
        ConstraintLayout clUserInfoContainer = ViewBindings.findChildViewById(rootView, id);
        if (clUserInfoContainer == null) {
            break missingId;
        }

        id = R.id.cv_qr_code;
        CardView cvQrCode = ViewBindings.findChildViewById(rootView, id);
        if (cvQrCode == null) {
            break missingId;
        }

        id = R.id.iv_portrait_qr_code;
        ImageView ivPortraitQrCode = ViewBindings.findChildViewById(rootView, id);
        if (ivPortraitQrCode == null) {
            break missingId;
        }

        id = R.id.iv_qr_code;
        ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
        if (ivQrCode == null) {
            break missingId;
        }

        id = R.id.layout_title_qr_code;
        LayoutTitleActivity layoutTitleQrCode = ViewBindings.findChildViewById(rootView, id);
        if (layoutTitleQrCode == null) {
            break missingId;
        }

        id = R.id.tv_name_on_portrait_qr_code;
        TextView tvNameOnPortraitQrCode = ViewBindings.findChildViewById(rootView, id);
        if (tvNameOnPortraitQrCode == null) {
            break missingId;
        }

        id = R.id.tv_name_qr_code;
        TextView tvNameQrCode = ViewBindings.findChildViewById(rootView, id);
        if (tvNameQrCode == null) {
            break missingId;
        }

        id = R.id.tv_save_qr_code;
        TextView tvSaveQrCode = ViewBindings.findChildViewById(rootView, id);
        if (tvSaveQrCode == null) {
            break missingId;
        }

        id = R.id.tv_shared_qr_code;
        TextView tvSharedQrCode = ViewBindings.findChildViewById(rootView, id);
        if (tvSharedQrCode == null) {
            break missingId;
        }

        id = R.id.tv_tip_qr_code;
        TextView tvTipQrCode = ViewBindings.findChildViewById(rootView, id);
        if (tvTipQrCode == null) {
            break missingId;
        }

        // The root is cast only here, after every child was found. A missing child is therefore
        // reported before any wrong-type root.
        return new ActivityQrcodeBinding((ConstraintLayout) rootView, clUserInfoContainer, cvQrCode,
                ivPortraitQrCode, ivQrCode, layoutTitleQrCode, tvNameOnPortraitQrCode, tvNameQrCode,
                tvSaveQrCode, tvSharedQrCode, tvTipQrCode);
    }
    // Reports the first id that was missing, in readable form such as
    // "cn.selritor.notepad:id/iv_qr_code".
    String missingId = rootView.getResources().getResourceName(id);
    // For example: "Missing required view with ID: cn.selritor.notepad:id/iv_qr_code".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
