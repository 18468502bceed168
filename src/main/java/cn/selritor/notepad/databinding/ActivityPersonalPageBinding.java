/*
 * Wraps the personal page layout's view tree and keeps one typed reference to each child view that
 * callers use, so callers read fields instead of searching by id. Both inflate overloads build the
 * tree and pass its root to bind. bind can also be called alone on a tree that already exists.
 * bind looks up every required child under the root and calls the private constructor only when
 * all of them are found. Otherwise it throws a NullPointerException that names the first absent
 * id. The root must be a ConstraintLayout, because bind casts it to one.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.CircleImageView;
import cn.selritor.notepad.widget.FixedImageView;

/**
 * Instances never change: every field is final and is set once by the constructor.
 */
public final class ActivityPersonalPageBinding implements ViewBinding {
/**
 * Private and reached only through getRoot, which returns it as a ConstraintLayout to match the
 * cast made in bind.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final View attach;

@NonNull
public final FrameLayout fragment;

@NonNull
public final ImageView ivIconChat;

@NonNull
public final ImageView ivLayoutTitleBack;

@NonNull
public final FixedImageView ivPersonalPageBg;

@NonNull
public final ImageView ivPersonalPageMore;

@NonNull
public final CircleImageView ivPersonalPagePortrait;

@NonNull
public final ConstraintLayout layoutTitle;

@NonNull
public final LinearLayout llFriendSharedBooks;

@NonNull
public final LinearLayout llPersonalPage;

@NonNull
public final NestedScrollView scrollView;

@NonNull
public final TextView tvPersonalPageGroupName;

@NonNull
public final TextView tvPersonalPageName;

@NonNull
public final TextView tvPersonalPageNameOnPortrait;

@NonNull
public final TextView tvPersonalPageStartChat;

/**
 * Private, so bind is the only way to get an instance. Because bind calls it only after every
 * lookup has returned a view, no field is ever null.
 */
private ActivityPersonalPageBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull View attach,
        @NonNull FrameLayout fragment,
        @NonNull ImageView ivIconChat,
        @NonNull ImageView ivLayoutTitleBack,
        @NonNull FixedImageView ivPersonalPageBg,
        @NonNull ImageView ivPersonalPageMore,
        @NonNull CircleImageView ivPersonalPagePortrait,
        @NonNull ConstraintLayout layoutTitle,
        @NonNull LinearLayout llFriendSharedBooks,
        @NonNull LinearLayout llPersonalPage,
        @NonNull NestedScrollView scrollView,
        @NonNull TextView tvPersonalPageGroupName,
        @NonNull TextView tvPersonalPageName,
        @NonNull TextView tvPersonalPageNameOnPortrait,
        @NonNull TextView tvPersonalPageStartChat
) {
    this.rootView = rootView;
    this.attach = attach;
    this.fragment = fragment;
    this.ivIconChat = ivIconChat;
    this.ivLayoutTitleBack = ivLayoutTitleBack;
    this.ivPersonalPageBg = ivPersonalPageBg;
    this.ivPersonalPageMore = ivPersonalPageMore;
    this.ivPersonalPagePortrait = ivPersonalPagePortrait;
    this.layoutTitle = layoutTitle;
    this.llFriendSharedBooks = llFriendSharedBooks;
    this.llPersonalPage = llPersonalPage;
    this.scrollView = scrollView;
    this.tvPersonalPageGroupName = tvPersonalPageGroupName;
    this.tvPersonalPageName = tvPersonalPageName;
    this.tvPersonalPageNameOnPortrait = tvPersonalPageNameOnPortrait;
    this.tvPersonalPageStartChat = tvPersonalPageStartChat;
}

/**
 * Returns the view that was given to bind. After inflate this is the layout's top view, and with
 * attachToParent true it is the same object that was added to the parent.
 */
@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

/**
 * Inflates with no parent, so the root comes back detached and LayoutInflater builds no
 * LayoutParams for it from a parent.
 */
@NonNull
public static ActivityPersonalPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

/**
 * Precondition: when attachToParent is true, parent must be non-null, because addView is called on
 * it.
 */
@NonNull
public static ActivityPersonalPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater build the root's LayoutParams for that
    // parent's type without attaching it. Attaching happens on the next lines, so the view that is
    // added and the view that is bound are the same object.
    View root = inflater.inflate(R.layout.activity_personal_page, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    // bind runs after addView. If a child is missing, the exception comes only after the root has
    // already been added to parent.
    return bind(root);
}

