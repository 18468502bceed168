/*
 * Shows one chat in a Rong IM conversation screen and adds a handwriting pad fed by smart-pen
 * dots, plus title, mention, navigation and click handling. onCreateView reads the launching
 * intent, sets the title bar and registers user-info providers and listeners. Pen dots arrive as
 * sticky EventBus events; receiveDot and processDots map them onto the pen view and grow a
 * bounding box. The send button either recognises the strokes as a LaTeX formula or crops a
 * screenshot to that box and sends it as an image. The static id and
 * MyApplication.runConversationFlag are shared state: onResume sets the flag, while onPause and
 * onDestroy clear it to stop dot handling.
 */
package cn.selritor.notepad.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.activity.PersonalPageActivity;
import cn.selritor.notepad.activity.SelectRemindActivity;
import cn.selritor.notepad.application.MyApplication;
import cn.selritor.notepad.application.TemporaryEntity;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.bean.MessageGroupInfoBean;
import cn.selritor.notepad.bean.UserInfoBean;
import cn.selritor.notepad.bean.WrongQuestionBean;
import cn.selritor.notepad.data.FileManager;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.RcConversationFragmentBinding;
import cn.selritor.notepad.global.BaseConstant;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.iink.FormulaRecognition;
import cn.selritor.notepad.message.FormulaMessage;
import cn.selritor.notepad.message.SimpleISendMediaMessageCallback;
import cn.selritor.notepad.message.SimpleISendMessageCallback;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;
import cn.selritor.notepad.play.VoicePlayerManager;
import cn.selritor.notepad.room.AppDatabase;
import cn.selritor.notepad.room.BookLibrary;
import cn.selritor.notepad.util.DotUtils;
import cn.selritor.notepad.util.Events;
import cn.selritor.notepad.util.HLog;
import cn.selritor.notepad.util.ImageLoader;
import cn.selritor.notepad.util.SharedUtils.SharedPreferenceUtils;
import cn.selritor.notepad.util.SoftKeyBoardListener;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.Utils;
import cn.selritor.notepad.widget.CheckableConstraintLayout;
import cn.selritor.notepad.widget.LayoutTitleActivity;

import com.lxj.xpopup.XPopup;
import com.myscript.iink.PointerEvent;
import com.tqltech.tqlpencomm.bean.Dot;

