/*
 * Shows one dated group of personal dynamic entries as a four-column grid, with month and day
 * labels. setData must run before any tap can be handled. It stores the listener, builds a fresh
 * adapter over the bean's message list, attaches it, and only then registers the child-click
 * handler. That handler looks up the tapped entry in the same list by position and reports its id.
 */
package cn.selritor.notepad.widget;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.selritor.notepad.adapter.PersonalPageContentAdapter;
import cn.selritor.notepad.bean.PersonalDynamicBean;
import cn.selritor.notepad.databinding.LayoutPersonalPageContentBinding;

import java.util.List;

public class LayoutPersonalPageContent extends ConstraintLayout {
    private final Context mContext;
    private final LayoutPersonalPageContentBinding mBinding;
    private PersonalPageContentAdapter mAdapter;
    private List<PersonalDynamicBean.MsgListBean> mList;
    private OnItemClickListener listener;

    public LayoutPersonalPageContent(Context context) {
        super(context);
        mContext = context;
        mBinding = LayoutPersonalPageContentBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Each call replaces the adapter and re-registers the handler, so the row can be rebound to
     * another bean.
     */
    public void setData(PersonalDynamicBean.PublicityMsgListBean bean,OnItemClickListener listener) {
        this.listener = listener;
        mList = bean.getMsgList();
        mAdapter = new PersonalPageContentAdapter(mContext, mList);
        // Four entries per row; for example, nine entries fill rows of 4, 4 and 1.
        mBinding.rvLayoutPersonalPage.setLayoutManager(new GridLayoutManager(mContext, 4));
        mBinding.rvLayoutPersonalPage.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // The month value gets the month suffix character appended; the day is shown as given.
        mBinding.tvLayoutPersonalPageMonth.setText(bean.getMonth() + "月");
        mBinding.tvLayoutPersonalPageDay.setText(bean.getDay());
        setListener();
    }

    private void setListener() {
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (listener != null){
                // The position indexes mList, which is the same list given to the adapter, so
                // positions line up with the grid.
                listener.onItemClick(mList.get(position).getId()+"",mList.get(position).getId()+"");
            }
        });
    }

    public interface OnItemClickListener{
        void onItemClick(String classId,String targetId);
    }
}