/**
 * Precondition: each found child is cast to its field's type on assignment, so a view of another
 * class under one of these ids throws ClassCastException.
 */
@NonNull
public static ActivityPersonalPageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block has two exits. One is the return at its end. The other is a break, which
    // leaves id holding the id whose lookup failed and falls through to the throw.
    missingId:
    {
        // Lookups run in the alphabetical order of the id names, which decides which id is
        // reported. If both layout_title and tv_personal_page_name are absent, the error names
        // layout_title.
        id = R.id.attach;
        // findChildViewById searches the views below rootView and not rootView itself, so the
        // root's own id is never a match.
        View attach = ViewBindings.findChildViewById(rootView, id);
        if (attach == null) {
            break missingId;
        }

        id = R.id.fragment;
        FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
        if (fragment == null) {
            break missingId;
        }

        id = R.id.iv_icon_chat;
        ImageView ivIconChat = ViewBindings.findChildViewById(rootView, id);
        if (ivIconChat == null) {
            break missingId;
        }

        id = R.id.iv_layout_title_back;
        ImageView ivLayoutTitleBack = ViewBindings.findChildViewById(rootView, id);
        if (ivLayoutTitleBack == null) {
            break missingId;
        }

        id = R.id.iv_personal_page_bg;
        FixedImageView ivPersonalPageBg = ViewBindings.findChildViewById(rootView, id);
        if (ivPersonalPageBg == null) {
            break missingId;
        }

        id = R.id.iv_personal_page_more;
        ImageView ivPersonalPageMore = ViewBindings.findChildViewById(rootView, id);
        if (ivPersonalPageMore == null) {
            break missingId;
        }

        id = R.id.iv_personal_page_portrait;
        CircleImageView ivPersonalPagePortrait = ViewBindings.findChildViewById(rootView, id);
        if (ivPersonalPagePortrait == null) {
            break missingId;
        }

        id = R.id.layout_title;
        ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
        if (layoutTitle == null) {
            break missingId;
        }

        id = R.id.ll_friend_shared_books;
        LinearLayout llFriendSharedBooks = ViewBindings.findChildViewById(rootView, id);
        if (llFriendSharedBooks == null) {
            break missingId;
        }

        id = R.id.ll_personal_page;
        LinearLayout llPersonalPage = ViewBindings.findChildViewById(rootView, id);
        if (llPersonalPage == null) {
            break missingId;
        }

        id = R.id.scrollView;
        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
            break missingId;
        }

        id = R.id.tv_personal_page_group_name;
        TextView tvPersonalPageGroupName = ViewBindings.findChildViewById(rootView, id);
        if (tvPersonalPageGroupName == null) {
            break missingId;
        }

        id = R.id.tv_personal_page_name;
        TextView tvPersonalPageName = ViewBindings.findChildViewById(rootView, id);
        if (tvPersonalPageName == null) {
            break missingId;
        }

        id = R.id.tv_personal_page_name_on_portrait;
        TextView tvPersonalPageNameOnPortrait = ViewBindings.findChildViewById(rootView, id);
        if (tvPersonalPageNameOnPortrait == null) {
            break missingId;
        }

        id = R.id.tv_personal_page_start_chat;
        TextView tvPersonalPageStartChat = ViewBindings.findChildViewById(rootView, id);
        if (tvPersonalPageStartChat == null) {
            break missingId;
        }

        // rootView is cast only here, after all lookups have succeeded. A root that is not a
        // ConstraintLayout and also lacks a child reports the missing child and not a
        // ClassCastException.
        return new ActivityPersonalPageBinding((ConstraintLayout) rootView, attach, fragment,
                ivIconChat, ivLayoutTitleBack, ivPersonalPageBg, ivPersonalPageMore,
                ivPersonalPagePortrait, layoutTitle, llFriendSharedBooks, llPersonalPage,
                scrollView, tvPersonalPageGroupName, tvPersonalPageName,
                tvPersonalPageNameOnPortrait, tvPersonalPageStartChat);
    }
    // Turns the numeric id into its readable name, such as "cn.selritor.notepad:id/attach",
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, the message reads "Missing required view with ID:
    // cn.selritor.notepad:id/scrollView" when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
