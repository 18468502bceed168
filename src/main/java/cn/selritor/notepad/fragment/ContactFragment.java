/*
 * Shows the user's contacts sorted by pinyin initial, with a header of shortcut actions and a side
 * letter index that scrolls the list. Contacts are requested in initData, again each time the
 * fragment becomes visible, and whenever a CODE_REFRESH_FRIEND event arrives. A successful load
 * first updates the name and icon of cached recent conversations, saves that cache to a file and
 * posts a refresh event. It then rebuilds the sorted list, the shared contact map and the letter
 * index. The fragment registers with EventBus in initData and unregisters in onDestroy.
 */
package cn.selritor.notepad.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.activity.PersonalPageActivity;
import cn.selritor.notepad.activity.SelectTeamActivity;
import cn.selritor.notepad.adapter.ContactAdapter;
import cn.selritor.notepad.application.TemporaryEntity;
import cn.selritor.notepad.bean.ContactBean;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.bean.MessageGroupInfoBean;
import cn.selritor.notepad.bean.MessageTeamBean;
import cn.selritor.notepad.data.FileManager;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.FragmentContactBinding;
import cn.selritor.notepad.presenter.ContactPresenter;
import cn.selritor.notepad.util.Events;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.PinyinComparator;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.view.ContactView;
import cn.selritor.notepad.widget.LayoutContactHead;

import io.rong.imkit.utils.CharacterParser;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc: 联系人列表页
 */
public class ContactFragment extends BaseFragment<ContactPresenter, FragmentContactBinding> implements ContactView {
    private MainActivity mActivity;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    private ContactAdapter mAdapter;
    private List<ContactBean.DataBean> mList;
    /**
     * Distinct sort letters, in the order they first appear in the sorted list. The list is
     * cleared at the start of each load and feeds the side bar.
     */
    private final List<String> mListLetter = new ArrayList<>(32);
    private String[] arrLetter;
    private LayoutContactHead mLayoutContactHead;
    private LinearLayoutManager mLinearLayoutManager;
    private boolean needRefreshMessageList = false;  //需要刷新消息列表
    private int refreshCount = 0;

    public ContactFragment() {
    }

    @Override
    protected ContactPresenter createPresenter() {
        return new ContactPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mActivity = (MainActivity) getActivity();
        // Needed for the @Subscribe methods below to receive events. It is paired with unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
        mBinding.layoutTitleContact.setMainActivity((MainActivity) getActivity());
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        // 准备数据
        mAdapter = new ContactAdapter(mList);
        mBinding.rvFragmentContact.setAdapter(mAdapter);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mBinding.rvFragmentContact.setLayoutManager(mLinearLayoutManager);
        mLayoutContactHead = new LayoutContactHead(mContext, this);
        // The header occupies adapter positions, so the side bar scroll adds getHeaderLayoutCount.
        mAdapter.addHeaderView(mLayoutContactHead);
        setCurrentUserType();
        needRefreshMessageList = false;
        mPresenter.getContactList();
    }

    @Override
    protected void onVisible() {
        mPresenter.getContactList();
        //获取新的朋友申请信息
        mPresenter.getNewApplyUnRead();
    }

    /**
     * The header label uses item 0 when no current group id is set and item 1 otherwise. The null
     * check covers calls made before the header exists.
     */
    private void setCurrentUserType() {
        if (TextUtils.isEmpty(UserManager.getCurrentGroupId())) {
            if (null != mLayoutContactHead) mLayoutContactHead.refreshItemName(0);
        } else {
            if (null != mLayoutContactHead) mLayoutContactHead.refreshItemName(1);
        }
    }

    /**
     * Copies the shown fields into new beans and assigns each one a sort letter from its pinyin.
     * Names with empty pinyin are dropped. A pinyin such as "zhangsan" gives "Z", and one starting
     * with a non-letter gives "#".
     */
    private List<ContactBean.DataBean> filledData(List<ContactBean.DataBean> objects) {
        List<ContactBean.DataBean> mSortList = new ArrayList<>();
        for (ContactBean.DataBean time : objects) {
            ContactBean.DataBean temp = new ContactBean.DataBean();
            temp.setFriendIcon(time.getFriendIcon());
            temp.setGroupName(time.getGroupName());
            temp.setConvenient(time.getConvenient());
            temp.setFriendId(time.getFriendId());
            temp.setName(time.getName());
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(temp.getName());
            if (TextUtils.isEmpty(pinyin)) {
                continue;
            }
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                temp.setSortLetters(sortString.toUpperCase());
            } else {
                temp.setSortLetters("#");
            }
            mSortList.add(temp);
        }
        return mSortList;
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.sideBar.setOnLetterIndexCallback(s -> {
            // Finds the first row for the tapped letter. A result of -1 means no contact has that
            // letter, and the list does not move.
            int positionForSection = mAdapter.getPositionForSection(s.charAt(0));
            if (positionForSection != -1) {
                ContactFragment.MoveToPosition(mLinearLayoutManager, positionForSection + mAdapter.getHeaderLayoutCount());
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int viewId = view.getId();
            if (viewId == R.id.cl_item_contact) {//点击了某一人联系人
                // mList refers to the same list that was passed to setNewData, so the adapter
                // position indexes it directly.
                PersonalPageActivity.startActivity(mContext, mList.get(position).getFriendId(), "");
            } else if (viewId == R.id.ll_item_contact_letter) {//点击集团人员折叠
                // The fold toggle works only while a current group id is set.
                if (!TextUtils.isEmpty(UserManager.getCurrentGroupId())) {
                    mAdapter.setExpand();
                }
            }
        });
    }

