/*
 * Centered popup listing the per-page results of a table operation from the list given at
 * construction, with one button that closes it.
 */
package cn.selritor.notepad.widget.pop;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.selritor.notepad.R;
import cn.selritor.notepad.adapter.PdfPageResultAdapter;
import cn.selritor.notepad.bean.PdfPageBean;
import cn.selritor.notepad.databinding.PopTableOperateResultBinding;

import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

/**
 * 表格操作结果
 */

public class TableOperateResultPop extends CenterPopupView {
    /**
     * Passed to the adapter as given in onCreate; this class itself never modifies it.
     */
    private final List<PdfPageBean> data;

    public TableOperateResultPop(@NonNull Context context, List<PdfPageBean> data) {
        super(context);
        this.data = data;
    }

    @Override
    protected int getPopupWidth() {

        return super.getPopupWidth();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        PopTableOperateResultBinding binding = PopTableOperateResultBinding.bind(getPopupImplView());
        binding.recyclerView.setAdapter(new PdfPageResultAdapter(data));
        // Closing is the only action; nothing is reported back to the caller.
        binding.sure.setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_table_operate_result;
    }
}
