/*
 * Lists incoming contact requests, lets the user accept or delete each one, and filters the list
 * locally by name or phone. initData sets the title according to whether a current group exists,
 * creates the adapter over mList and asks NewContactPresenter for the list. The presenter's
 * callbacks then replace, update or shrink that data. mList keeps the full server list while the
 * adapter may show a filtered copy, which is why agree and delete locate their item in different
 * ways.
 */
package cn.selritor.notepad.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.PersonalPageActivity;
import cn.selritor.notepad.adapter.NewContactAdapter;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.bean.NewContactBean;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.ActivityNewContactBinding;
import cn.selritor.notepad.presenter.NewContactPresenter;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.view.NewContactView;
import cn.selritor.notepad.widget.LayoutTitleActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class NewContactFragment extends BaseFragment<NewContactPresenter, ActivityNewContactBinding>
        implements NewContactView {
    private List<NewContactBean.DataBean> mList;
    private NewContactAdapter mAdapter;
    /**
     * True from sending the list request until either list callback runs, so onResume shows the
     * loading indicator only while that request is still pending.
     */
    private boolean loading = false;

    public static NewContactFragment getInstance() {
        Bundle bundle = new Bundle();
        NewContactFragment fragment = new NewContactFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected NewContactPresenter createPresenter() {
        return new NewContactPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.layoutTitleNewContact.setTitle(
                getString(TextUtils.isEmpty(UserManager.getCurrentGroupId()) ? R.string.new_contact :
                        R.string.contact_new_fried_require)
        );
        if (getArguments() == null) {
            return;
        }
        mList = new ArrayList<>();
        mAdapter = new NewContactAdapter(mList);
        mBinding.rvNewContact.setAdapter(mAdapter);
        mBinding.rvNewContact.setLayoutManager(new LinearLayoutManager(mContext));
        mPresenter.getNewContactList();
        loading = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Showing the indicator here clears firstCome, so later resumes skip this branch unless
        // firstCome is set again.
        if (firstCome && loading) {
            firstCome = false;
            showLoading();
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleNewContact.setOnClickListener(this::finish);
        mBinding.layoutTitleNewContact.setOnClickSaveListener(new LayoutTitleActivity.OnClickSaveListener() {
            @Override
            public void onClickSave() {
                // The save action on the title bar opens AddContactFragment on the same stack.
                startFragment(AddContactFragment.getInstance(), stack);
            }

            @Override
            public void onClickScan() {

            }
        });
        mBinding.search.setOnEditorActionListener((v, actionId, event) -> {
            hideKeyboard(mContext);
            // The keyboard is hidden for any editor action. Filtering runs only for the IME search
            // action, and only when the text is non-empty and the list is loaded and non-empty.
            if (!TextUtils.isEmpty(mBinding.search.getText()) && mList != null && !mList.isEmpty()) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    List<NewContactBean.DataBean> list = new ArrayList<>();
                    // Case-sensitive substring match on invitee name or phone; for example, typing
                    // 138 keeps every request whose phone contains 138. Building the match list
                    // never changes mList.
                    for (NewContactBean.DataBean bean : mList) {
                        if (bean.getInviteesName().contains(Objects.requireNonNull(mBinding.search.getText()))
                                || bean.getPhone().contains(mBinding.search.getText())) {
                            list.add(bean);
                        }
                    }
                    // With no match the adapter is emptied and shows layout_empty instead of the
                    // old rows.
                    if (list.isEmpty()) {
                        mAdapter.setNewData(null);
                        mAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null, false));
                    } else {
                        mAdapter.setNewData(list);
                    }
                }
            }
            return false;
        });

        mBinding.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text gives the adapter the full mList again, which undoes any
                // filter.
                if (TextUtils.isEmpty(s)) {
                    mAdapter.setNewData(mList);
                }
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            // The position comes from the adapter, which may hold a filtered list. Agree sends
            // that position because its success callback reads from mAdapter.getData(). Delete
            // sends the index in mList because its success callback removes from mList. With mList
            // [A, B] and only B shown, B is adapter position 0 but mList index 1.
            NewContactBean.DataBean item = mAdapter.getData().get(position);
            if (id == R.id.tv_item_new_contact_agree) {
                mPresenter.agreeApply(item.getId(), position);
            } else if (id == R.id.tv_item_new_contact_delete) {
                mPresenter.deletedNotice(item.getId(), mList.indexOf(item));
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void getNewContactListSuccess(NewContactBean bean) {
        loading = false;
        hideLoading();
        // The server list replaces mList and becomes the adapter data, so any earlier filter is
        // dropped.
        mList = bean.getData();
        mAdapter.setNewData(mList);
    }

    @Override
    public void getNewContactListFailure(String errorMsg) {
        loading = false;
        hideLoading();
        if (errorMsg == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }

    @Override
    public void agreeApplySuccess(BaseStringBean bean, int position) {
        // Marks the accepted item in place and redraws only that row. It then broadcasts friend
        // and contact-list refreshes before opening the invitee's personal page with an empty
        // second argument.
        NewContactBean.DataBean dataBean = mAdapter.getData().get(position);
        dataBean.setIsAgree(1);
        mAdapter.notifyItemChanged(position);
        EventBus.getDefault().post(new EventBean(EventBean.CODE_REFRESH_FRIEND));
        EventBus.getDefault().post(new EventBean(EventBean.CODE_REFRESH_CONTACT_LIST));
        PersonalPageActivity.startActivity(mContext, dataBean.getInviteesId(), "");
    }

    @Override
    public void agreeApplyFailure(String errorMsg) {
        if (errorMsg == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }

    @Override
    public void deletedNoticeSuccess(BaseStringBean bean, int position) {
        // The bounds check rejects -1 from indexOf and any index past a list that has since
        // shrunk. After the removal the adapter shows the whole mList again, so any filter is
        // cleared.
        if (mList != null && position >= 0 && mList.size() > position) {
            mList.remove(position);
            mAdapter.setNewData(mList);
        }
    }

    @Override
    public void deletedNoticeFailure(String errorMsg) {
        if (errorMsg == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }
}
