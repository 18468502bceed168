/*
 * Lets the user pick contacts from a pinyin-sorted list, shows the picks in a header grid, and
 * then acts on them according to the code argument: it adds them to an existing group, returns
 * them as private conversations, or creates a group chat. initData reads the arguments and builds
 * both adapters. It then either fetches the contact list into the shared TemporaryEntity map or
 * reuses that map, and only after that calls init to fill the list. The adapter owns the selection
 * map, and parseSelect rebuilds mListHead from it after every change. The confirm button reads
 * mListHead, and results come back through the presenter's SelectContactView callbacks.
 */
package cn.selritor.notepad.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.LastContactActivity;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.activity.VipCenterActivity;
import cn.selritor.notepad.adapter.SelectContactAdapter;
import cn.selritor.notepad.adapter.SelectContactHeadAdapter;
import cn.selritor.notepad.application.TemporaryEntity;
import cn.selritor.notepad.bean.AddGroupPeopleBean;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.ContactBean;
import cn.selritor.notepad.bean.CreateGroupCatBean;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.data.FileManager;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.ActivitySelectContactBinding;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;
import cn.selritor.notepad.presenter.SelectContactPresenter;
import cn.selritor.notepad.util.Events;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.PinyinComparator;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.view.SelectContactView;
import cn.selritor.notepad.widget.BuyVipDialog;

import io.rong.imkit.utils.CharacterParser;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择联系人fragment
 */
public class SelectContactFragment extends BaseFragment<SelectContactPresenter, ActivitySelectContactBinding> implements SelectContactView {

    /**
     * Values for the code argument. The confirm button branches on them, and the code is appended
     * to the class name to form the key given to passParameter.
     */
    public static final int CODE_ADD_MANAGER = 12;
    public static final int CODE_CREATE_TEAM = 11;
    public static final int CODE_SELECT = 13;

    private LinearLayoutManager mLinearLayoutManager;
    private SelectContactAdapter mAdapter;
    private SelectContactHeadAdapter mAdapterHead;
    /**
     * Full contact list built by init. It is still null when the adapter is first created in
     * initData, which is why parseSelect returns early while it is null.
     */
    private List<ContactBean.DataBean> mList;
    /**
     * Selected contacts shown in the header grid and counted in the title. parseSelect assigns a
     * new list each time rather than clearing this one.
     */
    private List<ContactBean.DataBean> mListHead = new ArrayList<>();

    /**
     * Conversations passed in to preselect. Their target ids are handed to the adapter in
     * setListener.
     */
    private List<Conversation> mListSelect;

    /**
     * Ids already in the group. They are given to the adapter and left out of the ids sent when
     * adding members.
     */
    private List<String> selectedFriendIds;//已经有的会员

    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;


