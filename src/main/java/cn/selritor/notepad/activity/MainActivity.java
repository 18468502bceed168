package cn.selritor.notepad.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;

import cn.selritor.notepad.R;
import cn.selritor.notepad.application.TemporaryEntity;
import cn.selritor.notepad.bean.ApplyGroupBean;
import cn.selritor.notepad.bean.BubbleCountBean;
import cn.selritor.notepad.bean.CreateTeamCodeBean;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.bean.EventPentBean;
import cn.selritor.notepad.bean.JoinTeamGetGroupInfoBean;
import cn.selritor.notepad.bean.MyTeamBean;
import cn.selritor.notepad.bean.QRBean;
import cn.selritor.notepad.bean.ServerUserGroupBean;
import cn.selritor.notepad.bean.UserGroupBean;
import cn.selritor.notepad.bean.UserInfoBean;
import cn.selritor.notepad.data.FileManager;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.ActivityMainBinding;
import cn.selritor.notepad.fragment.CalendarDetailFragment;
import cn.selritor.notepad.fragment.CalendarFragment;
import cn.selritor.notepad.fragment.CommentDetailFragment;
import cn.selritor.notepad.fragment.ContactFragment;
import cn.selritor.notepad.fragment.DrawFragment;
import cn.selritor.notepad.fragment.GoodTeacherFragment;
import cn.selritor.notepad.fragment.InteractiveMessageFragment;
import cn.selritor.notepad.fragment.MessageFragment;
import cn.selritor.notepad.fragment.MyConversationFragment;
import cn.selritor.notepad.fragment.NewContactFragment;
import cn.selritor.notepad.fragment.NoteFragment;
import cn.selritor.notepad.fragment.PlaceHolderFragment;
import cn.selritor.notepad.fragment.ScheduleListFragment;
import cn.selritor.notepad.fragment.SimpleFragmentResultListener;
import cn.selritor.notepad.fragment.WindowDetailFragment;
import cn.selritor.notepad.fragment.WindowFragment;
import cn.selritor.notepad.fragment.WindowVideoFragment;
import cn.selritor.notepad.global.BaseConstant;
import cn.selritor.notepad.global.GlobalNoteBook;
import cn.selritor.notepad.popup.JoinTeamPopup;
import cn.selritor.notepad.presenter.MainPresenter;
import cn.selritor.notepad.room.AppDatabase;
import cn.selritor.notepad.room.MyBook;
import cn.selritor.notepad.service.CheckUpdateService;
import cn.selritor.notepad.util.Events;
import cn.selritor.notepad.util.Exit;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.HLog;
import cn.selritor.notepad.util.PathUtil;
import cn.selritor.notepad.util.RongCloudLoginUtil;
import cn.selritor.notepad.util.StatusBarUtil;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.Utils;
import cn.selritor.notepad.util.WindowUtil;
import cn.selritor.notepad.view.MainView;
import cn.selritor.notepad.widget.LayoutLeftMenu;
import cn.selritor.notepad.widget.MainMenuLayout;
import cn.selritor.notepad.widget.pop.ShareBookPop;
import cn.selritor.notepad.widget.pop.TeamInvitationPop;

