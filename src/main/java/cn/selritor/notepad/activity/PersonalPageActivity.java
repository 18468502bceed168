/*
 * Shows a user's personal page. startActivity packs the user id, a mode type and an optional
 * display-only flag into the intent. initData reads them back, asks the presenter for the user's
 * dynamic data and shared notebooks, and hides buttons depending on whether this is the current
 * user's own page, whether a current group id is set, whether the user is already a contact, and
 * the display-only flag. The presenter answers through the PersonalPageView callbacks: dynamic
 * data fills the name, portrait and message list and pushes name and icon into the RongIM caches,
 * the recent-contact map and the saved message list, while shared books are added in rows of up to
 * four. The `bean`, `id` and `type` fields set along the way drive the chat button, the popups and
 * remark edits, and detail screens are added as fragments over the page.
 */
package cn.selritor.notepad.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import cn.selritor.notepad.R;
import cn.selritor.notepad.application.TemporaryEntity;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.ContactBean;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.bean.GroupSharedBooksBean;
import cn.selritor.notepad.bean.LayoutPersonalPageShareNoteBook;
import cn.selritor.notepad.bean.LookPictureBean;
import cn.selritor.notepad.bean.MessageGroupInfoBean;
import cn.selritor.notepad.bean.MessageTeamBean;
import cn.selritor.notepad.bean.PersonalDynamicBean;
import cn.selritor.notepad.data.FileManager;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.ActivityPersonalPageBinding;
import cn.selritor.notepad.fragment.GroupBookDetailFragment;
import cn.selritor.notepad.fragment.WindowDetailFragment;
import cn.selritor.notepad.popup.EditNamePopup;
import cn.selritor.notepad.popup.PersonalPagePop;
import cn.selritor.notepad.popup.TipPopup;
import cn.selritor.notepad.presenter.PersonalPagePresenter;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.HLog;
import cn.selritor.notepad.util.ImageLoader;
import cn.selritor.notepad.util.StringUtil;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.WindowUtil;
import cn.selritor.notepad.view.PersonalPageView;
import cn.selritor.notepad.widget.LayoutPersonalPageContent;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalPageActivity extends BaseActivity<PersonalPagePresenter, ActivityPersonalPageBinding> implements PersonalPageView {

    /**
     * Type value that marks the page as opened to add a contact. initData clears it to empty when
     * the id is already in the contact map, so the button then starts a chat instead.
     */
    public static final String TYPE_ADD = "type_add";

    /**
     * User id of the page, with everything from the first underscore on removed in initData. It is
     * used for every presenter request.
     */
    private String id;
    private String type;
    /**
     * Portrait URL from the last dynamic result. A click on the portrait opens the picture viewer
     * only when this is a web URL.
     */
    private String userIcon;
    /**
     * Data from the last successful dynamic request. It is null until then, so the start-chat
     * button and the edit-name prefill do nothing useful before it arrives.
     */
    private PersonalDynamicBean.DataBean bean;
    /**
     * When true, the chat icon, the menu and the start-chat button are hidden, overriding every
     * earlier visibility rule in initData.
     */
    private boolean onlyShow;

    /**
     * The varargs flag lets callers leave onlyShow out. Only the first value is used, and when
     * none is given the extra is absent and initData reads false.
     */
    public static void startActivity(Context mContext, String id, String type, boolean...onlyShow){
        Intent intent = new Intent(mContext,PersonalPageActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("type",type);
        if(onlyShow != null && onlyShow.length > 0){
            intent.putExtra("onlyShow",onlyShow[0]);
        }
        mContext.startActivity(intent);
    }

    @Override
    protected PersonalPagePresenter createPresenter() {
        return new PersonalPagePresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        WindowUtil.initLargeScreenAppearance(this);

        // 可能上层给出来的id是"id_myGroupId"
        id = getIntent().getStringExtra("id");
        // split keeps the part before the first underscore, so "42_7" becomes "42". A group suffix
        // is added back later wherever a conversation id is needed.
        if(id.contains("_")){
            id = id.split("_")[0];
        }
        HLog.e(id);
        type = getIntent().getStringExtra("type");
        onlyShow = getIntent().getBooleanExtra("onlyShow",false);


        // Both requests start here. Their results arrive in getPersonDynamicSuccess and
        // onGetSharedNotBookSuccess, or in the matching failure callbacks.
        mPresenter.getDynamic(id,"0","100");
        mPresenter.getSharedBooks(id);


        // 当 myId == id 时,去除菜单按钮
        if(id.equals(UserManager.getUserId())){
            mBinding.tvPersonalPageStartChat.setVisibility(View.GONE);
            mBinding.ivPersonalPageMore.setVisibility(View.GONE);
        }

        // 临时身份判断,去除右上角菜单按钮
        if(!TextUtils.isEmpty(UserManager.getCurrentGroupId())){
            mBinding.ivPersonalPageMore.setVisibility(View.GONE);
        }

        // In add mode a non-contact gets no chat icon or menu. A known contact leaves add mode, so
        // the button below keeps its chat label and its click starts a chat.
        if(TYPE_ADD.equals(type)){
            if(!TemporaryEntity.getInstance().getMapContact().containsKey(id)){
                mBinding.ivIconChat.setVisibility(View.GONE);
                mBinding.ivPersonalPageMore.setVisibility(View.GONE);
            }else{
                type = "";
            }
        }

        if(TYPE_ADD.equals(type)){
            mBinding.tvPersonalPageStartChat.setText("添加联系人");
        }

        mBinding.ivLayoutTitleBack.setOnClickListener(v -> finish());

        // This runs last, so display-only mode hides these three views whatever the earlier checks
        // set.
        if(onlyShow){
            mBinding.ivIconChat.setVisibility(View.GONE);
            mBinding.ivPersonalPageMore.setVisibility(View.GONE);
            mBinding.tvPersonalPageStartChat.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes the displayed name from the contact cache when the contact list changes. An id
     * with no cached contact shows an empty name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCreateCalender(EventBean events){
        if(events == null){
            return;
        }
        if(events.getCode() == EventBean.CODE_REFRESH_CONTACT_LIST){
            if(!id.contains("_")){
                ContactBean.DataBean dataBean = TemporaryEntity.getInstance().getMapContact(id);
                String name = "";
                if(dataBean != null){
                    name = dataBean.getName();
                }

                mBinding.tvPersonalPageName.setText(name);
            }
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.tvPersonalPageStartChat.setOnClickListener(v -> {
            if(bean == null){
                return;
            }
            if(TYPE_ADD.equals(type)){
                AddContactSureActivity.startActivity(mActivity,bean,id);
            }else{
                // 在组内时,会话 id 追加组id
                String id = this.id;
                String myGroupId = UserManager.getCurrentGroupId();
                if(!TextUtils.isEmpty(myGroupId) && !this.id.contains("_")){
                    id = this.id +"_"+myGroupId;
                }

                Bundle bundle = new Bundle();
                bundle.putString("name",bean.getUserName());
                bundle.putString("id",id);
                bundle.putString("icon",bean.getUserIcon());
                // The conversation type is passed as the lower-case name of PRIVATE, and targetId
                // repeats the id, which may carry the group suffix.
                bundle.putString("ConversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase());
                bundle.putString("targetId",id);
                // The main screen opens the chat from these extras once it is back on top: a switch
                // event posted while it is stopped could not change its fragments.
                startActivity(new Intent(this, MainActivity.class).putExtras(bundle));
                // Closes this page after handing the chat off to the main screen.
                finish();
            }
        });

        mBinding.ivPersonalPageMore.setOnClickListener(v -> showPopup());

        mBinding.ivPersonalPagePortrait.setOnClickListener(v -> {
            if(!StringUtil.isWebUrl(userIcon)){
                return;
            }
            ArrayList<LookPictureBean> mList = new ArrayList<>();
            LookPictureBean lookPictureBean = new LookPictureBean();
            lookPictureBean.setPath(userIcon);
            mList.add(lookPictureBean);
            // The viewer reads its pictures from this static list, so the list must be set before
            // the viewer starts. Index 0 is the single portrait.
            LookPictureMessageActivity.mList = mList;
            LookPictureMessageActivity.startActivity(this,0);
        });

        // 处理渐变
        mBinding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)
                (v, scrollX, scrollY, oldScrollX, oldScrollY)->{

            // The fade ratio is the scroll distance divided by the sw_55dp dimension. If that
            // dimension is 165 px, scrollY 66 gives a ratio of 0.4 and alpha 102, so the bar is
            // 40% white and the icons are grey 153.
            float dragRation = (scrollY * 1.0f/getResources().getDimensionPixelSize(R.dimen.sw_55dp));
            int alpha = (int)(dragRation * 255);

            // Past the fade distance, or when scrolled to the very bottom (content height minus
            // viewport height), the bar is solid white with black icons. This way a page too short
            // to scroll the full fade distance still ends opaque at its bottom.
            if(dragRation >= 1 || scrollY == v.getChildAt(0).getMeasuredHeight()- (v).getMeasuredHeight()){
                mBinding.layoutTitle.setBackgroundColor(Color.WHITE);
                mBinding.ivLayoutTitleBack.setColorFilter(Color.BLACK);
                mBinding.ivPersonalPageMore.setColorFilter(Color.BLACK);
            }else{
                int mBackgroundColor = Color.argb(alpha,255,255,255);
                // The icon grey level runs opposite to the background alpha: white icons at the
                // top (alpha 0) turn black as the bar turns white.
                int color = 255 - alpha;
                int iconColor = Color.argb(255,color,color,color);
                mBinding.layoutTitle.setBackgroundColor(mBackgroundColor);
                // 返回按钮与菜单按钮颜色渐变
                mBinding.ivLayoutTitleBack.setColorFilter(iconColor);
                mBinding.ivPersonalPageMore.setColorFilter(iconColor);
            }
        });
    }

    /**
     * Bottom menu anchored at the attach view. Delete shows loading and ends in
     * deleteFriendSuccess or deleteFriendFailure, and both of those hide it.
     */
    private void showPopup(){
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .atView(mBinding.attach)
                .hasNavigationBar(false)
                .asCustom(new PersonalPagePop(mActivity).setClickListener(new PersonalPagePop.ClickListener() {
                    @Override
                    public void onClickEditName() {
                        showEditNamePopup();
                    }

                    @Override
                    public void onClickDelete() {
                        showLoading();
                        mPresenter.deleteFriend(id);
                    }
                })).show();
    }

    /**
     * Prefills the user name from the last dynamic result, or leaves it empty before that result
     * arrives. The confirmed name is sent as a remark, and updateRemarksSuccess then reloads the
     * page.
     */
    private void showEditNamePopup(){
        String editName = "";
        if(bean != null && !TextUtils.isEmpty(bean.getUserName())){
            editName = bean.getUserName();
        }
        new XPopup.Builder(this)
                .hasNavigationBar(false)
                .asCustom(new EditNamePopup(mActivity,editName).setTitle("修改备注名").setEditNameListener(name -> {
                    mPresenter.updateRemarks(id,name);
                    showLoading();
                })).show();
    }

    /**
     * Expects the response data, user icon, user name and message list to be non-null, because
     * each is dereferenced without a check.
     */
    @Override
    public void getPersonDynamicSuccess(PersonalDynamicBean bean) {
        this.bean = bean.getData();

        userIcon = this.bean.getUserIcon();
        String userName = this.bean.getUserName();
        // With an icon, the image is loaded and the overlay text cleared. Without one, a default
        // background shows the last two characters of the name: "Zhang Wei" gives "ei", and a name
        // of two characters or fewer shows in full.
        if(userIcon.length() > 0){
            ImageLoader.loadImage(mContext, userIcon, mBinding.ivPersonalPagePortrait);
            mBinding.tvPersonalPageNameOnPortrait.setText(null);
        }else{
            mBinding.ivPersonalPagePortrait.setBackgroundResource(R.drawable.bg_default_portrait);
            mBinding.tvPersonalPageNameOnPortrait.setText(userName.length() <= 2 ? userName : userName.substring(userName.length()-2));
        }

        /*
         * 同步更新各处缓存中的用户名与头像
         * */
        // 组内时,更新带组id的用户信息缓存
        String myGroupId = UserManager.getCurrentGroupId();
        // newId is the plain id outside a group and "<id>_<groupId>" inside one, matching the
        // conversation id the start-chat button builds.
        String newId = id + (TextUtils.isEmpty(myGroupId) ? "": "_"+myGroupId);
        if(!TextUtils.isEmpty(myGroupId)){
            UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(newId);
            // The cached entry is refreshed only when the name or portrait differs, or when no
            // portrait is set. A user missing from the cache is not added.
            if(userInfo != null && (!TextUtils.equals(userInfo.getName(),userName)
                    || userInfo.getPortraitUri() == null
                    || !TextUtils.equals(userInfo.getPortraitUri().toString(),userIcon))){
                userInfo.setName(userName);
                userInfo.setPortraitUri(Uri.parse(userIcon));
                RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
            }
        }

        // 更新 RongIM 用户信息缓存
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(id);
        if(userInfo != null && (!TextUtils.equals(userInfo.getName(),userName)
                || userInfo.getPortraitUri() == null
                || !TextUtils.equals(userInfo.getPortraitUri().toString(),userIcon))){
            userInfo.setName(userName);
            userInfo.setPortraitUri(Uri.parse(userIcon));
            RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
        }

        // 更新群会话里的成员信息
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if(conversations == null){
                    return;
                }
                // A group conversation whose cached nickname for newId is non-empty is skipped.
                // Later group conversations are still refreshed.
                for (Conversation conversation : conversations) {
                    if(conversation.getConversationType() == Conversation.ConversationType.GROUP){
                        GroupUserInfo info = RongUserInfoManager.getInstance().getGroupUserInfo(conversation.getTargetId(),newId);
                        if(info != null && !TextUtils.isEmpty(info.getNickname())){
                            continue;
                        }

                        // The new group entry stores the user name as the nickname for newId in
                        // that group.
                        RongUserInfoManager.getInstance().refreshGroupUserInfoCache(new GroupUserInfo(conversation.getTargetId(),newId,userName));
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });

        // 需要替换 TemporaryEntity 里面的信息
        // 注意 TemporaryEntity 里面包含 群和个人的信息;
        // 替换 file manager 里面的信息
        try{
            // The recent-contact entry is keyed by newId and is either updated in place or created
            // with only a name and an icon. The whole map is then serialized to JSON and saved
            // through FileManager. Any exception here is swallowed, so a failed save does not stop
            // the page from filling in.
            MessageGroupInfoBean.DataBean dataBean = TemporaryEntity.getInstance().getMapRecentContact(newId);
            if(dataBean != null){
                dataBean.setUserIcon(userIcon);
                dataBean.setName(userName);
            }else {
                dataBean = new MessageGroupInfoBean.DataBean();
                dataBean.setName(userName);
                dataBean.setUserIcon(userIcon);
                TemporaryEntity.getInstance().addMapRecentContact(newId,dataBean);
            }

            MessageTeamBean saveBean = new MessageTeamBean();
            saveBean.setMapBean(TemporaryEntity.getInstance().getMapRecentContact());
            FileManager.saveMessageList(GsonUtil.toJson(saveBean));
        }catch (Exception ignore){}



        /*
         * 1.显示名称与组名
         * 2.表白动态
         *
         * */
        mBinding.tvPersonalPageName.setText(this.bean.getUserName());
        mBinding.tvPersonalPageGroupName.setText(this.bean.getGroupName());
        List<PersonalDynamicBean.PublicityMsgListBean> messageList = this.bean.getPublicityMsgList();
        // Old rows are cleared first because updateRemarksSuccess runs this callback again. Each
        // message row opens a WindowDetailFragment with that row's page id and title.
        mBinding.llPersonalPage.removeAllViews();
        if(messageList.size() > 0){
            for (int i = 0; i < messageList.size(); i++) {
                LayoutPersonalPageContent content = new LayoutPersonalPageContent(mContext);
                content.setData(messageList.get(i),(pageId,pageTitle) -> loadFragment(WindowDetailFragment.getInstance(pageId,pageTitle,"from_person_page",null)));
                mBinding.llPersonalPage.addView(content);
            }
        }
    }

    /**
     * A null message shows no toast. Otherwise the server text is shown with a prefix, as in the
     * other failure callbacks.
     */
    @Override
    public void getPersonDynamicFailure(String msg) {
        if(msg == null){
            return;
        }
        ToastUtil.showToast("Server Data Error:"+msg);
    }

    /**
     * Reloads this page's data and tells other screens to refresh the friend list.
     */
    @Override
    public void updateRemarksSuccess(BaseStringBean bean) {
        hideLoading();
        // 1.更新当前页面数据
        mPresenter.getDynamic(id,"0","100");
        // 2.更新联系人界面数据
        EventBus.getDefault().post(new EventBean(EventBean.CODE_REFRESH_FRIEND));
    }

    @Override
    public void updateRemarksFailure(String msg) {
        hideLoading();
        if(msg == null){
            return;
        }
        ToastUtil.showToast("Server Data Error:"+msg);
    }

    /**
     * Posts a general friend refresh, then a delete event carrying this id, and then closes the
     * page.
     */
    @Override
    public void deleteFriendSuccess(BaseStringBean bean) {
        hideLoading();
        // 1. 更新整体联系人列表
        EventBus.getDefault().post(new EventBean(EventBean.CODE_REFRESH_FRIEND));
        // 2. 更新数据中移除当前好友
        EventBean eventBean = new EventBean(EventBean.CODE_REFRESH_CONTACT_BY_DELETE_FRIEND);
        eventBean.setFriendId(id);
        EventBus.getDefault().post(eventBean);
        finish();
    }

    @Override
    public void deleteFriendFailure(String msg) {
        hideLoading();
        if(msg == null){
            return;
        }
        ToastUtil.showToast("Server Data Error:"+msg);
    }

    @Override
    public void addContactFailure(String msg) {
        if(msg == null){
            return;
        }
        ToastUtil.showToast("Server Data Error:"+msg);
    }

    @Override
    public void addContactSuccess(BaseStringBean bean) {

    }

    /**
     * Shows the returned text as a toast and asks listeners to refresh the current user's own
     * books.
     */
    @Override
    public void onAddSharedNotBookSuccess(String bean) {
        ToastUtil.showToast(bean);
        // 刷新本人共享笔记
        EventBus.getDefault().post(new EventBean(EventBean.CODE_REFRESH_MY_BOOK));
    }

    /**
     * Only the first list entry's books are shown, in rows of four. i%4==0 starts a new row, and a
     * row is added when it holds four books or the last book is reached, so 10 books give rows of
     * 4, 4 and 2.
     */
    @Override
    public void onGetSharedNotBookSuccess(GroupSharedBooksBean bean) {
        if(bean != null){
            List<GroupSharedBooksBean.ListDataBean> listDataBeans = bean.getData();
            if(listDataBeans != null && listDataBeans.size() > 0){
                List<GroupSharedBooksBean.SharedNoteBook> bookList = bean.getData().get(0).getBookList();
                if(bookList != null && bookList.size() > 0){
                    List<GroupSharedBooksBean.SharedNoteBook> mBookList = null;
                    for (int i = 0; i < bookList.size(); i++) {
                        if(i%4 == 0){
                            mBookList = new ArrayList<>();
                        }
                        mBookList.add(bookList.get(i));
                        if(mBookList.size() == 4 || i == bookList.size()-1){
                            LayoutPersonalPageShareNoteBook layoutPersonalPageShareNoteBook = new LayoutPersonalPageShareNoteBook(mContext);
                            layoutPersonalPageShareNoteBook.setData(mBookList);
                            layoutPersonalPageShareNoteBook.setOnItemClickedListener(new LayoutPersonalPageShareNoteBook.OnNoteClickListener() {
                                @Override
                                public void onItemClicked(GroupSharedBooksBean.SharedNoteBook book) {
                                    // Opens the book detail over this page, passing this user's id
                                    // along with the book's group, id, name and friend name.
                                    loadFragment(GroupBookDetailFragment.getInstance(id,book.getGroupId(),
                                            ""+ book.getBookId(),book.getBookName(),book.getFriendName()));
                                }

                                @Override
                                public void onItemLongClicked(GroupSharedBooksBean.SharedNoteBook book) {
                                    // A long press asks for confirmation. Confirming adds the book
                                    // through the presenter, and the result is reported in
                                    // onAddSharedNotBookSuccess.
                                    new XPopup.Builder(PersonalPageActivity.this)
                                            .hasNavigationBar(false)
                                            .asCustom(new TipPopup(PersonalPageActivity.this)
                                                    .setTip("是否添加此本到云记","")
                                                    .setButton("取消","确认")
                                                    .setButtonColor(0, ContextCompat.getColor(PersonalPageActivity.this,R.color.color_e94949))
                                                    .setClickListener(new TipPopup.ClickListener() {
                                                        @Override
                                                        public void onClickSure() {
                                                            mPresenter.addSharedBooks(book.getGroupId(),String.valueOf(book.getBookId()),book.getFriendId());
                                                        }

                                                        @Override
                                                        public void onClickCancel() {

                                                        }
                                                    }))
                                            .show();
                                }
                            });
                            mBinding.llFriendSharedBooks.addView(layoutPersonalPageShareNoteBook);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onGetSharedNotBookFail(String msg) {

    }

    /**
     * Adds the fragment into the R.id.fragment container on top of this page without a back stack
     * entry. commitAllowingStateLoss lets the commit go through even after the state was saved,
     * though the change is then lost on restore.
     */
    public void loadFragment(Fragment mFragment){
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment,mFragment)
                .show(mFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Passes each result on to every fragment that is neither detached nor being removed, so
     * fragments opened through loadFragment receive the results of activities they started.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if(fragments.isEmpty())
            return;

        for (Fragment fragment : fragments) {
            if(fragment != null
                    && !fragment.isDetached()
                    && !fragment.isRemoving()){
                fragment.onActivityResult(requestCode,resultCode,data);
            }
        }
    }
}
