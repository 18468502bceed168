/*
 * Lists the phone's contacts once the host activity grants READ_CONTACTS, and lets the user add
 * one as a friend by phone number. Contact rows are read into mListAll, given an initial letter
 * from their pinyin, sorted, and deduplicated by name. The result feeds the RecyclerView adapter,
 * the side letter bar and the search filter, all of which read mListAll. Tapping an item opens a
 * confirm popup that calls the presenter. The presenter's result comes back through
 * addFriendsByPhoneSuccess or addFriendsByPhoneFailure, which end the loading state. setListener
 * dereferences mAdapter, so initData must have run before it.
 */
package cn.selritor.notepad.fragment;

import android.Manifest;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.BaseActivity;
import cn.selritor.notepad.activity.BasePermissionActivity;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.adapter.ContactListAdapter;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.ContactListBean;
import cn.selritor.notepad.databinding.ActivityContactListBinding;
import cn.selritor.notepad.popup.TipPopup;
import cn.selritor.notepad.presenter.ContactListPresenter;
import cn.selritor.notepad.util.HLog;
import cn.selritor.notepad.util.PermissionUtil;
import cn.selritor.notepad.util.PinyinContactListComparator;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.WindowUtil;
import cn.selritor.notepad.view.ContactListView;

import com.lxj.xpopup.XPopup;

