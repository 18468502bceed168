/*
 * Inflates or binds a layout whose root is itself a GridView with no bound children, so the
 * binding holds only that root. Both inflate overloads end in bind, which rejects null and casts
 * the root.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selritor.notepad.R;

/// 布局文件生成的viewBinding类
public final class RcExtPluginGridViewBinding implements ViewBinding {
    /// 视图对象(根布局)
    @NonNull
    private final GridView rootView;

    private RcExtPluginGridViewBinding(@NonNull GridView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public GridView getRoot() {
        return rootView;
    }

    /// 获取布局实例
    @NonNull
    public static RcExtPluginGridViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /// 获取布局实例
    @NonNull
    public static RcExtPluginGridViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from it.
        // Attaching is done by the explicit addView below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.rc_ext_plugin_grid_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /// 获取布局实例
    @NonNull
    public static RcExtPluginGridViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view class fails here with ClassCastException.
        return new RcExtPluginGridViewBinding((GridView) rootView);
    }
}