    /**
     * Arguments for working on a group. selectedFriendIds stays null, so the add-members branch is
     * taken only for CODE_ADD_MANAGER.
     */
    public static SelectContactFragment getInstance(int code, String groupId, String groupName) {
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        bundle.putString("groupName", groupName);
        bundle.putInt("code", code);

        SelectContactFragment fragment = new SelectContactFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Arguments carrying conversations to preselect. groupId and groupName stay null.
     */
    public static SelectContactFragment getInstance(int code, ArrayList<Conversation> mList) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("mList", mList);
        bundle.putInt("code", code);

        SelectContactFragment fragment = new SelectContactFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Like the group variant, plus existing member ids. A non-empty list makes the confirm button
     * take the add-members branch whatever the code is.
     */
    public static SelectContactFragment getInstance(int code, String groupId, String groupName, ArrayList<String> selectedFriendIds) {
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        bundle.putString("groupName", groupName);
        bundle.putInt("code", code);
        bundle.putStringArrayList("selectedFriendIds", selectedFriendIds);

        SelectContactFragment fragment = new SelectContactFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    //---------------------------------------------------------------------------
    @Override
    protected SelectContactPresenter createPresenter() {
        return new SelectContactPresenter(this);
    }

    @Override
    public void onClick(View v) {

    }

    //---------------------------------------------------------------------------

    //---------------------------------------------------------------------------
    //————————————————————定义所需要的参数—————————————————————

    private String groupId;
    private String groupName;
    private int code;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Outside MainActivity the title bar gets an opaque white background, since -1 is the ARGB
        // int 0xFFFFFFFF.
        if (!(mContext instanceof MainActivity)) {
            mBinding.layoutTitleSelectContact.setBackgroundColor(-1);
        }
        // Without arguments the method stops here, leaving the adapters, parser and comparator
        // unset.
        if (null == getArguments()) return;

        groupId = getArguments().getString("groupId");
        groupName = getArguments().getString("groupName");
        // The default of 0 matches none of the three codes, so the confirm button then does
        // nothing beyond building its lists.
        code = getArguments().getInt("code", 0);
        mListSelect = getArguments().getParcelableArrayList("mList");
        selectedFriendIds = getArguments().getStringArrayList("selectedFriendIds");

        mListHead = new ArrayList<>();
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        mAdapter = new SelectContactAdapter(mList);
        mBinding.rvSelectContact.setAdapter(mAdapter);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mBinding.rvSelectContact.setLayoutManager(mLinearLayoutManager);

        mAdapterHead = new SelectContactHeadAdapter(mContext, mListHead);
        // The header grid of selected contacts has eight columns.
        mBinding.rvHeadSelectContact.setLayoutManager(new GridLayoutManager(mContext, 8));
        mBinding.rvHeadSelectContact.setAdapter(mAdapterHead);


        // The contact map in TemporaryEntity is shared. It is fetched from the server only when
        // empty, and later openings reuse it.
        if (TemporaryEntity.getInstance().getMapContact().size() < 1) {

            new RequestParams()
                    .setUrl(GlobalUrl.API_GET_CONTACT_LIST)
                    .setMethod(RequestMethod.POST_JSON)
                    .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                    .setOnResponseClass(ContactBean.class)
                    .setOnResponse(new IResponseView<ContactBean>() {
                        @Override
                        public void onSuccess(ContactBean data) {
                            super.onSuccess(data);

                            // The response is saved to file under the user id, and each contact is
                            // put in the shared map by friend id before init reads that map. init
                            // runs only when the request succeeds.
                            FileManager.saveContactData(UserManager.getUserId(), GsonUtil.toJson(data));
                            for (ContactBean.DataBean b : data.getData()) {
                                TemporaryEntity.getInstance().addMapContact(b.getFriendId(), b);
                            }

                            init();
                        }

                    })
                    .request();
        } else {
            init();
        }
    }

    /**
     * Copies every contact from the shared map, builds display copies with sort letters, sorts
     * them and hands them to the adapter. It then applies any preselection and shows the selected
     * count.
     */
    private void init() {
        Map<String, ContactBean.DataBean> mapContact = TemporaryEntity.getInstance().getMapContact();
        List<ContactBean.DataBean> list = new ArrayList<>();

        Iterator<String> it = mapContact.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();

            list.add(TemporaryEntity.getInstance().getMapContact(key));
        }

        // filledData returns new beans, so mList never shares objects with the cached map.
        mList = filledData(list);
        // 根据a-z进行排序源数据
        Collections.sort(mList, (ContactBean.DataBean j0, ContactBean.DataBean j1) -> java.text.Collator.getInstance(java.util.Locale.CHINA).compare(null == j0.getName() ? "" : j0.getName(), null == j1.getName() ? "" : j1.getName()));

        // The collator sort by name runs first. Collections.sort is stable, so this sort by
        // pinyinComparator keeps the collator order among contacts it treats as equal.
        Collections.sort(mList, pinyinComparator);
        mAdapter.setNewData(mList);

        // When existing member ids are present, the adapter receives them before the selection map
        // is read. Either branch rebuilds mListHead from the adapter's map.
        if (null != selectedFriendIds && selectedFriendIds.size() > 0) {
            mAdapter.setSelectedFriendsIds(selectedFriendIds);

            parseSelect();
        } else if (null != mListSelect && mListSelect.size() > 0) {
            parseSelect();
        }

        String str = String.format(getString(R.string.select_member_count), mListHead.size());
        mBinding.tvSelectContactCount.setText(str);

    }

