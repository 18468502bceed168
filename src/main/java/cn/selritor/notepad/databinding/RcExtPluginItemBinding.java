/*
 * Binds the rc_ext_plugin_item layout: a RelativeLayout root with an ImageView and a TextView
 * below it. Each inflate overload inflates the view tree, optionally attaches it, and ends in
 * bind. bind looks up both children by id and builds the binding only when both are found.
 * Otherwise it throws a NullPointerException naming the first id not found. Once bind succeeds,
 * callers use the public final fields instead of repeated lookups.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

/// 布局文件生成的viewBinding类
public final class RcExtPluginItemBinding implements ViewBinding {
    /// 视图对象(根布局)
    @NonNull
    private final RelativeLayout rootView;

    /// 内部视图对象(id=rc_ext_plugin_icon)
    @NonNull
    public final ImageView rcExtPluginIcon;

    /// 内部视图对象(id=rc_ext_plugin_title)
    @NonNull
    public final TextView rcExtPluginTitle;

    /**
     * Only called from bind, after both lookups have returned non-null views.
     */
    private RcExtPluginItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView rcExtPluginIcon, @NonNull TextView rcExtPluginTitle) {
        this.rootView = rootView;
        this.rcExtPluginIcon = rcExtPluginIcon;
        this.rcExtPluginTitle = rcExtPluginTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /// 获取布局实例
    @NonNull
    public static RcExtPluginItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /// 获取布局实例
    @NonNull
    public static RcExtPluginItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; the explicit addView does the attaching.
        View root = inflater.inflate(R.layout.rc_ext_plugin_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /// 获取布局实例
    @NonNull
    public static RcExtPluginItemBinding bind(@NonNull View rootView) {
        // 任一子视图缺失时跳出代码块,并报告缺失视图的id
        int id;
        // id is reassigned before each lookup, so after a break it names the child that failed.
        // For example, with the icon present but the title absent, the message ends in the
        // resource name of rc_ext_plugin_title.
        missingId: {
            id = R.id.rc_ext_plugin_icon;
            ImageView rcExtPluginIcon = ViewBindings.findChildViewById(rootView, id);
            if (rcExtPluginIcon == null) {
                break missingId;
            }

            id = R.id.rc_ext_plugin_title;
            TextView rcExtPluginTitle = ViewBindings.findChildViewById(rootView, id);
            if (rcExtPluginTitle == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout; a root of another type throws
            // ClassCastException.
            return new RcExtPluginItemBinding((RelativeLayout) rootView, rcExtPluginIcon,
                    rcExtPluginTitle);
        }
        // Only reached by a break. getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
