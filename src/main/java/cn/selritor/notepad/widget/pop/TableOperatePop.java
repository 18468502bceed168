/*
 * Bottom sheet of table actions whose two main buttons change with type. Type 1 offers grouping
 * only, type 2 adds copy, and any other value relabels the buttons to copy the group's properties
 * and to ungroup. The attribute and cancel buttons behave the same for every type. Each action
 * reports to the optional ClickListener and then dismisses the sheet.
 */
package cn.selritor.notepad.widget.pop;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import cn.selritor.notepad.R;
import cn.selritor.notepad.databinding.PopTableOperateBinding;

import com.lxj.xpopup.core.BottomPopupView;

/**
 * 表格操作
 */

public class TableOperatePop extends BottomPopupView implements View.OnClickListener {
    /**
     * Fixed at construction and read once in onCreate; any value other than 1 or 2 takes the
     * group-property branch.
     */
    private final int type; // 1表格编组  2表格编组/复制  3编组属性
    private PopTableOperateBinding mBinding;

    public TableOperatePop(@NonNull Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    protected int getPopupWidth() {
        return super.getPopupWidth();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        PopTableOperateBinding binding = PopTableOperateBinding.bind(getPopupImplView());
        mBinding = binding;
        // 1表格编组  2表格编组/复制  3编组属性
        if (type == 1) {
            // 隐藏复制按钮
            binding.copy.setVisibility(GONE);
            // The divider next to copy is hidden as well, so no stray line remains.
            mBinding.divider1.setVisibility(GONE);
            mBinding.group.setOnClickListener(v -> {
                if (null != mListener) {
                    mListener.onClickGroup();
                }
                dismiss();
            });
        } else if (type == 2) {
            // 显示复制按钮
            binding.copy.setOnClickListener(v -> {
                if (null != mListener) {
                    mListener.onClickCopy();
                }
                dismiss();
            });
            mBinding.group.setOnClickListener(v -> {
                if (null != mListener) {
                    mListener.onClickGroup();
                }
                dismiss();
            });
        } else { // 编辑属性框上
            // In this branch the copy and group buttons are reused with new text and route to the
            // group-copy and unbind callbacks instead.
            binding.copy.setText("复制编组属性");
            mBinding.group.setText("解除编组");
            mBinding.copy.setOnClickListener(v -> {
                if (null != mListener) {
                    mListener.onClickGroupCopy();
                }
                dismiss();
            });
            mBinding.group.setOnClickListener(v -> {
                if (null != mListener) {
                    mListener.onClickGroupUnbind();
                }
                dismiss();
            });
        }
        // Registered after the type branch because these two buttons do not depend on type.
        setListener();
    }


    private void setListener() {
        mBinding.attribute.setOnClickListener(this);
        mBinding.cancel.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only cancel and attribute are routed here; any other view that reaches this handler just
        // dismisses.
        switch (v.getId()) {
            case R.id.cancel:
                if (null != mListener) {
                    mListener.onCancel();
                }
                dismiss();
                break;
            case R.id.attribute:
                if (null != mListener) {
                    mListener.onClickRelateAttribute();
                }
                dismiss();
                break;
            default:
                dismiss();
        }
    }

    /**
     * Optional; when unset, every button still dismisses the sheet.
     */
    private ClickListener mListener;

    /**
     * Returns this so it can be chained after construction.
     */
    public TableOperatePop setClickListener(ClickListener mListener) {
        this.mListener = mListener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_table_operate;
    }

    public interface ClickListener {
        void onClickCopy();

        void onClickGroup();

        void onClickRelateAttribute();

        void onCancel();

        void onClickGroupCopy();

        void onClickGroupUnbind();

    }
}
