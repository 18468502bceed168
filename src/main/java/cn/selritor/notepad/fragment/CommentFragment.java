/*
 * Lists comment items for one date passed through getInstance, filtered by a status type. initData
 * creates the adapter and calls CommentPresenter.getStudentTask(date, type), with type starting at
 * 0; getDataSuccess replaces mListAll and rebinds the adapter. Picking a status in the popup
 * updates the label, stores the new type and refetches, and an EventBus event with code 48
 * refetches with the current filter. Tapping an item child marks it read locally and opens
 * CommentDetailFragment with that item's task id and the whole list.
 */
package cn.selritor.notepad.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.selritor.notepad.R;
import cn.selritor.notepad.adapter.CommentAdapter;
import cn.selritor.notepad.bean.CommentBean;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.databinding.ActivityCommentBinding;
import cn.selritor.notepad.presenter.CommentPresenter;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.view.CommentView;
import cn.selritor.notepad.widget.pop.CommentStatusPop;
import cn.selritor.notepad.widget.pop.SimpleXPopupCallback;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 点评的fragment
 * 点评列表
 */
public class CommentFragment extends BaseFragment<CommentPresenter, ActivityCommentBinding>
        implements CommentView {

    private String date;
    private CommentAdapter mAdapter;
    private int type;//类型
    /**
     * Holds the latest response; cleared and refilled on each successful load and passed whole to
     * the detail screen.
     */
    private final ArrayList<CommentBean.DataBean> mListAll = new ArrayList<>();

    @Override
    protected CommentPresenter createPresenter() {
        return new CommentPresenter(this);
    }

    public static CommentFragment getInstance(String date) {
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Returns before EventBus registration and adapter creation when no arguments were given.
        if (getArguments() == null) return;
        EventBus.getDefault().register(this);
        date = getArguments().getString("date");
        mAdapter = new CommentAdapter(mContext);
        mBinding.rvComment.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.rvComment.setAdapter(mAdapter);
        // The status label starts on the "all" status string.
        mBinding.commentStatus.setText(String.format(getString(R.string.comment_status), getString(R.string.comment_status_all)));
        mPresenter.getStudentTask(date, type);
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleComment.setOnClickListener(this::finish);
        mAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            CommentBean.DataBean bean = mAdapter.getData().get(i);
            // Only unread (0) items are flipped to 1, and the payload argument lets the adapter
            // redraw that row partially.
            if (bean.getIsRead() == 0) {
                bean.setIsRead(1);
                mAdapter.notifyItemChanged(i, 0);
            }
            // The task id and list come from mListAll at the same index as the tapped adapter row.
            startFragment(CommentDetailFragment.getInstance(
                    mListAll.get(i).getTaskId(), mListAll), stack);
        });

        mBinding.llCommentStatus.setOnClickListener(v -> new XPopup.Builder(requireContext())
                .setPopupCallback(new SimpleXPopupCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        // The status view's checked state mirrors whether the popup is showing.
                        mBinding.commentStatus.setChecked(false);
                    }

                    @Override
                    public void onShow(BasePopupView popupView) {
                        super.onShow(popupView);
                        mBinding.commentStatus.setChecked(true);
                    }
                }).popupAnimation(PopupAnimation.TranslateFromBottom)
                .atView(mBinding.attach)
                .hasNavigationBar(false)
                .asCustom(new CommentStatusPop(this).setOnSelectListener((type, s) -> {
                    mBinding.commentStatus.setText(String.format(getString(R.string.comment_status), s));
                    // Assigns the field before the call, so later refreshes from receiveEvent keep
                    // the chosen filter.
                    mPresenter.getStudentTask(date, this.type = type);
                })).show());
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void getDataSuccess(CommentBean bean, int type) {
        // Clearing first means a reply never mixes with the previous filter's items.
        mListAll.clear();
        mListAll.addAll(bean.getData());
        mAdapter.setNewData(mListAll);
    }

    @Override
    public void getDataFailure(String errorMsg) {
        // Failure only shows the message; the list keeps its previous items.
        ToastUtil.showToast(errorMsg);
    }


    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, matching the registration in initData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(EventBean events) {
        if (events == null) return;
        int msgString = events.getCode();
        // Only code 48 triggers a reload, with the stored date and current type.
        if (msgString == 48) {
            mPresenter.getStudentTask(date, type);
        }
    }
}
