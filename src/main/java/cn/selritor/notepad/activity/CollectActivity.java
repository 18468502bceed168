/*
 * Shows the user's collected items in a vertical list that the presenter loads with the arguments
 * "1" and "30", and reloads them whenever a delete-collect event arrives on the bus. Tapping a
 * child view in a row either posts a window-switch event or opens the picture detail screen,
 * depending on the item's source. The bus registration in initData is paired with the
 * unregistration in onDestroy.
 */
package cn.selritor.notepad.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.selritor.notepad.adapter.CollectAdapter;
import cn.selritor.notepad.bean.CollectBean;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.databinding.ActivityCollectBinding;
import cn.selritor.notepad.presenter.CollectPresenter;
import cn.selritor.notepad.util.Events;
import cn.selritor.notepad.util.HLog;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.view.CollectView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectActivity extends BaseActivity<CollectPresenter, ActivityCollectBinding> implements CollectView {
    private CollectAdapter mAdapter;
    /**
     * Backs the adapter and is replaced as a whole on each successful load, so click handlers
     * index into whatever the latest load returned.
     */
    private List<CollectBean.DataBean> mList;

    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, CollectActivity.class));
    }

    @Override
    protected CollectPresenter createPresenter() {
        return new CollectPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        // Starts empty, and the first getData call fills it through getDataSuccess.
        mList = new ArrayList<>();
        mAdapter = new CollectAdapter(mList);
        mBinding.rvCollect.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.rvCollect.setAdapter(mAdapter);

        // The event-driven reload below passes the same two arguments, so both loads fetch the
        // same slice.
        mPresenter.getData("1", "30");
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleCollect.setOnClickListener(() -> finish());

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position lines up with mList because getDataSuccess hands this same list to
            // setNewData.
            CollectBean.DataBean bean = mList.get(position);
            String source = bean.getSource();
            // An exact match on "窗口" posts a window switch carrying the record id as a string and
            // the collection id. A source containing "云记" opens the detail screen with the
            // collection icon as the picture path and the record id as the task id. Any other
            // source does nothing.
            if ("窗口".equals(source)) {
                EventBus.getDefault().post(new Events.WindowSwitchEvent("" + bean.getRecordId(), bean.getCollectionId(), null));
            } else if (source.contains("云记")) {
                CollectPictureDetailActivity.startActivity(mContext, bean.getCollectionIcon(), "" + bean.getRecordId());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoadFriend(EventBean events) {
        if (events == null) {
            return;
        }
        // The detail screen posts this code after a successful delete, so the list stays in step
        // with the server.
        if (EventBean.CODE_DELETE_COLLECT == events.getCode()) {//收到广播，获取数据
            HLog.e("接收到广播，获取数据");
            mPresenter.getData("1", "30");
        }
    }

    @Override
    public void getDataSuccess(CollectBean bean) {
        if (bean == null) {
            return;
        }
        // Replaces rather than appends, so each reload shows exactly the fetched data.
        mList = bean.getData();
        mAdapter.setNewData(mList);
    }

    @Override
    public void getDataFailure(String errorMsg) {
        // A null message is dropped without a toast.
        if (errorMsg == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
