/*
 * Binds the rc_voip_ac_muti_audio layout, whose LinearLayout root is itself used as
 * rcVoipContainer. The inflate overloads build the view, optionally attach it, and pass it to
 * bind. bind rejects null, casts the root, and stores it as both rootView and rcVoipContainer, so
 * the binding holds one view under two names.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selritor.notepad.R;

/// 布局文件生成的viewBinding类
public final class RcVoipAcMutiAudioBinding implements ViewBinding {
    /// 视图对象(根布局)
    @NonNull
    private final LinearLayout rootView;

    /// 内部视图对象(id=rc_voip_container)
    @NonNull
    public final LinearLayout rcVoipContainer;

    private RcVoipAcMutiAudioBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout rcVoipContainer) {
        this.rootView = rootView;
        this.rcVoipContainer = rcVoipContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /// 获取布局实例
    @NonNull
    public static RcVoipAcMutiAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /// 获取布局实例
    @NonNull
    public static RcVoipAcMutiAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params during inflation; the explicit addView attaches the
        // view and needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.rc_voip_ac_muti_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /// 获取布局实例
    @NonNull
    public static RcVoipAcMutiAudioBinding bind(@NonNull View rootView) {
        // The explicit null check gives a NullPointerException with message "rootView", before the
        // cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root doubles as rcVoipContainer, so no id lookup happens and no child can be
        // missing; only a root that is not a LinearLayout fails, with ClassCastException.
        LinearLayout rcVoipContainer = (LinearLayout) rootView;
        return new RcVoipAcMutiAudioBinding(rcVoipContainer, rcVoipContainer);
    }
}
