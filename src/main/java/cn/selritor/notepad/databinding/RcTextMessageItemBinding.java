/*
 * Binds the rc_text_message_item layout, whose root is a single TextView that also serves as
 * rcText. bind rejects null, casts the root, and passes that one TextView as both the root and
 * rcText, so getRoot() and rcText return the same object.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selritor.notepad.R;

/// 布局文件生成的viewBinding类
public final class RcTextMessageItemBinding implements ViewBinding {
    /// 视图对象(根布局)
    @NonNull
    private final TextView rootView;

    /// 内部视图对象(id=rc_text)
    @NonNull
    public final TextView rcText;

    /**
     * When built by bind, both parameters are the same TextView.
     */
    private RcTextMessageItemBinding(@NonNull TextView rootView, @NonNull TextView rcText) {
        this.rootView = rootView;
        this.rcText = rcText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    /// 获取布局实例
    @NonNull
    public static RcTextMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /// 获取布局实例
    @NonNull
    public static RcTextMessageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rc_text_message_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /// 获取布局实例
    @NonNull
    public static RcTextMessageItemBinding bind(@NonNull View rootView) {
        // The explicit check fails with a NullPointerException whose message is "rootView", before
        // the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // There is no child lookup, so nothing can be reported missing; a root that is not a
        // TextView throws ClassCastException.
        TextView rcText = (TextView) rootView;
        return new RcTextMessageItemBinding(rcText, rcText);
    }
}
