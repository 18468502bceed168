/*
 * Binds the rc_message_item layout, whose ConstraintLayout root is itself used as rcClContent. The
 * inflate overloads inflate the layout, optionally attach it, and pass its root to bind. bind
 * looks up fourteen children in a fixed order. Among them are two ImageViewWithText views, a
 * ProgressBar, three ImageViews, four TextViews, two LinearLayouts, a FrameLayout and a plain
 * View. The first id not found aborts with a NullPointerException naming it. The resulting binding
 * holds the root in both rootView and rcClContent, so those two fields are one object under two
 * names.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.ImageViewWithText;

/// 布局文件生成的viewBinding类
public final class RcMessageItemBinding implements ViewBinding {
    /// 视图对象(根布局)
    @NonNull
    private final ConstraintLayout rootView;

    /// 内部视图对象(id=ll_content)
    @NonNull
    public final LinearLayout llContent;

    /// 内部视图对象(id=rc_cl_content)
    @NonNull
    public final ConstraintLayout rcClContent;

    /// 内部视图对象(id=rc_content)
    @NonNull
    public final FrameLayout rcContent;

    /// 内部视图对象(id=rc_layout)
    @NonNull
    public final LinearLayout rcLayout;

    /// 内部视图对象(id=rc_left_portrait)
    @NonNull
    public final ImageViewWithText rcLeftPortrait;

    /// 内部视图对象(id=rc_progress)
    @NonNull
    public final ProgressBar rcProgress;

    /// 内部视图对象(id=rc_read_receipt)
    @NonNull
    public final ImageView rcReadReceipt;

    /// 内部视图对象(id=rc_read_receipt_request)
    @NonNull
    public final TextView rcReadReceiptRequest;

    /// 内部视图对象(id=rc_read_receipt_status)
    @NonNull
    public final TextView rcReadReceiptStatus;

    /// 内部视图对象(id=rc_right_portrait)
    @NonNull
    public final ImageViewWithText rcRightPortrait;

    /// 内部视图对象(id=rc_selected)
    @NonNull
    public final ImageView rcSelected;

    /// 内部视图对象(id=rc_time)
    @NonNull
    public final TextView rcTime;

    /// 内部视图对象(id=rc_title)
    @NonNull
    public final TextView rcTitle;

    /// 内部视图对象(id=rc_v_edit)
    @NonNull
    public final View rcVEdit;

    /// 内部视图对象(id=rc_warning)
    @NonNull
    public final ImageView rcWarning;

    /**
     * When built by bind, rootView and rcClContent are the same object, so getRoot() and
     * rcClContent can be used interchangeably.
     */
    private RcMessageItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout llContent, @NonNull ConstraintLayout rcClContent,
            @NonNull FrameLayout rcContent, @NonNull LinearLayout rcLayout,
            @NonNull ImageViewWithText rcLeftPortrait, @NonNull ProgressBar rcProgress,
            @NonNull ImageView rcReadReceipt, @NonNull TextView rcReadReceiptRequest,
            @NonNull TextView rcReadReceiptStatus, @NonNull ImageViewWithText rcRightPortrait,
            @NonNull ImageView rcSelected, @NonNull TextView rcTime, @NonNull TextView rcTitle,
            @NonNull View rcVEdit, @NonNull ImageView rcWarning) {
        this.rootView = rootView;
        this.llContent = llContent;
        this.rcClContent = rcClContent;
        this.rcContent = rcContent;
        this.rcLayout = rcLayout;
        this.rcLeftPortrait = rcLeftPortrait;
        this.rcProgress = rcProgress;
        this.rcReadReceipt = rcReadReceipt;
        this.rcReadReceiptRequest = rcReadReceiptRequest;
        this.rcReadReceiptStatus = rcReadReceiptStatus;
        this.rcRightPortrait = rcRightPortrait;
        this.rcSelected = rcSelected;
        this.rcTime = rcTime;
        this.rcTitle = rcTitle;
        this.rcVEdit = rcVEdit;
        this.rcWarning = rcWarning;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /// 获取布局实例
    @NonNull
    public static RcMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach; the caller adds the returned root to a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    /// 获取布局实例
    @NonNull
    public static RcMessageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only provides layout params here; the addView below needs it to be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.rc_message_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /// 获取布局实例
    @NonNull
    public static RcMessageItemBinding bind(@NonNull View rootView) {
        // 任一子视图缺失时跳出代码块,并报告缺失视图的id
        int id;
        // id always holds the last id tried, so the exception after a break names the child that
        // was absent. For example, if ll_content through rc_time are found but rc_title is not,
        // the message ends with the resource name of rc_title.
        missingId: {
            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            // findChildViewById only searches below the root's children, so it could never return
            // the root. The root is cast and reused directly for rcClContent, and no lookup or
            // null break happens for it.
            ConstraintLayout rcClContent = (ConstraintLayout) rootView;

            id = R.id.rc_content;
            FrameLayout rcContent = ViewBindings.findChildViewById(rootView, id);
            if (rcContent == null) {
                break missingId;
            }

            id = R.id.rc_layout;
            LinearLayout rcLayout = ViewBindings.findChildViewById(rootView, id);
            if (rcLayout == null) {
                break missingId;
            }

            id = R.id.rc_left_portrait;
            // ImageViewWithText is a class from this app. A view of another class under this id
            // fails the implicit cast with ClassCastException.
            ImageViewWithText rcLeftPortrait = ViewBindings.findChildViewById(rootView, id);
            if (rcLeftPortrait == null) {
                break missingId;
            }

            id = R.id.rc_progress;
            // Every lookup follows the same pattern: a null result breaks out with id set to this
            // lookup's id.
            ProgressBar rcProgress = ViewBindings.findChildViewById(rootView, id);
            if (rcProgress == null) {
                break missingId;
            }

            id = R.id.rc_read_receipt;
            ImageView rcReadReceipt = ViewBindings.findChildViewById(rootView, id);
            if (rcReadReceipt == null) {
                break missingId;
            }

            id = R.id.rc_read_receipt_request;
            TextView rcReadReceiptRequest = ViewBindings.findChildViewById(rootView, id);
            if (rcReadReceiptRequest == null) {
                break missingId;
            }

            id = R.id.rc_read_receipt_status;
            TextView rcReadReceiptStatus = ViewBindings.findChildViewById(rootView, id);
            if (rcReadReceiptStatus == null) {
                break missingId;
            }

            id = R.id.rc_right_portrait;
            ImageViewWithText rcRightPortrait = ViewBindings.findChildViewById(rootView, id);
            if (rcRightPortrait == null) {
                break missingId;
            }

            id = R.id.rc_selected;
            ImageView rcSelected = ViewBindings.findChildViewById(rootView, id);
            if (rcSelected == null) {
                break missingId;
            }

            id = R.id.rc_time;
            TextView rcTime = ViewBindings.findChildViewById(rootView, id);
            if (rcTime == null) {
                break missingId;
            }

            id = R.id.rc_title;
            TextView rcTitle = ViewBindings.findChildViewById(rootView, id);
            if (rcTitle == null) {
                break missingId;
            }

            id = R.id.rc_v_edit;
            // Declared as plain View, so any view class under rc_v_edit satisfies this lookup and
            // only its absence can fail.
            View rcVEdit = ViewBindings.findChildViewById(rootView, id);
            if (rcVEdit == null) {
                break missingId;
            }

            id = R.id.rc_warning;
            ImageView rcWarning = ViewBindings.findChildViewById(rootView, id);
            if (rcWarning == null) {
                break missingId;
            }

            // rootView goes in twice: cast to ConstraintLayout as the root, and again as
            // rcClContent from the earlier cast.
            return new RcMessageItemBinding((ConstraintLayout) rootView, llContent, rcClContent,
                    rcContent, rcLayout, rcLeftPortrait, rcProgress, rcReadReceipt,
                    rcReadReceiptRequest, rcReadReceiptStatus, rcRightPortrait, rcSelected, rcTime,
                    rcTitle, rcVEdit, rcWarning);
        }
        // Only reached by a break. getResourceName gives the package:type/entry name of the failed
        // id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
