/*
 * Presents a centered list of five fixed report reasons. Tapping any row notifies the registered
 * listener and closes the popup. The chosen row is not passed on, so the listener only learns that
 * some reason was picked.
 */
package cn.selritor.notepad.widget.pop;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.adapter.TextSimpleAdapter;

import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;

/**
 * 帖子举报
 */

public class ReportPop extends CenterPopupView {

    private OnItemClickListener listener;

    public ReportPop(@NonNull Context context) {
        super(context);

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView view = this.findViewById(R.id.rv_report);
        ArrayList<String> list = new ArrayList<>();
        list.add("色情");
        list.add("违法犯罪及违禁品");
        list.add("赌博");
        list.add("政治谣言");
        list.add("暴恐血腥");
        TextSimpleAdapter adapter = new TextSimpleAdapter(list);
        view.setAdapter(adapter);
        // Every row, whatever its index, takes the same path: the optional callback first, then
        // dismiss.
        adapter.setOnItemClickListener((adapter1, view1, i) -> {
            if (null != listener) {
                listener.onResult();
            }
            this.dismiss();
        });
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    public ReportPop setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_report;
    }

    public interface OnItemClickListener {

        void onResult();

    }
}
