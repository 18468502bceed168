/*
 * Binds the pre-order layout's view tree to fourteen typed child fields plus the root. The inflate
 * overloads build the tree and pass its root to bind. bind looks up each child by id under the
 * root and builds the object through the private constructor only when every lookup succeeds. If
 * any lookup fails, it throws a NullPointerException naming the first absent id in lookup order,
 * and no binding object is made.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.CheckableTextView;
import cn.selritor.notepad.widget.LayoutTitleActivity;

public final class ActivityPreOrderBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final CheckableTextView addAddress;

/**
 * Not the root: this view is found by id below the root, so it is a different object from the one
 * getRoot returns.
 */
@NonNull
public final ConstraintLayout address;

/**
 * Group is ConstraintLayout's helper that applies its own visibility to the views it references,
 * so one call on this field can change several views at once.
 */
@NonNull
public final Group addressExist;

@NonNull
public final Group addressNone;

@NonNull
public final Button btVipBuySubmit;

@NonNull
public final TextView detail;

@NonNull
public final TextView district;

@NonNull
public final ImageView flag;

@NonNull
public final LayoutTitleActivity layoutTitle;

@NonNull
public final TextView phone;

@NonNull
public final TextView product;

@NonNull
public final TextView productPrice;

@NonNull
public final TextView productTitle;

@NonNull
public final TextView receiver;

/**
 * Only bind calls this, and only once all fourteen lookups have returned a view, so each field
 * holds a real view.
 */
private ActivityPreOrderBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull CheckableTextView addAddress,
        @NonNull ConstraintLayout address,
        @NonNull Group addressExist,
        @NonNull Group addressNone,
        @NonNull Button btVipBuySubmit,
        @NonNull TextView detail,
        @NonNull TextView district,
        @NonNull ImageView flag,
        @NonNull LayoutTitleActivity layoutTitle,
        @NonNull TextView phone,
        @NonNull TextView product,
        @NonNull TextView productPrice,
        @NonNull TextView productTitle,
        @NonNull TextView receiver
) {
    this.rootView = rootView;
    this.addAddress = addAddress;
    this.address = address;
    this.addressExist = addressExist;
    this.addressNone = addressNone;
    this.btVipBuySubmit = btVipBuySubmit;
    this.detail = detail;
    this.district = district;
    this.flag = flag;
    this.layoutTitle = layoutTitle;
    this.phone = phone;
    this.product = product;
    this.productPrice = productPrice;
    this.productTitle = productTitle;
    this.receiver = receiver;
}

/**
 * Returns the top view of the bound tree, which is the view passed to bind.
 */
@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

/**
 * Inflates detached. The caller must still add the root to a window or parent for it to show.
 */
@NonNull
public static ActivityPreOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

/**
 * If attachToParent is true, parent must not be null, because addView is called on it.
 */
@NonNull
public static ActivityPreOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that LayoutInflater can build the root's LayoutParams for it,
    // and false keeps it from attaching. addView below attaches it when asked.
    View root = inflater.inflate(R.layout.activity_pre_order, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    // Because bind comes after addView, a missing child throws after the root is already in
    // parent.
    return bind(root);
}

/**
 * Precondition: rootView must be a ConstraintLayout, or the cast in the return throws
 * ClassCastException. A child of the wrong class under a listed id throws the same way when it is
 * assigned.
 */
@NonNull
public static ActivityPreOrderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break leaves the block with id still set to the failed lookup and skips the return.
    // Finishing every lookup reaches the return instead.
    missingId:
    {
        // Lookups follow the alphabetical order of the id names. If both flag and phone are
        // missing, flag is reported because it is checked first.
        id = R.id.add_address;
        CheckableTextView addAddress = ViewBindings.findChildViewById(rootView, id);
        if (addAddress == null) {
            break missingId;
        }

        id = R.id.address;
        ConstraintLayout address = ViewBindings.findChildViewById(rootView, id);
        if (address == null) {
            break missingId;
        }

        id = R.id.address_exist;
        Group addressExist = ViewBindings.findChildViewById(rootView, id);
        if (addressExist == null) {
            break missingId;
        }

        id = R.id.address_none;
        Group addressNone = ViewBindings.findChildViewById(rootView, id);
        if (addressNone == null) {
            break missingId;
        }

        id = R.id.bt_vip_buy_submit;
        Button btVipBuySubmit = ViewBindings.findChildViewById(rootView, id);
        if (btVipBuySubmit == null) {
            break missingId;
        }

        id = R.id.detail;
        TextView detail = ViewBindings.findChildViewById(rootView, id);
        if (detail == null) {
            break missingId;
        }

        id = R.id.district;
        TextView district = ViewBindings.findChildViewById(rootView, id);
        if (district == null) {
            break missingId;
        }

        id = R.id.flag;
        ImageView flag = ViewBindings.findChildViewById(rootView, id);
        if (flag == null) {
            break missingId;
        }

        id = R.id.layout_title;
        LayoutTitleActivity layoutTitle = ViewBindings.findChildViewById(rootView, id);
        if (layoutTitle == null) {
            break missingId;
        }

        id = R.id.phone;
        TextView phone = ViewBindings.findChildViewById(rootView, id);
        if (phone == null) {
            break missingId;
        }

        id = R.id.product;
        TextView product = ViewBindings.findChildViewById(rootView, id);
        if (product == null) {
            break missingId;
        }

        id = R.id.product_price;
        TextView productPrice = ViewBindings.findChildViewById(rootView, id);
        if (productPrice == null) {
            break missingId;
        }

        id = R.id.product_title;
        TextView productTitle = ViewBindings.findChildViewById(rootView, id);
        if (productTitle == null) {
            break missingId;
        }

        id = R.id.receiver;
        TextView receiver = ViewBindings.findChildViewById(rootView, id);
        if (receiver == null) {
            break missingId;
        }

        // The root is cast only after every lookup has passed. A missing child is therefore
        // reported before any ClassCastException from a root of the wrong type.
        return new ActivityPreOrderBinding((ConstraintLayout) rootView, addAddress, address,
                addressExist, addressNone, btVipBuySubmit, detail, district, flag, layoutTitle,
                phone, product, productPrice, productTitle, receiver);
    }
    // The first id that failed is still held in id. It becomes a readable name such as
    // "cn.selritor.notepad:id/add_address".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the full message, for example "Missing required view with ID:
    // cn.selritor.notepad:id/receiver".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