import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.imkit.IMCenter;
import io.rong.imkit.MessageInterceptor;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imkit.conversation.messgelist.processor.ConversationProcessorFactory;
import io.rong.imkit.event.uievent.ScrollEvent;
import io.rong.imkit.feature.mention.IMentionedInputListener;
import io.rong.imkit.feature.mention.RongMentionManager;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyConversationFragment extends ConversationFragment {

    /**
     * Title text, the conversation type string from the intent (compared against
     * BaseConstant.TYPE_PRIVATE and TYPE_GROUP), and other per-chat strings.
     */
    private String msgName, msgICon, conversationType;
    /**
     * Bounding box of drawn points in pen-view pixels; mins start at 10000 so the first point
     * always lowers them, and initCoordinate restores these start values.
     */
    private float minX = 10000.0f, minY = 10000.0f, maxX, maxY;
    /**
     * showCircle is true while the pen/send/reset buttons are visible, so only the first dot of a
     * new drawing clears the pad and shows them.
     */
    private boolean hasMeasured, showCircle = false;
    private int BG_WIDTH, BG_HEIGHT;
    private RcConversationFragmentBinding mBinding;
    /**
     * Navigation stack index passed to every MainActivity push, pop and full-screen call made from
     * this fragment.
     */
    private int stack;
    private String name = "";
    /**
     * Suffix such as "(5)" appended to the title; empty when no count is known.
     */
    String groupPeoplenum = "";
    /**
     * Lets resizeScale run only for the very first dot this instance receives, using that dot's
     * book and page.
     */
    private boolean isFirstIn = true;
    /**
     * Target id used only for the mention manager; in a group context it is the chat id with "_"
     * and the current group id appended.
     */
    private String messageTargetId;

    /**
     * Ink strokes collected only in formula mode, to be handed to FormulaRecognition when the user
     * sends; cleared on reset and on every send.
     */
    private final ArrayList<PointerEvent> pointerEvents = new ArrayList<>();
    /**
     * Static so every instance and this class's own callbacks see the chat currently open; cleared
     * in onDestroy.
     */
    public static String id;//会话id
    private float scaleX = 1.0f;
    private float scaleY = 1.0f;
    /**
     * Static formula output choice that survives recreation of the fragment: 1 sends recognised
     * LaTeX, 2 sends the drawing as an image and later syncs its uploaded URL.
     */
    public static int recognitionType = 1;
    public static MainActivity mActivity;

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The library builds the layout; binding it here gives access to the custom title bar and
        // pen views in that same layout.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        Intent intent = requireActivity().getIntent();
        // Setup runs only when both the view and the activity intent exist; onViewCreated clears
        // the intent, so a later re-creation without a new intent returns the bare library view.
        if (view != null && intent != null) {
            mBinding = RcConversationFragmentBinding.bind(view);
            EventBus.getDefault().register(this);
            stack = intent.getIntExtra("stack", 0);
            name = intent.getStringExtra("name");
            id = intent.getStringExtra("id");
            boolean isSearch = intent.getBooleanExtra("search", false);
            conversationType = intent.getStringExtra("ConversationType");

            // With no chat id the method returns a second, fresh library view and skips listener
            // and EventBus setup.
            if (TextUtils.isEmpty(id)) {
                return super.onCreateView(inflater, container, savedInstanceState);
            } else {
                String currentGroupId = UserManager.getCurrentGroupId();
                // Example: id "u1" with current group "g7" gives "u1_g7", while id "u1_g7" is kept
                // as it is; without a current group the plain id is used.
                if (!TextUtils.isEmpty(currentGroupId)) {
                    if (id.contains("_")) {
                        messageTargetId = id;
                    } else {
                        messageTargetId = id + "_" + currentGroupId;
                    }
                } else {
                    messageTargetId = id;

                }
            }
            mBinding.layoutTitleMyConversation.setTitle(name);
            mBinding.layoutTitleMyConversation.setBack(R.drawable.full_screen_select);
            // The back button doubles as a full-screen toggle, so its selected state starts from
            // MainActivity's state for this stack.
            mBinding.layoutTitleMyConversation.getBack().setSelected(((MainActivity) requireContext()).getFullScreenStatus(stack));
            if (isSearch) {
                mBinding.layoutTitleMyConversation.hideScanIcon();
            } else {
                mBinding.layoutTitleMyConversation.setIcon(R.drawable.bg_bottom_menu_more);
            }
            if (Utils.isRobot(id)) {
                mBinding.layoutTitleMyConversation.hideScanIcon();
            }
            mActivity = (MainActivity) requireContext();
            // Records the pen view size once after its first layout, then removes the listener so
            // later layouts don't repeat it.
            mBinding.penViewConversation.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (!hasMeasured) {
                        hasMeasured = true;
                        MyConversationFragment.this.BG_WIDTH = mBinding.penViewConversation.getMeasuredWidth();
                        MyConversationFragment.this.BG_HEIGHT = mBinding.penViewConversation.getMeasuredHeight();
                    }
                    mBinding.penViewConversation.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            if (BaseConstant.TYPE_PRIVATE.equals(conversationType)) {
                // The provider returns null at once, so the library shows no info for now;
                // getUserInfos fetches it in the background and refreshes the library cache later.
                RongUserInfoManager.getInstance().setUserInfoProvider(new UserDataProvider.UserInfoProvider() {
                    @Override
                    public UserInfo getUserInfo(String s) {
                        if ("RONG_SYSTEM_USER".equals(s)) {
                            return null;
                        } else {
                            getUserInfos(s, "");
                        }
                        return null;
                    }
                }, true);
            } else if (BaseConstant.TYPE_GROUP.equals(conversationType)) {
                // Same pattern for groups: the nickname for a sender is fetched asynchronously and
                // written into the group-user cache.
                RongUserInfoManager.getInstance().setGroupUserInfoProvider(new UserDataProvider.GroupUserInfoProvider() {
                    @Override
                    public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
                        if ("RONG_SYSTEM_USER".equals(userId)) {
                            return null;
                        } else {
                            getUserInfos(userId, groupId);
                        }
                        return null;
                    }
                }, true);
            }
            setListener();
            return view;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requireActivity().setIntent(null);
    }

    /**
     * Writes the given text as the title with no truncation; callers shorten the name first.
     */
    private void setTitle(String name) {
        mBinding.layoutTitleMyConversation.setTitle(name);
    }


    /**
     * Callback for getUserInfo; a null response is ignored. In private chats it caches name and
     * icon for uid, and in groups it caches the name as a nickname only when no non-empty nickname
     * is cached already.
     */
    private void getUserInfos(String uid, String id) {
        getUserInfo(uid, new IResponseView<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                if (userInfoBean == null) {
                    return;
                }
                if (BaseConstant.TYPE_PRIVATE.equals(conversationType)) {
                    UserInfo userInfo = new UserInfo(uid, userInfoBean.getData().getName(), Uri.parse(userInfoBean.getData().getUserIcon()));
                    RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
                } else if (BaseConstant.TYPE_GROUP.equals(conversationType)) {
                    GroupUserInfo groupUserInfo = RongUserInfoManager.getInstance().getGroupUserInfo(id, uid);
                    if (groupUserInfo == null || TextUtils.isEmpty(groupUserInfo.getNickname())) {
                        GroupUserInfo userInfo = new GroupUserInfo(id, uid, userInfoBean.getData().getName());
                        RongUserInfoManager.getInstance().refreshGroupUserInfoCache(userInfo);
                    }
                }
            }
        });
    }

    /**
     * Posts a JSON request with the user id; the response is parsed into UserInfoBean and handed
     * to the given callback.
     */
    private void getUserInfo(String id, IResponseView onResponseView) {
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_USER_INFO_BY_ID)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("userId", id)
                .setOnResponseClass(UserInfoBean.class)
                .setOnResponse(onResponseView)
                .request();
    }

    //获取群成员人数
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReceiveGroupNum(Events.ReceiveGroupNum event) {
        String num = event.num;
        // Ignores counts for any group other than the chat currently open (compared with the
        // static id).
        if (event.groupId.equals(id)) {
            if (!TextUtils.isEmpty(num)) {
                groupPeoplenum = "(" + num + ")";
            } else {
                groupPeoplenum = "";
            }
            // Example: a 12-character name becomes its first 10 characters plus "...", then the
            // count, such as "(8)", is appended.
            if (!TextUtils.isEmpty(name) && name.length() > 10) {
                name = name.substring(0, 10) + "...";
            }
            setTitle(name + groupPeoplenum);
        }
    }

    /**
     * Reacts to app-wide events: refreshes the title, closes the chat by popping the stack to its
     * root, or re-applies cached group nicknames to every visible message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoadFriend(EventBean events) {
        if (events == null) return;
        switch (events.getCode()) {
            case EventBean.CODE_REFRESH_CONTACT_LIST:
            case EventBean.CODE_EDIT_GROUP_NAME:
                setMyTitle();
                break;
            case EventBean.CODE_DISBAND_GROUP:
                ((MainActivity) requireContext()).popToRoot(stack);
                break;
            case EventBean.CODE_REFRESH_GROUP_USER_NICK_NAME:
                // Nicknames only matter in group chats, and the message view model is needed to
                // reach the shown messages.
                if (mMessageViewModel == null || BaseConstant.TYPE_PRIVATE.equals(conversationType)) {
                    break;
                }
                List<UiMessage> uiMessages = mMessageViewModel.getUiMessages();
                for (UiMessage uiMessage : uiMessages) {
                    GroupUserInfo groupUserInfo = RongUserInfoManager.getInstance().getGroupUserInfo(uiMessage.getTargetId(), uiMessage.getSenderUserId());
                    // A sender whose info is still being fetched has none cached yet.
                    if (groupUserInfo != null) uiMessage.setNickname(groupUserInfo.getNickname());
                    // Each message is redrawn even when no nickname was found, so the list always
                    // reflects the current cache.
                    mMessageViewModel.refreshSingleMessage(uiMessage);
                }
                break;
            case EventBean.CODE_WRITE_MESSAGE:
            case EventBean.CODE_QUIT_GROUP:
            case EventBean.CODE_QUIT_CONVERTATION_PAGE:
                ((MainActivity) requireContext()).popToRoot(stack);
                break;
        }
    }


    /**
     * Wires the title bar, the handwriting buttons, the send interceptor and the global
     * conversation click listener; called once from onCreateView after the chat type is known.
     */
    public void setListener() {
        mBinding.layoutTitleMyConversation.setOnClickListener(() -> {
            // Flips the button state locally and lets MainActivity apply the matching full-screen
            // change for this stack.
            mBinding.layoutTitleMyConversation.getBack().setSelected(!mBinding.layoutTitleMyConversation.getBack().isSelected());
            ((MainActivity) requireContext()).performBaseFullScreenStatus(stack);
        });

        //右上角个人信息
        mBinding.layoutTitleMyConversation.setOnClickSaveListener(new LayoutTitleActivity.OnClickSaveListener() {
            @Override
            public void onClickScan() {
                Bundle bundle = new Bundle();
                if (BaseConstant.TYPE_PRIVATE.equals(conversationType)) { // 两个聊天
                    bundle.putString("targetId", id);
                    ((MainActivity) requireContext()).pushFragment(ConversationSettingPersonalFragment.getInstance(bundle), stack);
                } else {   // 群组
                    bundle.putString("id", id);
                    ((MainActivity) requireContext()).pushFragment(ConversationSettingGroupFragment.getInstance(bundle), stack);
                }
                ((MainActivity) requireContext()).registerPassParameter(stack, MyConversationFragment.class.getName(), MyConversationFragment.this, result -> {
                    if (result.getInt("result_code") == 207) {
                        ((MainActivity) requireContext()).popToRoot(stack);
                    } else {
                        if (mMessageViewModel == null) {
                            return;
                        }
                        Long indexTime = result.getLong("indexTime");
                        // The send time is turned into a list position, and the page is then asked
                        // to scroll there.
                        int i = mMessageViewModel.findPositionBySendTime(indexTime);
                        mMessageViewModel.executePageEvent(new ScrollEvent(i));
                    }
                });
            }

            @Override
            public void onClickSave() {
            }
        });
        //手写板重新选择
        mBinding.ivWriteReset.setOnClickListener(view -> {
            showCircle = false;
            mBinding.ivWritePen.setVisibility(View.GONE);
            mBinding.ivWriteCircle.setVisibility(View.GONE);
            mBinding.ivWriteReset.setVisibility(View.GONE);
            pointerEvents.clear();
        });
        //手写板发送
        mBinding.ivWriteCircle.setOnClickListener(view -> {
            showCircle = false;
            mBinding.ivWritePen.setVisibility(View.GONE);
            mBinding.ivWriteCircle.setVisibility(View.GONE);
            mBinding.ivWriteReset.setVisibility(View.GONE);
            // Formula recognition only runs in formula mode with LaTeX output chosen and at least
            // one stroke recorded; otherwise the drawing is sent as a picture.
            if (isFormulaMode() && recognitionType == 1 && !pointerEvents.isEmpty()) {//识别公式发送latex消息
                // Recognition runs on the calling thread with all strokes collected since the last
                // reset; an empty result shows an error toast instead of sending.
                String latex = FormulaRecognition.getInstance().recognition(requireContext(), pointerEvents.toArray(new PointerEvent[0]));
                pointerEvents.clear();
                if (TextUtils.isEmpty(latex)) {
                    ToastUtil.showToast(R.string.formula_recognition_error);
                } else {
                    sendLatexMessage(latex);
                }
                return;
            }
            pointerEvents.clear();
            // Captures the pen view on a white background and crops it to the drawn bounding box
            // before saving it to a file and sending it as an image.
            Bitmap m = cutBitmap(mBinding.penViewConversation.getScreenshotWithWhiteBg());
            if (m != null) {  // 发送图片
                ImageLoader.saveBitmap(m, "pageId", new ImageLoader.saveBitmapListener() {
                    @Override
                    public void onSaveSuccess(File myFile) {
                        String path = myFile.getPath();
                        sendMessage(path);
                    }

                    @Override
                    public void onSaveFailure() {
                        HLog.e("保存失败");
                    }
                });
            }
        });
        initEditListener();
        // Only the after-send hook does anything: it hides the soft keyboard. Every method returns
        // false so the library keeps its normal handling.
        RongIM.getInstance().setMessageInterceptor(new MessageInterceptor() {
            @Override
            public boolean interceptReceivedMessage(Message message, int left, boolean hasPackage, boolean offline) {
                return false;
            }

            @Override
            public boolean interceptOnSendMessage(Message message) {
                return false;
            }

            @Override
            public boolean interceptOnSentMessage(Message message) {
                // requireActivity and requireContext throw when the fragment is detached, so the
                // keyboard hide is wrapped to keep that from breaking the send.
                try {
                    View view = requireActivity().getCurrentFocus();
                    if (view != null) {
                        InputMethodManager inputMethodManager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
        // The click listener is global until onDestroy clears it. Returning true consumes the click.
        // Robot portraits are consumed without opening a page. Users not in the contact map open
        // with "type_add".
        IMCenter.setConversationClickListener(new ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                //机器人聊天屏蔽跳跳转
                if (Utils.isRobot(userInfo.getUserId())) {
                    return true;
                } else {
                    HLog.e("userinfo " + userInfo.getUserId());
                    String type = "";
                    if (!TemporaryEntity.getInstance().getMapContact().containsKey(userInfo.getUserId())) {
                        type = "type_add";
                    }
                    HLog.e("type:" + type);
                    PersonalPageActivity.startActivity(requireContext(), userInfo.getUserId(), type, (conversationType == Conversation.ConversationType.PRIVATE) ? true : false);
                }
                return false;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                // Only tapping an ended-call message is special-cased; other messages fall back to
                // the library's default handling.
                if (message.getContent() instanceof CallSTerminateMessage) {
                    // Non-teachers only get an information dialog, and the click is consumed so
                    // the call isn't started.
                    if (!UserManager.isTeacher()) {
                        new XPopup.Builder(context).popupWidth(getResources().getDimensionPixelOffset(R.dimen.sw_400dp)).hasNavigationBar(false)
                                .asConfirm(getString(R.string.audio_call_limit_title), getString(R.string.audio_call_limit_user),
                                        null, getString(R.string.sure), null, null, true).show();
                        return true;
                    }
                    // The first time, a teacher must confirm a dialog; confirming stores the flag
                    // and then replays the original item click through the library processor.
                    if (!SharedPreferenceUtils.audioCallLimit(context)) {
                        new XPopup.Builder(context).popupWidth(getResources().getDimensionPixelOffset(R.dimen.sw_400dp)).hasNavigationBar(false)
                                .asConfirm(getString(R.string.audio_call_limit_title), getString(R.string.audio_call_limit_content),
                                        null, getString(R.string.sure), () -> {
                                    SharedPreferenceUtils.setAudioCallLimit(context, true);
                                    ConversationProcessorFactory.getInstance().getProcessor(message.getConversationType())
                                            .onMessageItemClick(new UiMessage(message));
                                }, null, true).show();
                        return true;
                    }

                }
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s, Message message) {
                // Links in the chat with this fixed target id open a paper page built from the
                // message's extra string, instead of the default link handling.
                if (TextUtils.equals(message.getTargetId(), "888888")) {
                    String extra = message.getExtra();
                    WrongQuestionBean.DataBean source = new WrongQuestionBean.DataBean(extra);
                    ((MainActivity) requireContext()).pushFragment(WrongQuestionPaperFragment.getInstance(source), stack);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }

            @Override
            public boolean onReadReceiptStateClick(Context context, Message message) {
                return false;
            }
        });
    }

    /**
     * Binds the mention manager to an EditText that is never shown, using messageTargetId.
     * Mentions are switched on only for groups, so the '@' picker is offered there alone.
     */
    private void initEditListener() {
        EditText mEditText = new EditText(requireContext());
        Conversation.ConversationType type;
        if (BaseConstant.TYPE_PRIVATE.equals(conversationType)) {
            type = Conversation.ConversationType.PRIVATE;
            RongConfigCenter.conversationConfig().rc_enable_mentioned_message = false;
        } else {
            type = Conversation.ConversationType.GROUP;
            RongConfigCenter.conversationConfig().rc_enable_mentioned_message = true;
        }
        RongMentionManager.getInstance().createInstance(type, messageTargetId, mEditText);
        RongMentionManager.getInstance().setMentionedInputListener(new IMentionedInputListener() {
            @Override
            public boolean onMentionedInput(Conversation.ConversationType conversationType, String targetId) {
                // Opens the member picker with request code 9999; onActivityResult turns its
                // answer into a mention. Returning true stops the library's own picker.
                SelectRemindActivity.startActivity(requireActivity(), id, 9999);
                return true;
            }
        });
    }

    private void sendMessage(String path) {
        if (path == null) return;
        Uri localUri = Uri.parse("file://" + path);
        Conversation.ConversationType type;
        ImageMessage imageMessage = ImageMessage.obtain(localUri);
        imageMessage.setIsFull(true);
        imageMessage.setThumUri(localUri);
        if (BaseConstant.TYPE_PRIVATE.equals(conversationType)) {
            type = Conversation.ConversationType.PRIVATE;
            io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(id, type, imageMessage);
            IMCenter.getInstance().sendMediaMessage(message, null, null, new SimpleISendMediaMessageCallback() {
                @Override
                public void onSuccess(io.rong.imlib.model.Message message) {
                    super.onSuccess(message);
                    // Only after the library reports success is the picture possibly uploaded for
                    // formula sync; uploadPicAndSyncFormula decides whether that applies.
                    uploadPicAndSyncFormula(path);
                }

            });
        } else {
            type = Conversation.ConversationType.GROUP;
            io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(id, type, imageMessage);
            IMCenter.getInstance().sendMediaMessage(message, null, null, new SimpleISendMediaMessageCallback() {
                @Override
                public void onSuccess(io.rong.imlib.model.Message message) {
                    super.onSuccess(message);
                    uploadPicAndSyncFormula(path);
                }

            });
        }
        // The image typing status is sent only for private chats.
        if (type == Conversation.ConversationType.PRIVATE) {
            RongIMClient.getInstance().sendTypingStatus(type, id, "RC:ImgMsg");
        }
    }

    /**
     * Sends the LaTeX as a custom formula message to the chat id; once sending succeeds, the same
     * text is synced to the server as type 1.
     */
    private void sendLatexMessage(String latex) {
        Conversation.ConversationType type = BaseConstant.TYPE_PRIVATE.equals(conversationType) ? Conversation.ConversationType.PRIVATE : Conversation.ConversationType.GROUP;
        FormulaMessage formulaMessage = FormulaMessage.obtain(latex);
        io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(id, type, formulaMessage);
        IMCenter.getInstance().sendMessage(message, "公式", "", new SimpleISendMessageCallback() {
            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                super.onSuccess(message);
                syncFormula(1, latex);
            }
        });
    }

    /**
     * Acts only for image output (recognitionType 2) in formula mode: uploads the file and syncs
     * the resulting URL as type 2. Upload failures are dropped silently.
     */
    private void uploadPicAndSyncFormula(String path) {
        if (TextUtils.isEmpty(path)||!isFormulaMode() || recognitionType != 2) {
            return;
        }
        File file = new File(path);
        FileManager.uploadFile(file, new FileManager.UploadFileListener() {
            @Override
            public void uploadSuccess(String url) {
                syncFormula(2, url);
            }

            @Override
            public void uploadFailure(String errorMsg) {

            }
        });
    }

    /**
     * Fire-and-forget post: type 1 carries LaTeX, type 2 an image URL; a null response handler
     * means the result is not read.
     */
    private void syncFormula(int type, String data) {
        new RequestParams().setUrl(GlobalUrl.API_USER_FORMULA_PICTURE_SEND)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("type", type)
                .addParams("data", data)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(null)
                .request();
    }


    /**
     * Sticky so a dot posted before registration is still delivered; each dot is removed from the
     * sticky store so it isn't delivered again.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveDot(Events.ReceiveDot event) {
        // Dots are ignored unless a chat screen has marked itself active in onResume; onPause and
        // onDestroy clear this flag.
        if (!MyApplication.runConversationFlag) {
            return;
        }
        EventBus.getDefault().removeStickyEvent(event);
        processDots(event.dot);
        // The first dot of a new drawing clears the pad, resets the bounding box and shows the
        // send and reset buttons.
        if (!showCircle) {
            mBinding.penViewConversation.reset();
            showCircle = true;
            initCoordinate();
            mBinding.ivWritePen.setVisibility(View.VISIBLE);
            mBinding.ivWriteCircle.setVisibility(View.VISIBLE);
            mBinding.ivWriteReset.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Turns one pen dot into pen-view coordinates and feeds it to the view, and to the formula
     * stroke list when in formula mode. Action codes passed on are 0 for down, 1 for move and 2
     * for up.
     */
    private void processDots(Dot dot) {
        if (isFirstIn) {
            isFirstIn = false;
            resizeScale(dot.BookID, dot.PageID);
        }
        // Negative force dots are dropped before any mapping.
        if (dot.force < 0) return;//阻止笔抬起按下调经过的笔迹点。
        float x0, y0, x, y;
        int force;
        int currentBookID, currentPageID;
        int offsetX, offsetY;
        currentBookID = dot.BookID;
        currentPageID = dot.PageID;

        if (currentPageID < 0 || currentBookID < 0) {
            return;
        }

        // For dots with this section and owner, only two regions of the page are accepted; each is
        // shifted to its own origin, and a dot outside both is dropped. Example: (500, 100) lies
        // in the first region and becomes (95, 80).
        if (dot.SectionID == 2 && dot.OwnerID == 200) {
            if (dot.x > 405 && dot.y > 20 && dot.x < 615 && dot.y < 175) {
                HLog.e("processEachDot: 小尺寸板");
                offsetX = 405;
                offsetY = 20;
                dot.x -= offsetX;
                dot.y -= offsetY;
            } else if (dot.x > 0 && dot.y > 200 && dot.x < 260 && dot.y < 390) {
                HLog.e("processEachDot: 大尺寸板");
                offsetX = 0;
                offsetY = 200;
                dot.x -= offsetX;
                dot.y -= offsetY;
            } else
                return;
        }

        // Integer and fractional parts are joined into one coordinate, then scaled by the pad's
        // background size. Example: x = 50 on a 1000-pixel-wide background gives x0 = 500.
        x = DotUtils.joiningTogether(dot.x, dot.fx);
        y = DotUtils.joiningTogether(dot.y, dot.fy);
        x0 = x * (mBinding.penViewConversation.getBG_WIDTH() * 0.01f);
        y0 = y * (mBinding.penViewConversation.getBG_HEIGHT() * 0.00703f);
        // The bounding box grows for every mapped dot, pen-up dots included, before the dot type
        // is checked.
        checkXY(x0, y0);
        force = dot.force;
        if (force > 0) {//阻止笔抬起按下调经过的笔迹点。
            if (currentPageID >= 0 && currentBookID >= 0) {
                if (dot.type == Dot.DotType.PEN_DOWN) {
                    if (currentPageID < 0 || currentBookID < 0) return;//阻止 打点，但是却没有PageId

                    if (isFormulaMode()) {
                        pointerEvents.add(new PointerEvent().down(x0, y0));
                    }
                    mBinding.penViewConversation.processDot(x0, y0, force, 0, dot.color);
                }
                if (dot.type == Dot.DotType.PEN_MOVE) {
                    if (isFormulaMode()) {
                        pointerEvents.add(new PointerEvent().move(x0, y0));
                    }
                    mBinding.penViewConversation.processDot(x0, y0, force, 1, dot.color);
                }
            }
        } else {
            // Zero force marks the end of a stroke; only a PEN_UP dot closes it in the view and in
            // the formula strokes.
            if (dot.type == Dot.DotType.PEN_UP) {
                if (isFormulaMode()) {
                    pointerEvents.add(new PointerEvent().up(x0, y0));
                }
                mBinding.penViewConversation.processDot(x0, y0, force, 2, dot.color);
            }
        }
    }

    /**
     * Formula mode depends only on the chat id matching this fixed value, so it can change
     * whenever the static id changes.
     */
    private boolean isFormulaMode() {
        return TextUtils.equals("999999", id);
    }

    private void checkXY(float x0, float y0) {
        if (x0 < minX) {
            minX = x0;
        }
        if (x0 > maxX) {
            maxX = x0;
        }
        if (y0 < minY) {
            minY = y0;
        }
        if (y0 > maxY) {
            maxY = y0;
        }
    }

    /**
     * Scales the pad from the page size stored for this book and page; example: a stored width of
     * 891 gives scaleX 1.0. When no record exists, the scale stays 1.0.
     */
    private void resizeScale(int bookID, int pageID) {
        BookLibrary targetBookLibrary = AppDatabase.getInstance().bookLibraryDao().getTargetBookLibrary(bookID, pageID);
        if (targetBookLibrary != null) {
            scaleX = 891f / targetBookLibrary.width;
            scaleY = 1275F / targetBookLibrary.height;
            mBinding.penViewConversation.setScale(scaleX, scaleY);
        }
    }

    private void initCoordinate() {
        minX = minY = 10000;
        maxX = maxY = 0;
    }

    /**
     * Pads the drawn box by 20 pixels on each side, clamped to the bitmap. Example: box x 100 to
     * 300 on a 500-wide bitmap gives left 80 and width 240; with maxX 490 the width becomes 500 -
     * 80 = 420.
     */
    private Bitmap cutBitmap(Bitmap bitmap) {
        int left = (int) (minX - 20 > 0 ? minX - 20 : 0);
        int top = (int) (minY - 20 > 0 ? minY - 20 : 0);
        int width = (int) (maxX + 20 - bitmap.getWidth() > 0 ? bitmap.getWidth() - left : maxX + 20 - left);
        int height = (int) (maxY + 20 - bitmap.getHeight() > 0 ? bitmap.getHeight() - top : maxY + 20 - top);
        try {
            // If the computed rectangle doesn't fit the bitmap, createBitmap throws; the exception
            // is swallowed and the uncropped screenshot is returned.
            bitmap = Bitmap.createBitmap(bitmap, left, top, width, height);
        } catch (Exception ignored) {
        }
        return bitmap;
    }

    @Override
    public void onPause() {
        try {
            // Clearing the flag first stops new dots from drawing while paused. Any visible
            // drawing is thrown away, so the pad starts empty after resuming.
            MyApplication.runConversationFlag = false;
            VoicePlayerManager.getInstance().stop();
            if (showCircle) {
                showCircle = false;
                initCoordinate();
                mBinding.penViewConversation.reset();
                mBinding.ivWritePen.setVisibility(View.GONE);
                mBinding.ivWriteCircle.setVisibility(View.GONE);
                mBinding.ivWriteReset.setVisibility(View.GONE);
            }
            super.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onStop() {
        try {
            super.onStop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when there are no child fragments or the last one in the list is not a conversation
     * fragment; onResume uses it to skip setup when another page covers this one.
     */
    private boolean isTopChildNotSelf(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        if (fragments.isEmpty()) {
            return true;
        } else {
            Fragment topFragment = fragments.get(fragments.size() - 1);
            if (!(topFragment instanceof MyConversationFragment)) {
                return true;
            } else {
                return false;
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (getView() == null) {
            return;
        }
        // Inside a placeholder parent, setup is skipped while the parent is hidden or another
        // child is on top, so a covered chat never takes the pen flag or keyboard listener.
        if(getParentFragment()!=null && getParentFragment() instanceof PlaceHolderFragment){
            boolean hidden = getParentFragment().isHidden();
            if(hidden){
                return;
            }
            FragmentManager fm = getParentFragment().getChildFragmentManager();
            boolean topChildNotSelf = isTopChildNotSelf(fm);
            if(topChildNotSelf){
                return;
            }
        }

        setMyTitle();
        // Marks this chat as the receiver of pen dots from here until onPause.
        MyApplication.runConversationFlag = true;
        if (getRongExtension() != null && getRongExtension().getInputPanel() != null) {
            View rootView = getRongExtension().getInputPanel().getRootView();
            if (rootView != null) {
                View view = rootView.findViewById(R.id.panel);
                // Raises the input panel by the keyboard height while the keyboard is open and
                // restores it when the keyboard closes.
                SoftKeyBoardListener.setListener(requireActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShow(int height) {
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
                        lp.bottomMargin = height;
                        view.setLayoutParams(lp);
                    }

                    @Override
                    public void keyBoardHide(int height) {
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
                        lp.bottomMargin = 0;
                        view.setLayoutParams(lp);
                    }
                });
                // A hardware Enter press acts as a tap on the send button; the event is consumed
                // so no newline is added.
                rootView.findViewById(R.id.edit_btn).setOnKeyListener((v, keyCode, event) -> {
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                        try {
                            ((Button) rootView.findViewById(R.id.input_panel_send_btn)).performClick();
                        } catch (Exception ignored) {
                        }
                        return true;
                    }
                    return false;
                });
                // Chats with these fixed target ids show an extra input-panel button that opens a
                // related page on stack 0.
                if (TextUtils.equals("888888", mMessageViewModel.getCurTargetId())) {//错题反馈
                    getRongExtension().getInputPanel().getRootView().findViewById(R.id.text_btn).setVisibility(View.VISIBLE);
                    getRongExtension().getInputPanel().getRootView().findViewById(R.id.text_btn).setOnClickListener(v -> {
                        if (requireActivity() instanceof MainActivity) {
                            ((MainActivity) requireActivity()).pushFragment(WrongQuestionFragment.getInstance(), 0);
                        }
                    });
                }
                if (TextUtils.equals("999999999", mMessageViewModel.getCurTargetId())) {// 自助错题
                    getRongExtension().getInputPanel().getRootView().findViewById(R.id.text_btn).setVisibility(View.VISIBLE);
                    getRongExtension().getInputPanel().getRootView().findViewById(R.id.text_btn).setOnClickListener(v -> ((MainActivity) requireActivity()).pushFragment(AssistWrongTopicFragment.getInstance(), 0));
                }
                // Shows the formula output switch and keeps its two checkable items in step with
                // the static recognitionType.
                if (TextUtils.equals("999999", mMessageViewModel.getCurTargetId())) {// 公式识别
                    getRongExtension().getInputPanel().getRootView().findViewById(R.id.formula_layout).setVisibility(View.VISIBLE);
                    CheckableConstraintLayout latex = (CheckableConstraintLayout) getRongExtension().getInputPanel().getRootView().findViewById(R.id.formula_latex);
                    CheckableConstraintLayout picture = (CheckableConstraintLayout) getRongExtension().getInputPanel().getRootView().findViewById(R.id.formula_picture);
                    latex.setChecked(recognitionType == 1);
                    picture.setChecked(recognitionType == 2);
                    latex.setOnClickListener(v -> {
                        latex.setChecked(true);
                        picture.setChecked(false);
                        recognitionType = 1;
                    });
                    picture.setOnClickListener(v -> {
                        latex.setChecked(false);
                        picture.setChecked(true);
                        recognitionType = 2;
                    });

                }
            }
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears shared state so later formula-mode checks and dot events don't act on a closed
        // chat, and removes the global click listener installed in setListener.
        id = null;
        MyApplication.runConversationFlag = false;
        EventBus.getDefault().unregister(this);
        IMCenter.setConversationClickListener(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the member-picker request started from the mention listener; the picked id and
        // name become a mention in the input.
        if (requestCode == 9999 && resultCode == Activity.RESULT_OK) {
            String sendName = data.getStringExtra("name");
            String sendId = data.getStringExtra("id");
            UserInfo userInfo = new UserInfo(sendId, sendName, null);
            RongMentionManager.getInstance().mentionMember(userInfo);
        }
    }

    /**
     * Builds the title from the recent-contacts cache: the cached name plus "(n)" when the count
     * is above 1. If the id is missing, the count suffix is cleared but the current name is kept.
     */
    private void setMyTitle() {
        if (TemporaryEntity.getInstance().getMapRecentContact().containsKey(id)) {
            MessageGroupInfoBean.DataBean dataBean = TemporaryEntity.getInstance().getMapRecentContact().get(id);
            name = dataBean.getName();
            MessageGroupInfoBean.UserInfoBean userInfoBean = dataBean.getUserInfo();
            Integer msgNum;
            if (userInfoBean != null) {
                msgNum = userInfoBean.getMsgNum();
                if (msgNum != null && msgNum > 1) {
                    groupPeoplenum = "(" + msgNum + ")";
                } else {
                    groupPeoplenum = "";
                }
            }
        } else {
            groupPeoplenum = "";
        }
        // Example: "Mathematics Group" becomes "Mathematic..." before the count suffix is added.
        if (!TextUtils.isEmpty(name) && name.length() > 10) {
            name = name.substring(0, 10) + "...";
        }
        setTitle(name + groupPeoplenum);
    }
}