    /**
     * 设置监听器
     */
    @Override
    public void setListener() {
        super.setListener();

        // A child click passes that contact's friend id to the adapter, then rebuilds mListHead
        // and the header from the adapter's selection map.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mAdapter.onClick(mList.get(position).getFriendId());
            parseSelect();
        });

        mBinding.layoutTitleSelectContact.setOnClickListener(() -> {
            if (mContext instanceof MainActivity) {
                finish();
            } else {
                // commitAllowingStateLoss lets the removal go through even after the activity has
                // saved its state, instead of throwing.
                requireActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        });

        mBinding.tvSelectContactSure.setOnClickListener(touch_null -> {

            if (mListHead.size() <= 0) {
                ToastUtil.showToast("请选择成员");
                return;
            }

            // idList holds every selected id, select holds one private Conversation per pick, and
            // selectList holds only the picks that are not already members.
            List<String> idList = new ArrayList<>();//发给后台的id
            ArrayList<Conversation> select = new ArrayList<>();//返回的conversation
            List<String> selectList = new ArrayList<>();//填充要添加的人员

            for (ContactBean.DataBean b : mListHead) {
                idList.add(b.getFriendId());

                Conversation c = new Conversation();
                c.setConversationType(Conversation.ConversationType.PRIVATE);
                c.setTargetId(b.getFriendId());

                select.add(c);
            }

            // Example: with selectedFriendIds [a, b] and picks [b, c], selectList is [c]. With no
            // selectedFriendIds every pick is added.
            for (int i = 0; i < mListHead.size(); i++) {
                if (null == selectedFriendIds || !selectedFriendIds.contains(mListHead.get(i).getFriendId())) {
                    selectList.add(mListHead.get(i).getFriendId());
                }
            }

            // This branch is checked before the other codes. If every pick is already a member,
            // the method shows a toast and sends nothing.
            if (CODE_ADD_MANAGER == code || (null != selectedFriendIds && selectedFriendIds.size() > 0)) {//添加团队成员
                if (selectList.isEmpty()) {
                    ToastUtil.showToast("已在团队中，请不要重复添加");

                    return;
                }
                AddGroupPeopleBean bean = new AddGroupPeopleBean();
                bean.setIds(selectList);
                bean.setGroupId(groupId);
                mPresenter.addGroupMember(GsonUtil.toJson(bean));

                // Loading is shown after the request is made and is hidden in
                // addGroupMemberSuccess or addGroupMemberFailure.
                showLoading();
            } else if (CODE_SELECT == code) {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("select", select);
                // In MainActivity the conversations are passed under the key of the class name
                // plus code (13).
                if (mContext instanceof MainActivity) {
                    finish();
                    passParameter(SelectContactFragment.class.getName() + code, bundle);
                    return;
                }

                // Otherwise the fragment removes itself. When the host is LastContactActivity, its
                // onActivityResult is called directly with request code 13 and the bundle as
                // extras.
                requireActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();

                if (requireActivity() instanceof LastContactActivity) {
                    ((LastContactActivity) requireActivity()).onActivityResult(13, Activity.RESULT_OK, new Intent().putExtras(bundle));
                }
            } else if (CODE_CREATE_TEAM == code) {//创建群聊
                // Creating a group needs VIP type 2 or higher. Otherwise the purchase dialog is
                // shown and no request is made.
                if (checkCanCreateGroup()) {
                    showLoading();

                    mPresenter.createGroupCat(idList);
                } else {
                    showVipDialog();
                }
            }
        });

        // Each non-null preselected conversation's target id goes to the adapter. While mList is
        // still null, parseSelect returns early, and init fills the header later through its own
        // parseSelect call.
        if (null != mListSelect && mListSelect.size() > 0) {
            for (Conversation c : mListSelect) {
                if (null == c) continue;

                mAdapter.onClick(c.getTargetId());
                parseSelect();
            }
        }

    }

    private boolean checkCanCreateGroup() {
        // VIP type 2 and above may create groups.
        return UserManager.getUserVip().getType() >= 2;
    }

    private void showVipDialog() {
        BuyVipDialog dialog = new BuyVipDialog(mContext);
        // Submitting opens the VIP center for the current user and closes the dialog. Dismissing
        // does nothing more.
        dialog.setOnMenuClickListener(new BuyVipDialog.OnMenuClickListener() {
            @Override
            public void onSubmitClicked() {
                //充值会员

                VipCenterActivity.startActivity(mContext, UserManager.getUserId(), "");
                dialog.dismiss();
            }

            @Override
            public void onDismiss() {

            }
        });
        dialog.show();
    }

    /**
     * Rebuilds mListHead in mList order, keeping contacts whose friend id maps to true. A contact
     * mapped to false counts as unselected. The header grid is hidden when nothing is selected.
     */
    private void parseSelect() {
        Map<String, Boolean> mapSelect = mAdapter.getMapSelect();

        if (null == mList) return;

        mListHead = new ArrayList<>();

        for (ContactBean.DataBean d : mList) {
            // containsKey is checked first so that get never returns a null Boolean to be unboxed.
            if (null != d && mapSelect.containsKey(d.getFriendId()) && mapSelect.get(d.getFriendId())) {
                mListHead.add(d);
            }
        }

        if (null != mListHead && mListHead.size() > 0) {
            mBinding.rvHeadSelectContact.setVisibility(View.VISIBLE);
        } else {
            mBinding.rvHeadSelectContact.setVisibility(View.GONE);
        }

        mAdapterHead.setNewData(mListHead);
        String str = String.format(getString(R.string.select_member_count), mListHead.size());
        mBinding.tvSelectContactCount.setText(str);
    }

    /**
     * 为列表填充数据
     */
    private List<ContactBean.DataBean> filledData(List<ContactBean.DataBean> date) {
        // If a name fails the pinyin step, for example an empty name making substring throw, that
        // contact is grouped under "#".
        List<ContactBean.DataBean> mSortList = null;
        try {
            mSortList = new ArrayList<>();
            for (ContactBean.DataBean d : date) {
                // Only icon, group name, the convenient value, friend id and name are copied.
                // Other fields of the source bean are not carried over.
                ContactBean.DataBean b = new ContactBean.DataBean();

                b.setFriendIcon(d.getFriendIcon());
                b.setGroupName(d.getGroupName());
                b.setConvenient(d.getConvenient());
                b.setFriendId(d.getFriendId());
                b.setName(d.getName());

                String sortString = "#";
                try {
                    // 汉字转换成拼音
                    String pinyin = characterParser.getSelling(b.getName());
                    // Only the first pinyin character is used. For example, a name whose pinyin
                    // starts with z gets Z.
                    sortString = pinyin.substring(0, 1).toUpperCase();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    // Anything that is not a single letter A-Z, such as a digit, is grouped under
                    // #.
                    b.setSortLetters(sortString.toUpperCase());
                } else {
                    b.setSortLetters("#");
                }
                mSortList.add(b);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the outer loop throws, the contacts copied so far are returned.
        return mSortList;
    }

    /**
     * 添加群成员成功
     */
    @Override
    public void addGroupMemberSuccess(BaseStringBean bean) {
        hideLoading();

        Bundle bundle = new Bundle();
        bundle.putString("name", groupName);
        bundle.putString("id", groupId);
        bundle.putString("ConversationType", Conversation.ConversationType.GROUP.getName().toLowerCase());
        bundle.putString("targetId", groupId);

        // In MainActivity the activity finishes and passParameter gets the class name plus code
        // with a null bundle. Other hosts just remove this fragment.
        if (mContext instanceof MainActivity) {
            finish();
            passParameter(SelectContactFragment.class.getName() + code, null);
            return;
        }

        requireActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    @Override
    public void addGroupMemberFailure(String msg) {
        hideLoading();

        // A null message hides loading without showing a toast.
        if (null == msg) return;

        ToastUtil.showToast("Server Data Error:" + msg);
    }

    @Override
    public void createGroupCatSuccess(CreateGroupCatBean catBean) {
        hideLoading();

        // A null response only hides loading.
        if (catBean == null) return;

        ContactBean.DataBean dataBean = new ContactBean.DataBean();
        CreateGroupCatBean.DataBean data = catBean.getData();
        dataBean.setGroupName(data.getGroupName());
        dataBean.setGroupId(data.getGroupId());
        // Member preview list: each selected contact's icon and name, with the current user added
        // last.
        List<ContactBean.UserBean> selectIcons = new ArrayList<>();
        for (ContactBean.DataBean bean : mListHead) {
            ContactBean.UserBean userIcon = new ContactBean.UserBean();
            userIcon.setUserIcon(bean.getFriendIcon());
            userIcon.setUserName(bean.getName());

            selectIcons.add(userIcon);
        }
        //自己
        ContactBean.UserBean userIcon = new ContactBean.UserBean();
        userIcon.setUserIcon(UserManager.getUserIcon());
        userIcon.setUserName(UserManager.getUserName());
        selectIcons.add(userIcon);
        dataBean.setListUser(selectIcons);
        // Contact lists are told to refresh. Then a conversation switch event opens the new group,
        // with its name and id in the bundle.
        EventBus.getDefault().post(new EventBean(EventBean.CODE_REFRESH_CONTACT_LIST));

        Bundle bundle = new Bundle();
        bundle.putString("name", data.getGroupName());
        bundle.putString("id", data.getGroupId());
        bundle.putString("ConversationType", Conversation.ConversationType.GROUP.getName().toLowerCase());
        bundle.putString("targetId", data.getGroupId());
        EventBus.getDefault().post(new Events.ConversationSwitchEvent(Conversation.ConversationType.GROUP, data.getGroupId(), bundle));
    }

    @Override
    public void createGroupCatFailure(String msg) {
        hideLoading();

        // A null message hides loading without showing a toast.
        if (null == msg) return;

        ToastUtil.showToast("Server Data Error:" + msg);
    }
}