    public static void MoveToPosition(LinearLayoutManager manager, int n) {
        // Scrolls so that item n sits at the very top, with zero offset.
        manager.scrollToPositionWithOffset(n, 0);
    }

    @Override
    public void onClick(View v) {
    }

    public void onClickSearch() {
        startFragment(SearchFragment.getInstance(), 4);
    }

    public void onClickNewContact() {
        // Returns to the root of tab 4 before opening the page. The new-contact badge is reset to
        // 0 locally.
        finishToRoot(4);
        startFragment(NewContactFragment.getInstance(), 4, true);
        mLayoutContactHead.setNewContactMessage(0);
    }

    public void onClickMyTeam() {
        finishToRoot(4);
        startFragment(MyTeamFragment.getInstance(), 4, true);
    }

    public void onClickAddTeamMember() {
        SelectTeamActivity.startActivity(mContext);
    }

    public void onClickAddContact() {
        finishToRoot(4);
        startFragment(AddContactFragment.getInstance(), 4, true);
    }

    @Override
    public void getContactSuccess(ContactBean contactBean) {
        mListLetter.clear();
        String tempKey = UserManager.getCurrentGroupId();
        for (ContactBean.DataBean contact : contactBean.getData()) {
            // Recent-conversation keys are the bare friendId when no group is set, and friendId +
            // "_" + groupId otherwise. For example, friend "42" in group "7" gives "42_7".
            // Matching cached entries get the fresh icon and name.
            String key = TextUtils.isEmpty(tempKey) ? "" : "_" + tempKey;
            String tempKey2 = contact.getFriendId() + key;
            MessageGroupInfoBean.DataBean tempMessage = TemporaryEntity.getInstance()
                    .getMapRecentContact(tempKey2);
            if (tempMessage != null) {
                tempMessage.setUserIcon(contact.getFriendIcon());
                tempMessage.setName(contact.getName());
            }
        }
        // The whole recent-contact map is serialised to JSON and saved. A refresh event is then
        // posted so that listeners reload it.
        MessageTeamBean recentTeams = new MessageTeamBean();
        recentTeams.setMapBean(TemporaryEntity.getInstance().getMapRecentContact());
        FileManager.saveMessageList(GsonUtil.toJson(recentTeams));
        EventBus.getDefault().post(new EventBean(EventBean.CODE_REFRESH_CONTACT_LIST));

        List<ContactBean.DataBean> sourceDateList = filledData(contactBean.getData());
        mList = sourceDateList;
        // 根据a-z进行排序源数据
        Collections.sort(sourceDateList, (o1, o2) -> Collator.getInstance(Locale.CHINA).compare(o1.getName(), o2.getName()));
        Collections.sort(sourceDateList, pinyinComparator);
        mAdapter.setNewData(sourceDateList);

        // The shared contact map is cleared and refilled from the new list, keyed by friendId.
        TemporaryEntity.getInstance().clearMapContact();
        for (ContactBean.DataBean data : sourceDateList) {
            String letter = data.getSortLetters();
            if (!mListLetter.contains(letter)) {
                mListLetter.add(letter);
            }
            TemporaryEntity.getInstance().addMapContact(data.getFriendId(), data);
        }

        // The side bar is hidden when no contact survived filledData.
        if (mListLetter.size() > 0) {
            mBinding.sideBar.setVisibility(View.VISIBLE);
            mBinding.sideBar.setIndex(mListLetter);
        } else {
            mBinding.sideBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void getContactFailure(String msg) {
        // A null failure message is ignored without a toast.
        if (msg == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + msg);
    }

    @Override
    public void getNewContactApplyUnReadSuccess(Integer unRead) {
        mLayoutContactHead.setNewContactMessage(unRead);

    }

    @Override
    public void getNewContactApplyUnReadFailure(String msg) {
        if (msg == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReceiveApply(Events.ReceiveApply events) {
        // Unread friend requests pushed by event update the header badge directly, without a
        // request.
        mLayoutContactHead.setNewContactMessage(events.getNum());
    }

    //刷新好友列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoadFriend(EventBean events) {
        if (events == null) {
            return;
        }
        // Only CODE_REFRESH_FRIEND reloads the list and refreshes the header label. Other event
        // codes are ignored.
        if (events.getCode() == EventBean.CODE_REFRESH_FRIEND) {
            mPresenter.getContactList();
            setCurrentUserType();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