import io.rong.imkit.utils.CharacterParser;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ContactListFragment extends BaseFragment<ContactListPresenter, ActivityContactListBinding> implements ContactListView {
    /**
     * Request code sent with the READ_CONTACTS request; the permission callbacks receive it but do
     * not branch on it.
     */
    private static final int REQUEST_PERMISSION_CONTACT = 1;

    private LinearLayoutManager mLinearLayoutManager;
    private ContactListAdapter mAdapter;
    /**
     * Sorted, deduplicated contact list; getContactList replaces it, and parseSearch filters it or
     * restores it when the keyword is empty.
     */
    private List<ContactListBean> mListAll; //数据集合
    /**
     * Distinct sort letters in the order they first appear in mListAll, so the side bar follows
     * the list order.
     */
    private final List<String> mListLetter = new ArrayList<>(32);   //字母数据集合
    /**
     * Only open inside getContactList, which closes it after the last row.
     */
    private Cursor cursor;//游标
    private CharacterParser characterParser; // 转换拼音工具
    private PinyinContactListComparator pinyinComparator; // 排序工具

    /**
     * Arguments are an empty Bundle; the fragment reads nothing from them.
     */
    public static ContactListFragment getInstance() {
        Bundle bundle = new Bundle();
        ContactListFragment fragment = new ContactListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ContactListPresenter createPresenter() {
        return new ContactListPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Outside MainActivity the title bar gets a white background.
        if (!(mContext instanceof MainActivity)) {
            mBinding.layoutTitleContactList.setBackgroundResource(R.color.white);
        }

        // The empty list handed to the adapter is later replaced by reassignment in
        // getContactList, which is why that method pushes the result with setNewData.
        mListAll = new ArrayList<>();
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinContactListComparator();

        mAdapter = new ContactListAdapter(mListAll);
        mBinding.rvContactList.setAdapter(mAdapter);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mBinding.rvContactList.setLayoutManager(mLinearLayoutManager);
    }

    @Override
    public void setListener() {
        // The listener is registered on the host activity before the permission request below, so
        // a result always finds it; only onAllow loads the contacts.
        super.setListener();
        ((BaseActivity) mContext).setPermissionList(new BasePermissionActivity.PermissionListener() {
            @Override
            public void onAllow(int permissionCode) {
                HLog.e("授权了所有权限");
                getContactList();
            }

            @Override
            public void onRefuse(int permissionCode) {
                HLog.e("拒绝了权限");
                ToastUtil.showToast("您拒绝了权限。");
            }

            @Override
            public void onRefuseAndDoNotAsk(int permissionCode) {
                HLog.e("拒绝了权限不再访问");
                // Shown when the user refused and asked not to be asked again; the positive button
                // opens the system permission page through PermissionUtil.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("权限设置");
                builder.setMessage("需要联系人权限才可正常使用");
                builder.setPositiveButton("去授权", ((dialog, which) -> {
                    PermissionUtil.skipPermissionPage(mContext);
                    dialog.dismiss();
                }));
                builder.setNegativeButton("取消", ((dialog, which) -> dialog.dismiss()));
                builder.show();
            }
        });
        ((BaseActivity) mContext).requestPermission(new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_PERMISSION_CONTACT);

        //点击右侧字母导航Item事件
        mBinding.sideBar.setOnLetterIndexCallback(letter -> {
            //找出当前字母首次出现的位置
            int position = mAdapter.getPositionForSection(letter.charAt(0));
            // -1 means no item has that letter, so the list does not move.
            if (position != -1) {
                MoveToPosition(mLinearLayoutManager, position);
            }
        });

        // Inside MainActivity the title click finishes; otherwise the fragment removes itself,
        // allowing state loss so it works after onSaveInstanceState.
        mBinding.layoutTitleContactList.setOnClickListener(() -> {
            if (mContext instanceof MainActivity) {
                finish();
            } else {
                requireActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            WindowUtil.hideKeyboard(mContext);
            // i indexes the adapter's current data, which may be a search result rather than
            // mListAll, so the bean is the one on screen.
            ContactListBean bean = mAdapter.getData().get(i);
            showPopup(bean.getName(), bean.getNumber());
        });

        mBinding.etContactList.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so a keyword of only spaces restores the full list and hides the clear
                // icon.
                String keyword = s.toString().trim();
                parseSearch(keyword);
                mBinding.ivCleanContactList.setVisibility(keyword.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        //删除输入框内容
        mBinding.ivCleanContactList.setOnClickListener(view -> mBinding.etContactList.setText(""));

    }

    /**
     * Plain, case-sensitive substring match on the name; for example "张" keeps "张三" and "小张" and
     * drops "李四". An empty or null keyword shows mListAll again.
     */
    private void parseSearch(String name) {
        if (name == null || name.length() == 0) {
            mAdapter.setNewData(mListAll);
            return;
        }
        List<ContactListBean> list = new ArrayList<>();
        for (ContactListBean bean : mListAll) {
            if (bean.getName().contains(name)) {
                list.add(bean);
            }
        }
        mAdapter.setNewData(list);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * "添加" calls the presenter with the contact's number and shows loading; the presenter's
     * callback hides it again. Cancel does nothing.
     */
    private void showPopup(String name, String phone) {
        new XPopup.Builder(mContext).hasNavigationBar(false)
                .asCustom(new TipPopup(mContext).setTip("添加联系人", "添加\"" + name + "\"为好友")
                        .setButton("", "添加").setClickListener(new TipPopup.ClickListener() {
                    @Override
                    public void onClickSure() {
                        mPresenter.addFriendsByPhone(phone);
                        showLoading();
                    }

                    @Override
                    public void onClickCancel() {

                    }
                }))
                .show();
    }

    /**
     * 指定位置移动到列表顶部
     *
     * @param mDestination
     */
    public static void MoveToPosition(LinearLayoutManager layoutManager, int mDestination) {
        // An offset of 0 places the chosen item at the top of the list.
        layoutManager.scrollToPositionWithOffset(mDestination, 0);
        layoutManager.setStackFromEnd(true);
    }


    /**
     * Example: rows "张三", "李四", "张三" become letters Z, L, Z, then are sorted to 李四, 张三, 张三,
     * deduplicated to 李四, 张三, and give side letters [L, Z].
     */
    private void getContactList() {
        cursor = mContext.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));    // 获取联系人姓名
                // Dashes are stripped, so "138-0000-0000" is stored as "13800000000".
                String phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replace("-", "");   // 获取联系人电话号码
                mListAll.add(new ContactListBean(name, phone));
            }
            cursor.close();
            // filledData returns new beans, so the raw beans read above are discarded.
            mListAll = filledData(mListAll);
            // Collections.sort is stable, so this collation order survives among names that
            // pinyinComparator ranks as equal in the next sort.
            Collections.sort(mListAll, (bean1, bean2) -> Collator.getInstance(Locale.CHINA).compare(bean1.getName(), bean2.getName()));  //按照姓名排序
            Collections.sort(mListAll, pinyinComparator);
            // Deduplication runs after sorting, so of several contacts with one name, the one
            // first in sorted order is kept.
            mListAll = processContactList(mListAll);

            // Cleared first so a second load does not keep letters from an earlier one.
            mListLetter.clear();
            for (ContactListBean mList : mListAll) {
                String mLetter = mList.getSortLetters();
                if (!mListLetter.contains(mLetter)) {   //不存在加入数据源
                    mListLetter.add(mLetter);
                }
            }
            // With no contacts the side bar is hidden rather than shown empty.
            if (mListLetter.size() > 0) {
                mBinding.sideBar.setVisibility(View.VISIBLE);
                mBinding.sideBar.setIndex(mListLetter); //右侧字母导航下标数据
            } else {
                mBinding.sideBar.setVisibility(View.GONE);
            }
            mAdapter.setNewData(mListAll);
        }
    }

    /**
     * 去除重名，去除没有人名
     *
     * @param mListAll
     * @return
     */
    private List<ContactListBean> processContactList(List<ContactListBean> mListAll) {
        // A null or empty list is returned unchanged.
        if (mListAll == null || mListAll.size() == 0) {
            return mListAll;
        }
        List<ContactListBean> list = new ArrayList<>();
        Set<CharSequence> mSet = new HashSet<>();
        for (ContactListBean bean : mListAll) {
            // Contacts with an empty name are dropped. A repeated name keeps only its first entry,
            // even if its number differs.
            if (!TextUtils.isEmpty(bean.getName()) && !mSet.contains(bean.getName())) {
                mSet.add(bean.getName());
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * 根据拼音填充首字母
     *
     * @param data
     * @return
     */
    private List<ContactListBean> filledData(List<ContactListBean> data) {
        // Example: a name whose converted string starts with "zhang" gets "Z". One whose converted
        // string starts with a character outside A–Z after upper-casing, such as a digit, gets
        // "#".
        List<ContactListBean> mSortList = new ArrayList<>();
        for (ContactListBean bean : data) {
            ContactListBean mSortBean = new ContactListBean(bean.getName(), bean.getNumber());
            //汉字转换成拼音
            String mPinyin = TextUtils.isEmpty(mSortBean.getName()) ? "" : characterParser.getSelling(mSortBean.getName());
            // An empty name yields an empty string and therefore "#".
            String mSort = TextUtils.isEmpty(mPinyin) ? "#" : mPinyin.substring(0, 1).toUpperCase();
            //正则表达式，判断首字母是否是英文字母
            if (mSort.matches("[A-Z]")) {
                mSortBean.setSortLetters(mSort.toUpperCase());
            } else {
                mSortBean.setSortLetters("#");
            }
            mSortList.add(mSortBean);
        }
        return mSortList;
    }

    @Override
    public void addFriendsByPhoneSuccess(BaseStringBean data) {
        hideLoading();
        ToastUtil.showToast("添加成功");
    }

    @Override
    public void addFriendsByPhoneFailure(String msg) {
        hideLoading();
        // A null message only ends loading, with no toast.
        if (msg == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + msg);
    }
}
