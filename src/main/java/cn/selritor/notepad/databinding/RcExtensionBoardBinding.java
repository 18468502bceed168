/*
 * Binds the rc_extension_board layout: a LinearLayout root over three RelativeLayout containers.
 * The inflate overloads inflate the layout, add it to a parent only when asked, and pass the root
 * to bind. bind looks up the three containers in a fixed order and breaks out of a labeled block
 * at the first one not found. The binding is built only when all three exist; otherwise a
 * NullPointerException names the missing resource id.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

/// 布局文件生成的viewBinding类
public final class RcExtensionBoardBinding implements ViewBinding {
    /// 视图对象(根布局)
    @NonNull
    private final LinearLayout rootView;

    /// 内部视图对象(id=rc_ext_attached_info_container)
    @NonNull
    public final RelativeLayout rcExtAttachedInfoContainer;

    /// 内部视图对象(id=rc_ext_board_container)
    @NonNull
    public final RelativeLayout rcExtBoardContainer;

    /// 内部视图对象(id=rc_ext_input_container)
    @NonNull
    public final RelativeLayout rcExtInputContainer;

    /**
     * The fields are final and set only here, so a binding keeps the views found at bind time for
     * its whole life.
     */
    private RcExtensionBoardBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout rcExtAttachedInfoContainer,
            @NonNull RelativeLayout rcExtBoardContainer,
            @NonNull RelativeLayout rcExtInputContainer) {
        this.rootView = rootView;
        this.rcExtAttachedInfoContainer = rcExtAttachedInfoContainer;
        this.rcExtBoardContainer = rcExtBoardContainer;
        this.rcExtInputContainer = rcExtInputContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /// 获取布局实例
    @NonNull
    public static RcExtensionBoardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /// 获取布局实例
    @NonNull
    public static RcExtensionBoardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false the inflater only uses parent for layout params. The addView
        // below does the attaching and needs parent to be non-null.
        View root = inflater.inflate(R.layout.rc_extension_board, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /// 获取布局实例
    @NonNull
    public static RcExtensionBoardBinding bind(@NonNull View rootView) {
        // 任一子视图缺失时跳出代码块,并报告缺失视图的id
        int id;
        // The lookup order decides which id is reported when several children are missing. For
        // example, with both the board and input containers absent, id stops at
        // rc_ext_board_container, and that name is the one thrown.
        missingId: {
            id = R.id.rc_ext_attached_info_container;
            // findChildViewById searches below the root's children and returns null when no view
            // has the id, which triggers the break.
            RelativeLayout rcExtAttachedInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (rcExtAttachedInfoContainer == null) {
                break missingId;
            }

            id = R.id.rc_ext_board_container;
            RelativeLayout rcExtBoardContainer = ViewBindings.findChildViewById(rootView, id);
            if (rcExtBoardContainer == null) {
                break missingId;
            }

            id = R.id.rc_ext_input_container;
            RelativeLayout rcExtInputContainer = ViewBindings.findChildViewById(rootView, id);
            if (rcExtInputContainer == null) {
                break missingId;
            }

            return new RcExtensionBoardBinding((LinearLayout) rootView,
                    rcExtAttachedInfoContainer,
                    rcExtBoardContainer,
                    rcExtInputContainer);
        }
        // Only reached by a break; id still holds the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
