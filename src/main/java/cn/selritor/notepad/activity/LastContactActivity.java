/*
 * Shows the user's recent private and group conversations from the Rong IM client, filtered to
 * known recent contacts, and lets them be multi-selected. Selection state lives in the adapter's
 * map keyed by target id; each tap toggles it, recounts the title and repaints every row.
 * Confirming returns the chosen Conversation objects as a parcelable list under "select" with
 * RESULT_OK. The header buttons open a team picker activity or swap in a contact-picker fragment,
 * and a non-empty result from them is forwarded as this screen's result.
 */
package cn.selritor.notepad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.selritor.notepad.R;
import cn.selritor.notepad.adapter.LastContactAdapter;
import cn.selritor.notepad.application.TemporaryEntity;
import cn.selritor.notepad.databinding.ActivityLastContactBinding;
import cn.selritor.notepad.fragment.SelectContactFragment;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.Utils;
import cn.selritor.notepad.util.WindowUtil;
import cn.selritor.notepad.widget.LayoutHeadLastContact;

import com.bumptech.glide.manager.SupportRequestManagerFragment;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LastContactActivity extends BaseActivity<IBasePresenter, ActivityLastContactBinding> {

    private LastContactAdapter mAdapter;
    private List<Conversation> mListConversation;

    /**
     * Request code 11 identifies this picker to the calling activity.
     */
    public static void startActivity(Activity mContext) {
        Intent intent = new Intent(mContext, LastContactActivity.class);
        mContext.startActivityForResult(intent, 11);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        WindowUtil.initScreenAppearance(this);
        // The title starts at a count of 0 and is reformatted on each selection change.
        String tvTitle = String.format(getString(R.string.select_member_count), 0);
        mBinding.tvLastContactCount.setText(tvTitle);
        mListConversation = new ArrayList<>();
        mAdapter = new LastContactAdapter(mListConversation);
        mBinding.rvSelectContact.setAdapter(mAdapter);
        mBinding.rvSelectContact.setLayoutManager(new LinearLayoutManager(this));
        //添加header
        LayoutHeadLastContact headView = new LayoutHeadLastContact(this);
        mAdapter.addHeaderView(headView);

        // The conversation fetch runs 300 ms later on the current thread's looper; the loading
        // view is raised separately on first window focus and hidden by either callback.
        new Handler().postDelayed(() -> {
            getLastContactList();
        }, 300);
    }

    @Override
    public void setListener() {
        super.setListener();
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // The tapped row's target id is the key toggled in the adapter's selection map.
            String strTargetId = mListConversation.get(position).getTargetId();
            mAdapter.onClick(strTargetId);
            int selectedNum = 0;
            Map<String, Boolean> map = mAdapter.getMapSelect();
            // Only entries whose value is true are counted, so ids stored as false are skipped; a
            // map of {a=true, b=false, c=true} gives 2.
            for (Map.Entry<String, Boolean> entry : map.entrySet()) {
                if (entry != null && entry.getValue()) {
                    selectedNum++;
                }
            }
            String tvTitle = String.format(getString(R.string.select_member_count), selectedNum);
            mBinding.tvLastContactCount.setText(tvTitle);
            for (int i = 0; i < mListConversation.size(); i++) {
                // Every row is notified with the payload "h", shifted by the header count because
                // adapter positions include the header view.
                mAdapter.notifyItemChanged(i + mAdapter.getHeaderLayoutCount(), "h");
            }
        });

        mBinding.tvLastContactCancel.setOnClickListener(view -> {
            finish();
        });
        mBinding.tvLastContactSure.setOnClickListener(view -> {
            Map<String, Boolean> mapSelect = mAdapter.getMapSelect();
            ArrayList<Conversation> mList = new ArrayList<>();
            for (Conversation mConversation : mListConversation) {
                // containsKey is checked first because unboxing a missing Boolean from get would
                // throw NullPointerException; the result keeps the order of the conversation list.
                if (mapSelect.containsKey(mConversation.getTargetId()) && mapSelect.get(mConversation.getTargetId())) {
                    mList.add(mConversation);
                }
            }
            Intent intent = new Intent();
            intent.putExtra("select", mList);
            setResult(RESULT_OK, intent);
            finish();
        });

        mBinding.itemHeadLastContactSelectTeam.setOnClickListener(view -> {
            onClickSelectTeam();
        });
        mBinding.itemHeadLastContactSelectContact.setOnClickListener(view -> {
            onClickSelectContact();
        });
    }

    public void onClickSelectTeam() {
        SelectTeamContactActivity.startActivity(mActivity);
    }

    public void onClickSelectContact() {
        // 移除所有fragment，再添加联系人选择页
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments
        ) {
            // Every attached fragment except Glide's request-manager fragment is removed before
            // the contact picker is added into R.id.fragment.
            if (!(fragment instanceof SupportRequestManagerFragment)) {
                getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            }
        }
        SelectContactFragment instance = SelectContactFragment.getInstance(SelectContactFragment.CODE_SELECT, "", "");
        // commitAllowingStateLoss lets the transaction run even after instance state has been
        // saved, at the cost of it not being restored.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment, instance)
                .show(instance)
                .commitAllowingStateLoss();
    }

    @Override
    protected IBasePresenter createPresenter() {
        // No presenter is created; the screen calls RongIMClient directly.
        return null;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The loading view is shown only on the first focus gain. It is hidden in onSuccess or onError.
        if (firstCome && hasFocus) {
            firstCome = false;
            showLoading();
        }

    }

    private void getLastContactList() {
        Conversation.ConversationType[] mConversationType = {Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP};
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> mList) {
                List<Conversation> datas = cleanNotifyMessage(mList);
                // The field is replaced with the filtered list, so the click and confirm handlers
                // index the same rows the adapter shows.
                mListConversation = datas;
                mAdapter.setNewData(datas);
                hideLoading();
            }

            @Override
            public void onError(RongIMClient.ErrorCode mErrorCode) {
                // On error the list stays empty and the client's error message is shown as a
                // toast.
                hideLoading();
                ToastUtil.showToast(mErrorCode.getMessage());
            }
        }, mConversationType);
    }

    /**
     * 去除群消息通知、资讯消息
     *
     * @param mMessages
     * @return 返回去除后的消息列表
     */
    private List<Conversation> cleanNotifyMessage(List<Conversation> mMessages) {
        // A null list becomes an empty one; any other list is filtered in place and the same list
        // is returned.
        if (mMessages == null) {
            return new ArrayList<>();
        }
        Iterator<Conversation> iterator = mMessages.iterator();
        while (iterator.hasNext()) {
            Conversation bean = iterator.next();
            // A conversation is dropped if its object name matches either notification type, if
            // its target is missing from the recent-contact cache, or if the target is a robot;
            // the first matching rule removes it.
            if ("RZ:CommandMessageNtf".equals(bean.getObjectName()) || "RC:InfoNtf".equals(bean.getObjectName())) {
                iterator.remove();
                continue;
            }
            if (TemporaryEntity.getInstance().getMapRecentContact(bean.getTargetId()) == null) {
                iterator.remove();
                continue;
            }

            if (Utils.isRobot(bean.getTargetId())) {
                iterator.remove();
                continue;
            }

        }
        return mMessages;
    }

    /**
     * 返回、带回结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from either picker arrive here without a request-code check. Any non-null data
        // closes this screen, but only a non-empty selection is forwarded; otherwise the caller
        // gets the default RESULT_CANCELED.
        if (data != null) {
            List<Conversation> datas = data.getParcelableArrayListExtra("select");
            if (datas != null && datas.size() > 0) {
                Intent intent = new Intent();
                intent.putExtra("select", (ArrayList<Conversation>) datas);
                setResult(RESULT_OK, intent);
            }
            finish();
        }
    }
}