import com.lxj.xpopup.XPopup;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<MainPresenter, ActivityMainBinding> implements MainView {

    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, MainActivity.class));
    }

    /**
     * The extra keys must match the ones read in getToYunJi. There, the book flow only starts when
     * classifyType and editionId are both non-empty.
     */
    public static void startActivity(Context mContext, QRBean bean) {
        Intent intent = new Intent(mContext, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("code", bean.getCode());
        bundle.putString("classifyType", bean.getClassifyType());
        bundle.putString("editionId", bean.getEditionId());
        bundle.putString("materialsName", bean.getMaterialsName());
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * getToYunJi reads getIntent() in onResume. The new intent must therefore replace the stored
     * one before onResume runs, or the old extras would be handled again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        //必须要调用这句
        setIntent(intent);
        super.onNewIntent(intent);

        //启动版本检测
        Utils.startService(this, new Intent(this, CheckUpdateService.class));
    }

    private boolean doLoginOut = true;
    private final Exit exit = new Exit();

    public static final int FRAGMENT_GROUP_MSG = 0;
    public static final int FRAGMENT_GROUP_CALENDAR = 1;
    public static final int FRAGMENT_GROUP_WINDOW = 2;
    public static final int FRAGMENT_GROUP_NOTE = 3;
    public static final int FRAGMENT_GROUP_CONTACT = 4;

    public int navigationPostion = FRAGMENT_GROUP_MSG;

    private MessageFragment mMessageFragment;
    private CalendarFragment mCalendarFragment;
    private GoodTeacherFragment mWindowFragment;
    private NoteFragment mNoteFragment;
    private ContactFragment mContactFragment;
    private PlaceHolderFragment mMessageBaseFragment;
    private PlaceHolderFragment mCalendarBaseFragment;
    private PlaceHolderFragment mWindowBaseFragment;
    private PlaceHolderFragment mNoteBaseFragment;
    private PlaceHolderFragment mContactBaseFragment;

    /**
     * Handles the extras of the intent that started or re-entered this activity. Checks run in a
     * fixed order: a shared file, then a conversation target, then a tab "jump", then scan-book
     * data. Only the first matching kind is handled.
     */
    private void getToYunJi() {
        Intent intent = getIntent();
        if (intent != null) {
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_SEND)) {
                Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                // Kept in path so the result for request 11 can send this file to the
                // conversations picked in LastContactActivity.
                path = PathUtil.getFileAbsolutePath(this, uri);
                if (TextUtils.isEmpty(path)) {
                    ToastUtil.showToast(R.string.resource_path_not_found);
                } else {
                    LastContactActivity.startActivity(this);
                }
                // Clearing the intent stops onResume from handling the same share again.
                setIntent(null);
                return;
            }
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String type = extras.getString("ConversationType");
                String id = extras.getString("targetId");
                if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(id)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    bundle.putString("ConversationType", type);
                    bundle.putString("targetId", id);
                    EventBus.getDefault().post(new Events.ConversationSwitchEvent(TextUtils.equals(BaseConstant.TYPE_PRIVATE, type) ? Conversation.ConversationType.PRIVATE : Conversation.ConversationType.GROUP, id, bundle));
                    return;
                }
                int jump = extras.getInt("jump", -1);
                // Only jump values 0 and 1 switch tabs. When jump already equals the current tab,
                // control falls through to the scan-book extras below.
                if (jump != -1 && navigationPostion != jump) {
                    if (jump == 0) {
                        mBinding.layoutMainMenu.toMessageList();
                    } else if (jump == 1) {
                        mBinding.layoutMainMenu.toCalendar();
                    }
                    return;
                }
                //这里为扫描板书处理
                String code = extras.getString("code");
                String classifyType = extras.getString("classifyType");
                String editionId = extras.getString("editionId");
                String materialsName = extras.getString("materialsName");
                // The scan-book flow needs both classifyType and editionId. Code and materialsName
                // may be empty.
                if (TextUtils.isEmpty(classifyType) || TextUtils.isEmpty(editionId)) {
                    return;
                }
                if (navigationPostion != FRAGMENT_GROUP_NOTE) {
                    mBinding.layoutMainMenu.toNote();
                }
                QRBean bean = new QRBean();
                bean.setClassifyType(classifyType);
                bean.setMaterialsName(materialsName);
                bean.setEditionId(editionId);
                bean.setCode(code);
                // Sticky post, so a subscriber that registers after the tab switch still receives
                // the book data.
                EventBus.getDefault().postSticky(new Events.ReceiveCodeCreatBookMsg(bean));
            }
            setIntent(null);
        }
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    void setStatusBarColor(int mColor) {
        super.setStatusBarColor(mColor);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setAndroidNativeLightStatusBar(false);
        StatusBarUtil.darkMode(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setPaddingSmart(this, mBinding.flMain);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        mMessageFragment = new MessageFragment();
        mCalendarFragment = new CalendarFragment();
        mWindowFragment = new GoodTeacherFragment();
        mNoteFragment = new NoteFragment();
        mContactFragment = new ContactFragment();

        fragmentTransaction.add(R.id.fl_main, mMessageFragment);
        fragmentTransaction.add(R.id.fl_main, mCalendarFragment);
        fragmentTransaction.add(R.id.fl_main, mWindowFragment);
        fragmentTransaction.add(R.id.fl_main, mNoteFragment);
        fragmentTransaction.add(R.id.fl_main, mContactFragment);

        // All ten fragments are added once in a single transaction and then hidden. From here on,
        // switching tabs only hides and shows them, so each tab keeps its list state and its own
        // detail back stack.
        hideAllFragment(fragmentTransaction);

        fragmentTransaction.show(mMessageFragment);
        // navigationPostion must be set before setLeftPageWidth, because the width is chosen from
        // it.
        navigationPostion = FRAGMENT_GROUP_MSG;
        setLeftPageWidth(false);

        mMessageBaseFragment = new PlaceHolderFragment();
        mCalendarBaseFragment = new PlaceHolderFragment();
        mWindowBaseFragment = new PlaceHolderFragment();
        mNoteBaseFragment = new PlaceHolderFragment();
        mContactBaseFragment = new PlaceHolderFragment();

        fragmentTransaction.add(R.id.fl_main_detail, mMessageBaseFragment);
        fragmentTransaction.add(R.id.fl_main_detail, mCalendarBaseFragment);
        fragmentTransaction.add(R.id.fl_main_detail, mWindowBaseFragment);
        fragmentTransaction.add(R.id.fl_main_detail, mNoteBaseFragment);
        fragmentTransaction.add(R.id.fl_main_detail, mContactBaseFragment);

        hideAllBaseFragment(fragmentTransaction);

        fragmentTransaction.show(mMessageBaseFragment);

        fragmentTransaction.commit();

        // Registration must come before the post below. A non-sticky EventBean(23) only reaches
        // subscribers that are already registered, including this activity's own
        // receiveLoadFriend.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new EventBean(23));
        getApply();
        getMyTeam();
        applyNotification();
        unReadGroup();
        mBinding.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                getApply();
                unReadGroup();
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // The float view hides itself while DialogActivity is open. Only a RESULT_OK for request
        // 10001 makes it visible again.
        mBinding.floatAttachView.setBackground(R.mipmap.tryout_float).setOnClickCallback(() -> {
            mBinding.floatAttachView.setVisibility(View.GONE);
            startActivityForResult(new Intent(this, DialogActivity.class).putExtra("type", 3).putExtra("category", UserManager.isUserTryoutInvalidate() ? 5037 : 0).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP), 10001);
        });

        //启动版本检测
        Utils.startService(this, new Intent(this, CheckUpdateService.class));
    }

    @Override
    protected void onPause() {
        super.onPause();
        closeSlideMenu();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBinding.layoutMainMenu.checkPanBinding();
        mBinding.layoutMainMenu.updateGroupInfo(UserManager.getTeam());
        mBinding.layoutLeftMenu.updateUserInfo();
        setWindowsType();
        // Re-armed on every resume, so event code 30 starts at most one logout request per resume.
        doLoginOut = true;
        getToYunJi();
        termOfUse();
    }

    /**
     * Shows or hides the tryout float view. It is always hidden for non-tryout users and on the
     * window tab.
     */
    private void termOfUse() {
        if (UserManager.isUserTryout()) {
            if (GlobalNoteBook.LOGIN_NEW_USER) {
                // The flag is cleared before the click, so the tryout dialog opens automatically
                // only once for a new login.
                GlobalNoteBook.LOGIN_NEW_USER = false;
                mBinding.floatAttachView.performClick();
            } else {
                mBinding.floatAttachView.setVisibility(navigationPostion == FRAGMENT_GROUP_WINDOW ? View.GONE : View.VISIBLE);
            }
        } else {
            mBinding.floatAttachView.setVisibility(View.GONE);
        }
    }

    private void applyNotification() {
        if (!WindowUtil.areNotificationsEnabled(this)) {
            new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setTitle(R.string.notification_msg)
                    .setMessage(R.string.notification_msg_permission)
                    .setNegativeButton(R.string.ignore, null)
                    .setPositiveButton(R.string.permission_go_setting, (dialog, which) -> WindowUtil.notificationSetting(this))
                    .show();
        }
    }

    /**
     * 刷新用户信息
     */
    public void updateUserInfo(String userId, String name, String url) {
        UserInfo userInfo = new UserInfo(userId, name, Uri.parse(url));
        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
    }

    public void setUnRead(int count) {
        mBinding.layoutMainMenu.setUnReadCount(count);
    }

    public void setUnReadPrompt(int count) {
        mBinding.layoutMainMenu.setUnReadPromptCount(count);
    }

    /**
     * Sets the width of the list pane (flMain) for the current tab. Full screen collapses it to 0
     * on every tab. Otherwise the window tab uses MATCH_PARENT and the others use fixed
     * dimensions. Unknown positions leave the width unchanged.
     */
    public void setLeftPageWidth(boolean full) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBinding.flMain.getLayoutParams();
        switch (navigationPostion) {
            case FRAGMENT_GROUP_MSG:
                params.width = full ? 0 : getResources().getDimensionPixelSize(R.dimen.sw_321dp);
                break;
            case FRAGMENT_GROUP_CALENDAR:
                params.width = full ? 0 : getResources().getDimensionPixelSize(R.dimen.sw_500dp);
                break;
            case FRAGMENT_GROUP_NOTE:
            case FRAGMENT_GROUP_CONTACT:
                params.width = full ? 0 : getResources().getDimensionPixelSize(R.dimen.sw_321dp);
                break;
            case FRAGMENT_GROUP_WINDOW:
                params.width = full ? 0 : LinearLayout.LayoutParams.MATCH_PARENT;
                break;
        }
        mBinding.flMain.setLayoutParams(params);
    }

    /**
     * Returns false for an unknown stackId.
     */
    public boolean getFullScreenStatus(int stackId) {
        boolean result;
        switch (stackId) {
            case FRAGMENT_GROUP_MSG:
                result = mMessageBaseFragment.getFullScreenStatus();
                break;
            case FRAGMENT_GROUP_CALENDAR:
                result = mCalendarBaseFragment.getFullScreenStatus();
                break;
            case FRAGMENT_GROUP_NOTE:
                result = mNoteBaseFragment.getFullScreenStatus();
                break;
            case FRAGMENT_GROUP_CONTACT:
                result = mContactBaseFragment.getFullScreenStatus();
                break;
            case FRAGMENT_GROUP_WINDOW:
                result = mWindowBaseFragment.getFullScreenStatus();
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    public void performBaseFullScreenStatus(int stackId) {
        switch (stackId) {
            case FRAGMENT_GROUP_MSG:
                mMessageBaseFragment.getFullScreenView().performClick();
                break;
            case FRAGMENT_GROUP_CALENDAR:
                mCalendarBaseFragment.getFullScreenView().performClick();
                break;
            case FRAGMENT_GROUP_WINDOW:
                mWindowBaseFragment.getFullScreenView().performClick();
                break;
            case FRAGMENT_GROUP_NOTE:
                mNoteBaseFragment.getFullScreenView().performClick();
                break;
            case FRAGMENT_GROUP_CONTACT:
                mContactBaseFragment.getFullScreenView().performClick();
                break;
        }
    }

    /**
     * Returns null when stackId is not one of the five groups or its host fragment is not added
     * yet. Every caller then does nothing.
     */
    private FragmentManager getChildFragmentManager(int stackId) {
        FragmentManager manager = null;
        switch (stackId) {
            case FRAGMENT_GROUP_MSG:
                if (mMessageBaseFragment.isAdded()) {
                    manager = mMessageBaseFragment.getChildFragmentManager();
                }
                break;
            case FRAGMENT_GROUP_CALENDAR:
                if (mCalendarBaseFragment.isAdded()) {
                    manager = mCalendarBaseFragment.getChildFragmentManager();
                }
                break;
            case FRAGMENT_GROUP_WINDOW:
                if (mWindowBaseFragment.isAdded()) {
                    manager = mWindowBaseFragment.getChildFragmentManager();
                }
                break;
            case FRAGMENT_GROUP_NOTE:
                if (mNoteBaseFragment.isAdded()) {
                    manager = mNoteBaseFragment.getChildFragmentManager();
                }
                break;
            case FRAGMENT_GROUP_CONTACT:
                if (mContactBaseFragment.isAdded()) {
                    manager = mContactBaseFragment.getChildFragmentManager();
                }
                break;
        }
        return manager;
    }

    /**
     * The listener is bound to lifecycleOwner and is delivered through the child manager of
     * stackId. passParameter must use the same stackId and requestKey to reach it.
     */
    public void registerPassParameter(int stackId, String requestKey, LifecycleOwner lifecycleOwner, SimpleFragmentResultListener listener) {
        FragmentManager manager = getChildFragmentManager(stackId);
        if (manager != null) {
            manager.setFragmentResultListener(requestKey, lifecycleOwner, (requestKey1, result) -> {
                if (listener != null && TextUtils.equals(requestKey1, requestKey)) {
                    listener.result(result);
                }
            });
        }
    }

    public void passParameter(int stackId, String requestKey, Bundle result) {
        FragmentManager manager = getChildFragmentManager(stackId);
        if (manager != null) {
            //requestKey 为传输的
            manager.setFragmentResult(requestKey, result);
        }
    }

    /**
     * Adds a fragment on top of the child back stack of the PlaceHolderFragment for stackId.
     * Nothing happens when that host is not added yet. Pass true as the first extra argument to
     * skip the slide animation.
     */
    public void pushFragment(Fragment fragment, int stackId, boolean... args) {
        Bundle bundle = fragment.getArguments();
        // "stack" is only written when the fragment already has arguments. A fragment created
        // without arguments keeps null and never receives its stack id this way.
        if (bundle != null) {
            bundle.putInt("stack", stackId);
        }
        fragment.setArguments(bundle);
        FragmentManager manager = getChildFragmentManager(stackId);
        // Detail-type fragments on the window stack switch that pane to full screen automatically.
        // popLatest undoes this when the window stack empties.
        if (stackId == FRAGMENT_GROUP_WINDOW && (fragment instanceof WindowDetailFragment
                || fragment instanceof InteractiveMessageFragment || fragment instanceof WindowFragment
                || fragment instanceof WindowVideoFragment) && mWindowBaseFragment.isAdded() && !mWindowBaseFragment.getFullScreenStatus()) {
            mWindowBaseFragment.getFullScreenView().setSelected(true);
            setLeftPageWidth(true);
        }
        if (manager != null) {
            FragmentTransaction transaction = manager.beginTransaction();
            if (args == null || args.length == 0 || !args[0]) {
                transaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_right_out);
            }
            List<Fragment> fragments = manager.getFragments();
            Fragment fragment1 = null;
            if (!fragments.isEmpty()) {
                fragment1 = fragments.get(fragments.size() - 1);
            }
            // The current top fragment gets onPause called by hand, because adding on top does not
            // change its lifecycle. popLatest calls onResume on the new top to balance this.
            if (fragment1 != null) {
                fragment1.onPause();
            }
            // The back stack name is the simple class name, and popToTarget relies on it.
            // commitAllowingStateLoss lets pushes from event handlers run after state has been
            // saved, at the cost of losing that transaction if the activity is recreated.
            transaction.add(R.id.fragment, fragment)
                    .addToBackStack(fragment.getClass().getSimpleName())
                    .show(fragment)
                    .commitAllowingStateLoss();
        }
    }

    public void popLatest(int stackId) {
        FragmentManager manager = getChildFragmentManager(stackId);
        if (manager != null) {
            // The pop is immediate so that getFragments below already reflects the popped state.
            boolean popResult = manager.popBackStackImmediate();
            if (popResult) {
                List<Fragment> fragments = manager.getFragments();
                Fragment fragment = null;
                if (!fragments.isEmpty()) {
                    fragment = fragments.get(fragments.size() - 1);
                }
                if (fragment != null) {
                    fragment.onResume();
                }
                // When the window stack becomes empty, leave full screen and restore the list pane
                // width.
                if (stackId == FRAGMENT_GROUP_WINDOW && fragments.isEmpty()) {
                    mWindowBaseFragment.getFullScreenView().setSelected(false);
                    setLeftPageWidth(false);
                }
            }
        }
    }

    /**
     * Pops the stack until the entry named viewName is on top. Names are the simple class names
     * that pushFragment uses with addToBackStack. If no entry matches, the whole stack is popped.
     */
    public void popToTarget(int stackId, String viewName) {
        if (TextUtils.isEmpty(viewName)) {
            return;
        }
        FragmentManager manager = getChildFragmentManager(stackId);
        if (manager != null && manager.getBackStackEntryCount() > 0) {
            // Each pass pops the current top, so index i always points at the top entry. For
            // example, with entries [A, B, C] and target A: i=2 pops C, i=1 pops B, i=0 finds A
            // and stops.
            for (int i = manager.getBackStackEntryCount() - 1; i >= 0; i--) {
                //有顺序,顶级在前
                if (TextUtils.equals(manager.getBackStackEntryAt(i).getName(), viewName)) {
                    break;
                }
                manager.popBackStackImmediate();
            }
        }
    }

    public void popToRoot(int stackId) {
        FragmentManager manager = getChildFragmentManager(stackId);
        if (manager != null && manager.getBackStackEntryCount() > 0) {
            //有顺序,顶级在前
            manager.popBackStack(manager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Empties all five detail stacks, which relies on the group ids running 0 to
     * FRAGMENT_GROUP_CONTACT. Only the current tab has its full-screen flag and list width reset.
     */
    private void initScreenAppearance() {
        for (int i = 0; i <= FRAGMENT_GROUP_CONTACT; i++) {
            popToRoot(i);
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBinding.flMain.getLayoutParams();
        switch (navigationPostion) {
            case FRAGMENT_GROUP_MSG:
                //消息框层级会退
                mMessageBaseFragment.getFullScreenView().setSelected(false);
                params.width = getResources().getDimensionPixelSize(R.dimen.sw_321dp);
                break;
            case FRAGMENT_GROUP_CALENDAR:
                mCalendarBaseFragment.getFullScreenView().setSelected(false);
                params.width = getResources().getDimensionPixelSize(R.dimen.sw_500dp);
                break;
            case FRAGMENT_GROUP_WINDOW:
                mWindowBaseFragment.getFullScreenView().setSelected(false);
                params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                break;
            case FRAGMENT_GROUP_NOTE:
                mNoteBaseFragment.getFullScreenView().setSelected(false);
                //云笔记层级会退
                params.width = getResources().getDimensionPixelSize(R.dimen.sw_321dp);
                break;
            case FRAGMENT_GROUP_CONTACT:
                mContactBaseFragment.getFullScreenView().setSelected(false);
                params.width = getResources().getDimensionPixelSize(R.dimen.sw_321dp);
                break;
        }
        mBinding.flMain.setLayoutParams(params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveConversationSwitch(Events.ConversationSwitchEvent event) {
        // Clicking the menu item switches tabs through the same listener as a user tap, including
        // hide/show and width.
        mMessageBaseFragment.getFullScreenView().setSelected(false);
        mBinding.layoutMainMenu.findViewById(R.id.group_message).performClick();
        //判定浅层是否被存在
        if (TextUtils.equals(event.targetId, MyConversationFragment.id)) {
            //导航回退
            popToTarget(FRAGMENT_GROUP_MSG, "MyConversationFragment");
        } else {
            //清空至最底层，新建界面
            popToRoot(FRAGMENT_GROUP_MSG);
            //显示会话框
            MyConversationFragment MyConversationFragment = new MyConversationFragment();
            // The bundle carries the stack id and is installed as the activity intent before the
            // push.
            event.bundle.putInt("stack", FRAGMENT_GROUP_MSG);
            MainActivity.this.setIntent(new Intent().putExtras(event.bundle));
            MainActivity.this.pushFragment(MyConversationFragment, FRAGMENT_GROUP_MSG, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveScheduleSwitch(Events.ScheduleSwitchEvent event) {
        mCalendarBaseFragment.getFullScreenView().setSelected(false);
        mBinding.layoutMainMenu.findViewById(R.id.group_calendar).performClick();
        pushFragment(CalendarDetailFragment.getInstance(event.id), FRAGMENT_GROUP_CALENDAR, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCommentSwitch(Events.CommentSwitchEvent event) {
        mCalendarBaseFragment.getFullScreenView().setSelected(false);
        mBinding.layoutMainMenu.findViewById(R.id.group_calendar).performClick();
        pushFragment(CommentDetailFragment.getInstance(event.id, null), FRAGMENT_GROUP_CALENDAR, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveScheduleListSwitchEvent(Events.ScheduleListSwitchEvent event) {
        mCalendarBaseFragment.getFullScreenView().setSelected(false);
        mBinding.layoutMainMenu.findViewById(R.id.group_calendar).performClick();
        popToRoot(FRAGMENT_GROUP_CALENDAR);
        pushFragment(ScheduleListFragment.getInstance(event.data), FRAGMENT_GROUP_CALENDAR, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveWindowSwitch(Events.WindowSwitchEvent event) {
        mWindowBaseFragment.getFullScreenView().setSelected(false);
        mBinding.layoutMainMenu.findViewById(R.id.group_window).performClick();
        popToRoot(FRAGMENT_GROUP_WINDOW);
        pushFragment(WindowDetailFragment.getInstance(event.taskId, event.id, null, event.teacherId), FRAGMENT_GROUP_WINDOW, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveNoteSwitch(Events.NoteSwitchEvent event) {
        mNoteBaseFragment.getFullScreenView().setSelected(false);
        mBinding.layoutMainMenu.findViewById(R.id.group_note).performClick();
        // Reopening the book already shown in DrawFragment goes back to it. Any other book
        // replaces the whole note stack.
        if (TextUtils.equals(event.bookId, DrawFragment.bookId)) {
            popToTarget(FRAGMENT_GROUP_NOTE, "DrawFragment");
        } else {
            popToRoot(FRAGMENT_GROUP_NOTE);
            pushFragment(DrawFragment.getInstance(event.bookId, event.pageId), FRAGMENT_GROUP_NOTE, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveContactSwitch(Events.ContactSwitchEvent event) {
        mContactBaseFragment.getFullScreenView().setSelected(false);
        mBinding.layoutMainMenu.findViewById(R.id.group_contact).performClick();
        pushFragment(NewContactFragment.getInstance(), FRAGMENT_GROUP_CONTACT, true);
    }

    @Override
    public void setListener() {
        // Each tab handler hides all ten fragments and shows its pair in one transaction. It sets
        // navigationPostion before setLeftPageWidth and restores that tab's saved full-screen
        // state.
        mBinding.layoutMainMenu.setClickListener(new MainMenuLayout.ClickListener() {
            @Override
            public void onClickMessage() {
                FragmentTransaction transaction1 = getSupportFragmentManager().beginTransaction();
                hideAllFragment(transaction1);
                hideAllBaseFragment(transaction1);
                navigationPostion = FRAGMENT_GROUP_MSG;
                setLeftPageWidth(mMessageBaseFragment.getFullScreenStatus());
                transaction1.show(mMessageFragment);
                transaction1.show(mMessageBaseFragment);
                transaction1.commit();
                termOfUse();
            }

            @Override
            public void onClickCalendar() {
                FragmentTransaction transaction12 = getSupportFragmentManager().beginTransaction();
                hideAllFragment(transaction12);
                hideAllBaseFragment(transaction12);
                navigationPostion = FRAGMENT_GROUP_CALENDAR;
                setLeftPageWidth(mCalendarBaseFragment.getFullScreenStatus());
                transaction12.show(mCalendarFragment);
                transaction12.show(mCalendarBaseFragment);
                transaction12.commit();
                termOfUse();
            }

            @Override
            public void onClickWindow() {
                FragmentTransaction transaction14 = getSupportFragmentManager().beginTransaction();
                hideAllFragment(transaction14);
                hideAllBaseFragment(transaction14);
                navigationPostion = FRAGMENT_GROUP_WINDOW;
                setLeftPageWidth(mWindowBaseFragment.getFullScreenStatus());
                transaction14.show(mWindowFragment);
                transaction14.show(mWindowBaseFragment);
                transaction14.commit();
                // While the tab's badge counts new dynamics, the tap opens their feed over the portal.
                if (mBinding.layoutMainMenu.findViewById(R.id.tv_item_window_count).getVisibility() == View.VISIBLE) {
                    popToRoot(FRAGMENT_GROUP_WINDOW);
                    pushFragment(new WindowFragment(), FRAGMENT_GROUP_WINDOW, true);
                }
                termOfUse();
            }

            @Override
            public void onClickCloudNote() {
                FragmentTransaction transaction13 = getSupportFragmentManager().beginTransaction();
                hideAllFragment(transaction13);
                hideAllBaseFragment(transaction13);
                navigationPostion = FRAGMENT_GROUP_NOTE;
                setLeftPageWidth(mNoteBaseFragment.getFullScreenStatus());
                transaction13.show(mNoteFragment);
                transaction13.show(mNoteBaseFragment);
                transaction13.commit();
                termOfUse();
            }

            @Override
            public void onClickContact() {
                FragmentTransaction transaction1 = getSupportFragmentManager().beginTransaction();
                hideAllFragment(transaction1);
                hideAllBaseFragment(transaction1);
                navigationPostion = FRAGMENT_GROUP_CONTACT;
                setLeftPageWidth(mContactBaseFragment.getFullScreenStatus());
                transaction1.show(mContactFragment);
                transaction1.show(mContactBaseFragment);
                transaction1.commit();
                termOfUse();
            }

            @Override
            public void onClickMenu() {
                showSlideMenu();
            }

            @Override
            public void onClickPen() {
                HLog.e("点击了笔");
                PenActivity.startActivity(mActivity);
                closeSlideMenu();
            }
        });


        mBinding.layoutLeftMenu.setOnClickListener(new LayoutLeftMenu.OnClickListener() {

            @Override
            public void onClickQRCode() {
                HLog.e("点击了扫码");
                QRCodeActivity.startActivitySelfCode(mActivity);
                closeSlideMenu();
            }

            @Override
            public void onClickEdit() {
                HLog.e("点击了编辑");
                //修改资料
                EditPersonalInfoActivity.startActivity(mActivity);
                closeSlideMenu();
            }

            @Override
            public void onClickCollect() {
                HLog.e("点击了收藏");
                CollectActivity.startActivity(mActivity);
                closeSlideMenu();
            }

            @Override
            public void onClickTeam() {
                HLog.e("点击了团队");
                CreateOrJoinTeamActivity.startActivity(mActivity);
                closeSlideMenu();
            }

            @Override
            public void onClickPaint() {

            }

            @Override
            public void onClickFeedback() {
                HLog.e("点击了意见与反馈");
                FeedBackActivity.startActivity(mActivity);
                closeSlideMenu();
            }

            @Override
            public void onClickSetting() {
                HLog.e("点击了设置");
                SystemSettingActivity.startActivity(mContext);
                closeSlideMenu();
            }

            // Selecting the active team does nothing. A temp entry is shown as an invitation popup
            // through receiveInvitationMsg, and any other entry asks the presenter to switch
            // teams.
            @Override
            public void changeTeam(UserGroupBean bean) {
                if (bean.isActive()) {
                    return;
                }
                if (bean.isTemp()) {
                    closeSlideMenu();
                    EventBus.getDefault().post(new Events.ReceiveInvitationTempMsg(bean));
                } else {
                    mPresenter.changeTeam(bean, false);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveInvitationMsg(Events.ReceiveInvitationTempMsg msg) {
        new XPopup.Builder(this).hasNavigationBar(false).asCustom(new TeamInvitationPop(this, msg.message)).show();
    }

    private void hideAllFragment(FragmentTransaction transaction) {
        transaction.hide(mMessageFragment);
        transaction.hide(mCalendarFragment);
        transaction.hide(mWindowFragment);
        transaction.hide(mNoteFragment);
        transaction.hide(mContactFragment);
    }

    private void hideAllBaseFragment(FragmentTransaction transaction) {
        transaction.hide(mMessageBaseFragment);
        transaction.hide(mCalendarBaseFragment);
        transaction.hide(mWindowBaseFragment);
        transaction.hide(mNoteBaseFragment);
        transaction.hide(mContactBaseFragment);
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean bean) {
    }

    @Override
    public void joinNewTeamSuccess(ServerUserGroupBean bean) {
        hideLoading();
        ToastUtil.showToast("加入团队成功");
        // For teamType 2 the group id is also stored as the user id. EventBean(26) then runs
        // changeTeam through receiveStickyEvent.
        if (bean != null && bean.getData() != null) {
            UserManager.updateUserGroupInfo(bean.getData());
            if (bean.getData().getTeamType() == 2) {
                UserManager.saveUserId("" + bean.getData().getId());
            }
            UserManager.saveRongToken(bean.getData().getRongToken());
            FileManager.saveCurrentUserId(bean.getData().getId() + "");
            EventBus.getDefault().post(new EventBean(EventBean.CODE_CREATE_NEW_TEAM));
            EventBus.getDefault().post(new Events.ReceiveShareBookGroupId(bean.getData().getId()));
        }
    }

    @Override
    public void joinNewTeamFailure(String errorMsg) {
        hideLoading();
        if (errorMsg == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }

    @Override
    public void getGroupInfoSuccess(JoinTeamGetGroupInfoBean bean) {
        showJoinPop(bean);
    }

    @Override
    public void getGroupInfoFailure(String errorMsg) {
        hideLoading();
        if (errorMsg == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }

    @Override
    public void createTeamCodeSuccess(CreateTeamCodeBean bean) {
        mPresenter.getGroupInfo(bean.getData().getTeamCode());
    }

    @Override
    public void createTeamCodeFailure(String errorMsg) {
        hideLoading();
        if (errorMsg == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }

    @Override
    public void onTeamChangeSuccess(ServerUserGroupBean bean, boolean shareBook) {
        // Same persistence as joinNewTeamSuccess, but changeTeam is called directly. The
        // share-book prompt is only posted when local books exist.
        if (bean != null) {
            UserGroupBean serverBean = bean.getData();
            UserManager.updateUserGroupInfo(serverBean);
            if (bean.getData().getTeamType() == 2) {
                UserManager.saveUserId(serverBean.getId() + "");
            }
            UserManager.saveRongToken(serverBean.getRongToken());
            FileManager.saveCurrentUserId(serverBean.getId() + "");
            changeTeam();
            closeSlideMenu();
            if (shareBook) {
                AppDatabase instance = AppDatabase.getInstance();
                List<MyBook> books = instance.myBookDao().getBooks();
                if (books != null && !books.isEmpty()) {
                    EventBus.getDefault().post(new Events.ReceiveShareBookGroupId(serverBean.getId()));
                }
            }
        }
    }

    @Override
    public void onTeamChangeFail(String code, String tag, UserGroupBean bean) {
        ToastUtil.showToast(tag);
        // For code 218 the group is only removed locally and the menu refreshed. There is no team
        // switch.
        if ("218".equals(code)) {
            //删除团队
            deleteGroup(bean, false);
        }
    }

    /**
     * Local user data, files, database and contact caches are cleared before LoginActivity starts.
     * EventBean(22) also reaches this activity's receiveLoadFriend, which calls finish as well.
     */
    @Override
    public void loginOutSuccess() {
        hideLoading();
        ToastUtil.showToast(getString(R.string.logout_success));
        UserManager.cleanUser();
        FileManager.cleanFile();
        AppDatabase.getInstance().clear();
        TemporaryEntity.getInstance().clearMapContact();
        TemporaryEntity.getInstance().clearMapRecentContact();
        LoginActivity.startActivity(mActivity);
        //推出融云
        RongIM.getInstance().logout();
        EventBus.getDefault().post(new EventBean(EventBean.CODE_CLICK_LOGOUT));
        finish();
    }

    @Override
    public void getNewGroupListSuccess(ApplyGroupBean bean) {
        List<ApplyGroupBean.DataBean> data = bean.getData();
        // Each pending application becomes a temp entry in the left menu. The ReceiveInvitationMsg
        // wrapper is built only to produce its message object.
        for (ApplyGroupBean.DataBean dataBean : data) {
            Events.ReceiveInvitationMsg.Content content = new Events.ReceiveInvitationMsg.Content();
            content.contentId = dataBean.getApplyId();
            content.groupIcon = dataBean.getIcon();
            content.groupId = dataBean.getId();
            content.groupName = dataBean.getTeamName();
            Events.ReceiveInvitationMsg receiveInvitationMsg = new Events.ReceiveInvitationMsg(content);
            mBinding.layoutLeftMenu.addTempGroup(receiveInvitationMsg.message);
        }
    }

    @Override
    public void getNewGroupListFailure(String errorMsg) {

    }

    @Override
    public void getBubbleCountSuccess(BubbleCountBean bean) {
        List<BubbleCountBean.DataBean> data = bean.getData();
        mBinding.layoutLeftMenu.bubbleCount(data);
        mBinding.layoutMainMenu.setAllUnReadCount(data);
    }

    @Override
    public void getMyTeamSuccess(MyTeamBean bean) {
        // The team list is saved before the menu is refreshed and the application list requested.
        UserManager.saveUserGroups(bean.getData());
        mBinding.layoutLeftMenu.updateGroupInfo();
        getApply();
    }

    /**
     * Clears contact caches and unread counts, then logs out of RongCloud and back in with the
     * token saved for the new team. The events and the stack reset run only after login succeeds,
     * and nothing further happens on failure or error.
     */
    private void changeTeam() {
        TemporaryEntity.getInstance().clearMapContact();
        TemporaryEntity.getInstance().clearMapRecentContact();
        //重新获取最新群组以及云笔记和画笔信息
        mBinding.layoutMainMenu.clearAllUnReadCount();
        unReadGroup();
        mBinding.layoutLeftMenu.updateGroupInfo();
        mBinding.layoutMainMenu.updateGroupInfo(UserManager.getTeam());
        setWindowsType();
        //执行融云统一登录。
        RongCloudLoginUtil.logoutRongCloud();
        RongCloudLoginUtil.loginRongCloud(UserManager.getRongToken(), new RongCloudLoginUtil.RongCloudLoginListener() {
            @Override
            public void onLoginSuccess() {
                EventBus.getDefault().post(new EventBean(EventBean.CODE_REFRESH_FRIEND));
                EventBus.getDefault().post(new EventBean(EventBean.CODE_GET_ALL_BOOK));
                EventBus.getDefault().post(new EventBean(EventBean.CODE_CREATE_CALENDAR));
                EventBus.getDefault().post(new EventBean(EventBean.CODE_GET_WINDOW_DATA));
                getApply();
                initScreenAppearance();
                EventBus.getDefault().post(new EventBean(EventBean.CODE_REFRESH_CONTACT_LIST_RELOGIN));
            }

            @Override
            public void onLoginFailure() {

            }

            @Override
            public void onError() {

            }
        });
        runOnUiThread(() -> closeSlideMenu());
    }

    private void setWindowsType() {
        boolean windowShow = FileManager.getWindowShow();
        mBinding.layoutMainMenu.checkShowWindow(windowShow);
        if (!windowShow) {
            if (mBinding.layoutMainMenu.isSelectWindow()) {
                mBinding.layoutMainMenu.clickNote();
                mBinding.layoutMainMenu.unSelectShowWindow();
            }
        }
    }

    private void getApply() {
        mPresenter.getNoteApply();
    }

    /**
     * Empty on purpose in effect: the back key does nothing on the main screen. Detail stacks are
     * popped only through popLatest, popToTarget and popToRoot.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * tipStart is the length of the fixed prefix up to and including the opening quote: 5 for the
     * "already joined" text and 7 for the "apply to join" text. For a group name "Abc", the
     * highlight covers characters 5 to 8 or 7 to 10.
     */
    private void showJoinPop(JoinTeamGetGroupInfoBean infoBean) {
        JoinTeamGetGroupInfoBean.DataBean data = infoBean.getData();
        boolean in = data.isIn();
        String typeName;
        if (data.getIsTeam().equals("1")) {
            typeName = "团队";
        } else {
            typeName = "群组";
        }
        String tip;
        int tipStart;
        int tipEnd;
        if (in) {
            tip = "您已加入\"" + data.getGroupName() + "\"" + typeName;
            tipStart = 5;
            tipEnd = tipStart + data.getGroupName().length();
        } else {
            tip = "是否申请加入\"" + data.getGroupName() + "\"" + typeName;
            tipStart = 7;
            tipEnd = tipStart + data.getGroupName().length();
        }
        new XPopup.Builder(this)
                .hasNavigationBar(false)
                .asCustom(new JoinTeamPopup(mActivity)
                        .setTipColor(tip, tipStart, tipEnd)
                        .setClickListener(() -> {
                            // If the user is already a member, the confirm click only closes the
                            // popup.
                            if (!in) {
                                mPresenter.joinNewTeam(data.getId());
                                showLoading();
                            }
                        })).show();
    }

    /**
     * Drawer errors are ignored, so a missing or detached drawer never stops the caller.
     */
    public void showSlideMenu() {
        try {
            mBinding.drawerLayout.openDrawer(Gravity.START);
        } catch (Exception ignored) {
        }
    }

    public void closeSlideMenu() {
        try {
            // closeDrawer runs without animation, so the drawer is already closed when another
            // activity starts or onPause runs.
            mBinding.drawerLayout.closeDrawer(Gravity.START, false);
        } catch (Exception ignored) {
        }
    }


    private String path;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Cancelled results are dropped for every request
        // code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1010:
                    if (data == null) {
                        return;
                    }
                    // SCAN_RESULT must be JSON that parses into a QRBean. A null bean only shows a
                    // toast.
                    QRBean bean = GsonUtil.fromJson(data.getStringExtra("SCAN_RESULT"), QRBean.class);
                    if (bean == null) {
                        Toast.makeText(this, "识别二维码失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String code = bean.getCode();
                    switch (bean.getCodeType() == null ? "" : bean.getCodeType()) {
                        case "personal":
                            //判断是否为好友
                            if (TemporaryEntity.getInstance().getMapContact().containsKey(code)) {
                                PersonalPageActivity.startActivity(mActivity, code, "");
                            } else {
                                PersonalPageActivity.startActivity(mActivity, code, "type_add");
                            }
                            break;
                        case "group":
                            mPresenter.getGroupInfo(code);
                            break;
                        case "book":
                            //扫码创建云笔记的绘本,跳转至笔记
                            if (navigationPostion != FRAGMENT_GROUP_NOTE) {
                                mBinding.layoutMainMenu.toNote();
                            }
                            EventBus.getDefault().postSticky(new Events.ReceiveCodeCreatBookMsg(bean));
                            break;
                    }
                    break;
                case 11://云即
                    if (data == null) {
                        return;
                    }
                    List<Conversation> mList = data.getParcelableArrayListExtra("select");
                    if (mList != null && mList.size() > 0) {
                        // A non-empty path means the picker was opened for a shared file, so the
                        // file is sent here. Otherwise the selection goes to whichever detail host
                        // is visible.
                        if (!TextUtils.isEmpty(path)) {
                            sendMessage(mList);
                        } else {
                            if (mMessageBaseFragment != null && mMessageBaseFragment.isVisible()) {
                                mMessageBaseFragment.onActivityResult(requestCode, resultCode, data);
                            }
                            if (mCalendarBaseFragment != null && mCalendarBaseFragment.isVisible()) {
                                mCalendarBaseFragment.onActivityResult(requestCode, resultCode, data);
                            }
                            if (mWindowBaseFragment != null && mWindowBaseFragment.isVisible()) {
                                mWindowBaseFragment.onActivityResult(requestCode, resultCode, data);
                            }
                            if (mNoteBaseFragment != null && mNoteBaseFragment.isVisible()) {
                                mNoteBaseFragment.onActivityResult(requestCode, resultCode, data);
                            }
                        }
                    }
                    break;
                case 9995:
                case 9996:
                case 9997:
                case 9998:
                    if (mMessageBaseFragment != null && mMessageBaseFragment.isVisible()) {
                        mMessageBaseFragment.onActivityResult(requestCode, resultCode, data);
                    }
                    if (mCalendarBaseFragment != null && mCalendarBaseFragment.isVisible()) {
                        mCalendarBaseFragment.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
                case 11111:
                case 22222:
                case 33333:
                case 44444:
                    if (mWindowFragment != null) {
                        if (mWindowFragment.isVisible()) {
                            mWindowFragment.onActivityResult(requestCode, resultCode, data);
                        }
                    }
                    break;
                case 10001:
                    mBinding.floatAttachView.setVisibility(View.VISIBLE);
                    break;
                // Request 9999 goes to the message host even when it is hidden.
                case 9999:
                    if (mMessageBaseFragment != null) {
                        mMessageBaseFragment.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
                case 9993:
                    if (mMessageBaseFragment != null && mMessageBaseFragment.isVisible()) {
                        mMessageBaseFragment.onActivityResult(requestCode, resultCode, data);
                    }
                    if (mCalendarBaseFragment != null && mCalendarBaseFragment.isVisible()) {
                        mCalendarBaseFragment.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
            }
        }
    }

    /**
     * Sends the file at path as a full-size image to each selected conversation, using the same
     * URI as the thumbnail. Send callbacks are null, so results are not reported.
     */
    private void sendMessage(List<Conversation> mList) {
        Uri uri = Uri.parse("file://" + path);
        ImageMessage message = ImageMessage.obtain(uri);
        message.setIsFull(true);
        message.setThumUri(uri);
        String groupId = UserManager.getCurrentGroupId();
        for (Conversation conversation : mList) {
            String targetId = conversation.getTargetId();
            //单聊就需要添加团队ID了
            if (!TextUtils.isEmpty(groupId) && !targetId.contains("_")) {
                if (conversation.getConversationType() == io.rong.imlib.model.Conversation.ConversationType.PRIVATE &&
                        !Utils.isRobot(targetId)) {
                    targetId = targetId + "_" + groupId;
                }
            }
            Message rongMessage = Message.obtain(targetId, conversation.getConversationType(), message);
            IMCenter.getInstance().sendMediaMessage(rongMessage, null, null, (IRongCallback.ISendMediaMessageCallback) null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveInvitationMsg(Events.ReceiveInvitationMsg msg) {
        mBinding.layoutLeftMenu.addTempGroup(msg.message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAdminInvitationMsg(Events.ReceiveAdminInvitationMsg msg) {
        mBinding.layoutLeftMenu.addGroup(msg.message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReceiveInvitationTempMsg(Events.ReceiveInvitationTempMsg2 msg) {
        // An accepted invitation offers book sharing for that group. The entry leaves the left
        // menu either way.
        if (msg.isAgree) {
            //如果是同意，就需要检测当前绘本库存储，
            EventBus.getDefault().post(new Events.ReceiveShareBookGroupId(msg.message.getId()));
        }
        UserGroupBean message = msg.message;
        mBinding.layoutLeftMenu.removeAdapter(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReceiveShareBook(Events.ReceiveShareBookGroupId msg) {
        AppDatabase instance = AppDatabase.getInstance();
        List<MyBook> books = instance.myBookDao().getBooks();
        // Nothing to share without local books, so no popup appears.
        if (books == null || books.isEmpty()) {
            return;
        }
        new XPopup.Builder(this).hasNavigationBar(false).asCustom(new ShareBookPop(this, msg.groupId + "")).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReceiveAddTeam(Events.ReceiveAddTeam msg) {
        UserGroupBean bean = new UserGroupBean();
        bean.setActive(false);
        bean.setTemp(false);
        // groupId must be a numeric string, or Long.parseLong throws NumberFormatException. The
        // placeholder entry shows at once, and getMyTeam then reloads the server list.
        bean.setId(Long.parseLong(msg.groupId));
        bean.setContentId("");
        bean.setIcon("");
        bean.setTeamName(msg.groupName);
        bean.setTeamType(1);
        bean.setUnRead(0);
        mBinding.layoutLeftMenu.addAdapter(bean);
        getMyTeam();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReceiveDeleteGroup(Events.ReceiveDeleteGroup msg) {
        deleteGroup(msg.getGroupBean(), msg.isSwitchTeam());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePenType(EventPentBean events) {
        if (events == null) {
            return;
        }
        mBinding.layoutMainMenu.checkPanBinding();
    }

    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveStickyEvent(EventBean events) {
        // Every EventBean post reaches this handler as well as receiveLoadFriend, and priority 1
        // makes it run first. It removes the sticky copy right away so a later registration does
        // not replay an old code 26. Plain posts of 26 (from joinNewTeamSuccess and deleteGroup)
        // also arrive here and trigger changeTeam.
        EventBus.getDefault().removeStickyEvent(events);
        if (events == null) return;
        switch (events.getCode()) {
            case EventBean.CODE_CREATE_NEW_TEAM:
                runOnUiThread(() -> changeTeam());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoadFriend(EventBean events) {
        if (events == null) return;
        switch (events.getCode()) {
            case 30:
                //执行退出登录
                if (doLoginOut) {
                    doLoginOut = false;
                    mPresenter.loginOut();
                }
                break;
            case EventBean.CODE_KICKED:
            case EventBean.CODE_CLICK_LOGOUT:
                finish();
                break;
            case EventBean.CODE_REFRESH_DRAWER_GROUP:
                //更新群聊名称以及资料
                mBinding.layoutLeftMenu.updateGroupInfo();
                break;
            case EventBean.CODE_CREATE_TEAM_FINISH:
                // The 200 ms delay lets the current event handling finish before the message tab
                // is reselected.
                new Handler().postDelayed(() -> {
                    mBinding.layoutMainMenu.setUnSelect();
                    mBinding.layoutMainMenu.clickMessage();
                }, 200);
                break;
            case EventBean.CODE_UNREAD_MSG:
                unReadGroup();
                break;
            case EventBean.CODE_REFRESH_CONTACT_BY_DELETE_FRIEND:
            case EventBean.CODE_REFRESH_CONTACT_BY_DELETE_GROUP:
                String friendId = events.getFriendId();
                Conversation.ConversationType type = events.getConversationType();
                if (friendId != null) {
                    IMCenter.getInstance().removeConversation(type, friendId, null);
                }
                break;
            case EventBean.CODE_CLOUD_DATABASE_OPEN:
                //刷新用户信息
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String escapeId = UserManager.getCurrentGroupId();
                        String id = UserManager.getUserId() + (TextUtils.isEmpty(escapeId) ? "" : ("_" + escapeId));
                        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(id);
                        if (info != null) {
                            if (!TextUtils.equals(info.getName(), UserManager.getUserName()) ||
                                    info.getPortraitUri() == null
                                    || !TextUtils.equals(info.getPortraitUri().toString(), UserManager.getUserIcon())) {
                                HLog.e("userinfo refresh icon " + UserManager.getUserIcon() + " --- name " + UserManager.getUserName());
                                updateUserInfo(id, UserManager.getUserName(), UserManager.getUserIcon());
                            }
                        }
                    }
                }, 3000);
                break;
            case 23:
                runOnUiThread(() -> mBinding.layoutLeftMenu.setVipLevel(UserManager.getUserVip().getType()));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * removeUserGroupInfo returns the team to switch to. Without switchTeam, or when it returns
     * null, only the left menu is refreshed.
     */
    private void deleteGroup(UserGroupBean bean, boolean switchTeam) {
        UserGroupBean newBean = UserManager.removeUserGroupInfo(bean);
        if (!switchTeam) {
            mBinding.layoutLeftMenu.updateGroupInfo();
            return;
        }
        if (newBean == null) return;
        if (newBean.getTeamType() == 2) {
            UserManager.saveUserId("" + newBean.getId());
        }
        UserManager.saveUserIcon(newBean.getIcon());
        UserManager.saveRongToken(newBean.getRongToken());
        FileManager.saveCurrentUserId(newBean.getId() + "");
        // EventBean(26) runs changeTeam through receiveStickyEvent once the new ids and token are
        // saved.
        EventBus.getDefault().post(new EventBean(EventBean.CODE_CHANGE_TEAM_SUCCESS));
        EventBus.getDefault().post(new EventBean(EventBean.CODE_CREATE_NEW_TEAM));
    }

    private void unReadGroup() {
        mPresenter.getBubbleCount();
    }

    private void getMyTeam() {
        mPresenter.getMyTeam();
    }

    /**
     * Counts unread private and group messages, not muted ones. The count updates the menu badge
     * and then the launcher badge.
     */
    public void unReadMessage() {
        Conversation.ConversationType[] conversationTypes = new Conversation.ConversationType[]{
                io.rong.imlib.model.Conversation.ConversationType.PRIVATE,
                io.rong.imlib.model.Conversation.ConversationType.GROUP};

        RongIMClient.getInstance().getUnreadCount(conversationTypes, false, new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                // The menu count is set before the try block, so it updates even if the launcher
                // badge steps fail.
                setUnRead(integer);
                try {
                    Bundle extra = new Bundle();
                    extra.putString("package", "cn.selritor.notepad");
                    extra.putString("class", "cn.selritor.notepad.activity.SplashActivity");
                    extra.putInt("badgenumber", integer);
                    // The launcher badge provider call, the channel, the reflection and notify are
                    // best effort. Any exception, such as a missing provider or field, is
                    // swallowed.
                    getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, extra);
                    NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // The channel has no sound or popup (IMPORTANCE_NONE) and only exists to
                        // carry the badge number.
                        NotificationChannel channel = new NotificationChannel("badge", "badge", NotificationManager.IMPORTANCE_NONE);
                        channel.setShowBadge(true);
                        //noinspection ConstantConditions
                        nm.createNotificationChannel(channel);
                    }
                    Intent intent = new Intent(MainActivity.this, MainActivity.class);
                    PendingIntent pendingIntent = PendingIntent.getActivity(MainActivity.this, 0, intent, 0);
                    Notification notification = new NotificationCompat.Builder(MainActivity.this, "badge")
                            .setAutoCancel(true)
                            .setContentIntent(pendingIntent)
                            .setChannelId("badge")
                            .setNumber(integer)
                            .build();
                    // vendor-specific badge count, set via reflection when the field exists
                    Object object = notification.getClass().getDeclaredField("extraNotification").get(notification);
                    object.getClass().getDeclaredMethod("setMessageCount", int.class).invoke(object, integer);

                    // A fixed id of 1 replaces the previous badge notification instead of stacking
                    // new ones.
                    nm.notify(1, notification);
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }
}
