/*
 * Acts as the process-wide Application object. At startup it sets up crash handling, a
 * network-change receiver, the pen communication agent and the Room DAOs, and, once privacy
 * consent is stored, the chat, push, analytics and share SDKs. It is also the pen signal listener:
 * connection callbacks update mDeviceConnected and mListPen and are reposted on EventBus, and each
 * live dot is filtered by the static run*, scan and seal flags, stored through dotDao and posted
 * as a sticky ReceiveDot event. Activity lifecycle callbacks reconnect the remembered pen when an
 * activity starts and drop the link when the app leaves the foreground. A main-thread handler runs
 * the delayed work: login toasts, write-popup timeouts, forced paper uploads and automatic call
 * hang-up.
 */
package cn.selritor.notepad.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.LoginActivity;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.activity.WebActivity;
import cn.selritor.notepad.bean.QRBean;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.bean.EventPentBean;
import cn.selritor.notepad.bean.MessageGroupInfoBean;
import cn.selritor.notepad.bean.MessageNTFBean;
import cn.selritor.notepad.bean.PenBean;
import cn.selritor.notepad.bean.UserGroupBean;
import cn.selritor.notepad.bean.UserInfoBean;
import cn.selritor.notepad.book.BookPointDBRebuildUtil;
import cn.selritor.notepad.book.PaperPointDBRebuildUtil;
import cn.selritor.notepad.book.PaperPointTeacherDBRebuildUtil;
import cn.selritor.notepad.broadcast.NetWorkBroadCastReceiver;
import cn.selritor.notepad.common.ICallBack;
import cn.selritor.notepad.data.FileManager;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.helper.CrashHelper;
import cn.selritor.notepad.message.AdminGroupInvitationMessage;
import cn.selritor.notepad.message.BubbleCountsMessage;
import cn.selritor.notepad.message.BuyNoticeMessage;
import cn.selritor.notepad.message.BuyNoticeMessageProvider;
import cn.selritor.notepad.message.CalendarMessage;
import cn.selritor.notepad.message.CalendarMessageProvider;
import cn.selritor.notepad.message.CommandMessageMessage;
import cn.selritor.notepad.message.CustomConversationProvider;
import cn.selritor.notepad.message.CustomNtfMessageItemProvider;
import cn.selritor.notepad.message.ErrorBookMessage;
import cn.selritor.notepad.message.ErrorBookMessageProvider;
import cn.selritor.notepad.message.FormulaMessage;
import cn.selritor.notepad.message.FormulaMessageProvider;
import cn.selritor.notepad.message.GroupInvitationMessage;
import cn.selritor.notepad.message.GroupSystemInvitationMessage;
import cn.selritor.notepad.message.GroupSystemInvitationMessageProvider;
import cn.selritor.notepad.message.ImageVoiceMessage;
import cn.selritor.notepad.message.ImageVoiceMessageProvider;
import cn.selritor.notepad.message.LiveMessage;
import cn.selritor.notepad.message.LiveMessageProvider;
import cn.selritor.notepad.message.ServeNoticeMessage;
import cn.selritor.notepad.message.TopicAnswerMessage;
import cn.selritor.notepad.message.TopicAnswerMessageProvider;
import cn.selritor.notepad.message.TopicCorrectingMessage;
import cn.selritor.notepad.message.TopicCorrectingMessageProvider;
import cn.selritor.notepad.message.TopicMessage;
import cn.selritor.notepad.message.TopicMessageProvider;
import cn.selritor.notepad.message.WorkImageMessage;
import cn.selritor.notepad.message.WorkImageMessageProvider;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;
import cn.selritor.notepad.plugin.MyExtensionConfig;
import cn.selritor.notepad.popup.KickedPopup;
import cn.selritor.notepad.room.AppDatabase;
import cn.selritor.notepad.room.BookLibrary;
import cn.selritor.notepad.room.DrawDotDao;
import cn.selritor.notepad.room.MyBook;
import cn.selritor.notepad.room.PaperDotDao;
import cn.selritor.notepad.service.CreateNoteService;
import cn.selritor.notepad.util.ActivityManager;
import cn.selritor.notepad.util.ActivityRunUtil;
import cn.selritor.notepad.util.Events;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.HLog;
import cn.selritor.notepad.util.NumberUtil;
import cn.selritor.notepad.util.QRCodeHelper;
import cn.selritor.notepad.util.SharedUtils.SharedPreferenceUtils;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.Utils;
import cn.selritor.notepad.util.WindowUtil;
import cn.selritor.notepad.widget.ImageViewWithText;
import cn.selritor.notepad.widget.broadcast.LocalBroadcastUtil;
import cn.selritor.notepad.widget.chat.CustomClickActions;
import cn.selritor.notepad.widget.chat.CustomNotificationInterceptor;
import cn.selritor.notepad.widget.pop.SimpleXPopupCallback;
import cn.selritor.notepad.widget.pop.WriteAnimPop;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tqltech.tqlpencomm.BLEException;
import com.tqltech.tqlpencomm.PenCommAgent;
import com.tqltech.tqlpencomm.bean.Dot;
import com.tqltech.tqlpencomm.bean.ElementCode;
import com.tqltech.tqlpencomm.bean.PenStatus;
import com.tqltech.tqlpencomm.listener.TQLPenSignal;
import com.tqltech.tqlpencomm.pen.PenUtils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import io.rong.calllib.RongCallClient;
import io.rong.imkit.GlideKitImageEngine;
import io.rong.imkit.IMCenter;
import io.rong.imkit.MessageItemLongClickAction;
import io.rong.imkit.MessageItemLongClickActionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.conversation.extension.component.moreaction.IClickActions;
import io.rong.imkit.conversation.messgelist.provider.InformationNotificationMessageItemProvider;
import io.rong.imkit.conversationlist.provider.PrivateConversationProvider;
import io.rong.imkit.feature.forward.ForwardClickActions;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message.ReceivedStatus;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.scilab.forge.jlatexmath.core.AjLatexMath;

/**
 * Holds the single Application instance, which getInstance returns once onCreate has run. It
 * implements TQLPenSignal, so PenCommAgent reports every pen event to this object.
 */
public class MyApplication extends Application implements TQLPenSignal {

    /**
     * Stays null until onCreate assigns it, so getInstance must not be called from
     * attachBaseContext or earlier.
     */
    private static MyApplication instance;
    /**
     * Along with the volatile run*, scanFlag and sealFlag fields below, this flag is set outside
     * this class and read in onReceiveDot. There they decide whether a live dot is dropped, only
     * forwarded, or stored and forwarded.
     */
    public static boolean isUploadData;
    public static volatile boolean runAssistSeearchFlag;
    public static volatile boolean runConversationFlag;
    public static volatile boolean runDrawFlag;
    public static volatile boolean runReplyFlag;
    public static volatile boolean runVoideDrawFlag;
    /**
     * While true, onReceiveDot drops every dot before any other check.
     */
    public static volatile boolean scanFlag;
    /**
     * While true, dots are still posted as ReceiveDot events but are not written to dotDao.
     */
    public static volatile boolean sealFlag;
    /**
     * Static, and written by deviceConnect and by the reconnect in onActivityStarted before
     * connect is called. onConnected reads it to remember the last pen name.
     */
    public static String mDeviceName;
    /**
     * Stays null if PenCommAgent.GetInstance throws in initSdk.
     */
    public PenCommAgent mPenAgent;
    /**
     * Address of the pen currently being connected. It is set before connect because onConnected
     * stores it as the last MAC and as currentPenId.
     */
    private String mDeviceAddress;
    /**
     * Set true only by onConnected, or by deviceConnect when the agent already reports the id as
     * connected. onDisconnected, onConnectFailed and deviceDisConnect clear it.
     */
    private boolean mDeviceConnected;
    private final String TAG = MyApplication.class.getSimpleName();
    /**
     * Stays -1 until onReceivePenDotType maps the pen's dot type to a 12 or 16 grid.
     */
    private int mPointType = -1;
    /**
     * After onConnected it holds only the connected pen, and disconnects clear it.
     * removeUnConnectedDevice may swap in a new list, so callers should not keep the reference.
     */
    public List<PenBean> mListPen = new ArrayList<>();
    /**
     * Set to the pen address in onConnected. getConnectedPen matches list entries against it.
     */
    public String currentPenId;

    /**
     * Returns the instance stored in onCreate, or null before that.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned first so that code reached from initSdk, such as the network receiver or SDK
        // callbacks, can already use getInstance.
        instance = this;
        // Runs before the lifecycle callbacks are registered, so mPenAgent is ready by the time
        // onActivityStarted tries to reconnect.
        initSdk();
        initActivityLifeCycle();
        // Reads the paper dot count synchronously on the main thread during startup.
        initDataBase();
    }

    /**
     * Pins the font scale to 1 so the system font-size setting does not enlarge sp-sized text.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // updateConfiguration is called only when the scale differs. For example, a scale of 1.15
        // is reset to 1 once, and later calls see 1 and skip the update.
        if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            if (configuration != null) {
                if (configuration.fontScale != 1) {
                    configuration.fontScale = 1;
                    resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                }
            }
        }
        return resources;
    }

    /**
     * Caches the two DAOs from the AppDatabase singleton and seeds paperCountCache with the stored
     * paper dot count. dealWritePaper increments that counter and the upload callbacks reset it to
     * 0.
     */
    private void initDataBase() {
        dotDao = AppDatabase.getInstance().drawDotDao();
        paperDao = AppDatabase.getInstance().paperDotDao();
        // The seed matters because the first upload call after startup passes this count, which
        // includes dots left from an earlier run.
        paperCountCache = paperDao.getCount();
    }

    private void initSdk() {
        // 初始化Latex渲染view
        AjLatexMath.init(this);
        // Crash handling is installed before the other SDKs, so failures during their setup are
        // caught as well.
        new CrashHelper().init(this);
        // Must be initialised before any LocalBroadcastUtil.sendBroadcast, including the
        // offline-download callbacks from the pen agent.
        LocalBroadcastUtil.init(this);
        // Listens for Wi-Fi network state and connectivity changes.
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        NetWorkBroadCastReceiver receiver = new NetWorkBroadCastReceiver();
        // Registered on the application context with no matching unregister, so the receiver stays
        // active for the life of the process.
        registerReceiver(receiver, filter);
        // Any exception from getting the agent is only printed. Later pen calls then run against a
        // null mPenAgent.
        try {
            mPenAgent = PenCommAgent.GetInstance(this);
            mPenAgent.setTQLPenSignalListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without stored privacy consent, no chat, push, analytics or share setup happens here.
        // initRongSdk is public and has to be called separately for that setup to run.
        if (SharedPreferenceUtils.isAgreePrivacy(this)) {
            initRongSdk();
        }
    }

    /**
     * Number of paper dots written since the last successful upload. It is passed to the upload
     * utilities as the current cache count.
     */
    private int paperCountCache;
    private DrawDotDao dotDao;
    private PaperDotDao paperDao;

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Glide's memory cache is cleared only at TRIM_MEMORY_MODERATE or more severe levels, which
     * have higher values. Lighter trim levels keep the cache.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (level >= TRIM_MEMORY_MODERATE) {
            Glide.get(this).clearMemory();
        }
    }

    /**
     * MultiDex must be installed here, before onCreate runs and loads classes from secondary dex
     * files.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Sets up push, the chat kit and its UI hooks, analytics and share configuration, and then the
     * message types and listeners in initRongCloud.
     */
    public void initRongSdk() {
        // Application.onCreate runs in every process of the app, so this guard keeps the SDK setup
        // to the main process.
        if (!Utils.inMainProcess()) {
            return;
        }
        //设置push配置
        PushConfig config = new PushConfig.Builder()
                .enableHWPush(true)
                .enableMiPush("YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY")
                .enableOppoPush("YOUR_OPPO_PUSH_APP_KEY", "YOUR_OPPO_PUSH_APP_SECRET")
                .enableVivoPush(true)
                .build();
        // The push configuration is applied before RongIM.init so the init can use it.
        RongPushClient.setPushConfig(config);
        RongIM.init(this, "YOUR_RONG_APP_KEY", true);
        // Wraps the default image engine so conversation portraits of the fixed robot ids use
        // bundled raw images and are drawn round.
        RongConfigCenter.featureConfig().setKitImageEngine(new GlideKitImageEngine() {
            @Override
            public void loadConversationPortrait(Context context, String url, ImageView imageView, io.rong.imlib.model.Message message) {
                // The default load starts first. The Glide requests below target the same view,
                // and Glide clears the earlier request on that target before starting the new one.
                super.loadConversationPortrait(context, url, imageView, message);
                String senderUserId = message.getSenderUserId();
                if (Utils.isRobot(senderUserId)) {
                    switch (NumberUtil.parseInt(senderUserId)) {
                        case 666666 -> url = "android.resource://" + getPackageName() + "/raw/robot";
                        case 888888 -> url = "android.resource://" + getPackageName() + "/raw/robot2";
                        case 999999 -> url = "android.resource://" + getPackageName() + "/raw/robot3";
                        case 999999999 -> url = "android.resource://" + getPackageName() + "/raw/robot4";
                    }
                }
                // An ImageViewWithText is loaded at the fixed sw_40dp size. The listener paints
                // the avatar as the view's background, or on failure shows a blue circle with the
                // sender's cached name.
                if (imageView instanceof ImageViewWithText) {
                    ImageViewWithText img = (ImageViewWithText) imageView;
                    RequestBuilder<Drawable> requestBuilder = Glide.with(img)
                            .load(url)
                            .override(getResources().getDimensionPixelSize(R.dimen.sw_40dp));
                    // The listener is added before apply and into, so it sees this request's
                    // outcome.
                    requestBuilder.addListener(new RequestListener<>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            img.setBackgroundResource(R.drawable.shape_solid_blue_circle);
                            UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(senderUserId);
                            if (userInfo != null) {
                                img.setText(userInfo.getName());
                            }
                            // Returning false lets Glide go on with its normal failure handling
                            // for the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The drawable is also set as the background; returning false still
                            // lets Glide place it into the view itself.
                            img.setBackground(resource);
                            return false;
                        }
                    }).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img);

                } else {
                    // A plain ImageView shows the blue circle shape as both placeholder and error
                    // image.
                    RequestBuilder<Drawable> requestBuilder = Glide.with(imageView)
                            .load(url)
                            .placeholder(R.drawable.shape_solid_blue_circle)
                            .error(R.drawable.shape_solid_blue_circle);
                    requestBuilder.apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
                }
            }
        });

        // 移除 转发 功能
        List<IClickActions> moreClickActions = RongConfigCenter.conversationConfig().getMoreClickActions();
        // Removes the first ForwardClickActions entry from the conversation's more-actions list.
        for (IClickActions actions : moreClickActions) {
            if (actions instanceof ForwardClickActions) {
                // Removing inside a for-each loop is only allowed because the loop breaks right
                // after. Continuing to iterate would throw ConcurrentModificationException.
                moreClickActions.remove(actions);
                break;
            }
        }

        // 扩展 长按 功能
        MessageItemLongClickActionManager.getInstance().addMessageItemLongClickAction(new MessageItemLongClickAction.Builder()
                .title(getString(R.string.recognizer_qr_code))
                .priority(100)
                .showFilter(message -> message.getContent() instanceof ImageMessage)
                .actionListener((context, message) -> {
                    // Re-checks the content type even though the show filter already limits the
                    // action to image messages. It returns true to mark the long press as handled,
                    // or false for other content.
                    if (message.getContent() instanceof ImageMessage) {
                        ImageMessage content = (ImageMessage) message.getContent();
                        // Downloads the image from its media url through the application context,
                        // so the load does not depend on the long-pressed view's lifecycle.
                        Glide.with(getApplicationContext()).asBitmap().load(content.getMediaUrl()).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // QR recognition runs asynchronously once the bitmap arrives,
                                // using the context from the long press.
                                QRCodeHelper.recognizerQRCode(context, resource);
                            }
                        });
                        return true;
                    }
                    return false;
                })
                .build()
        );

        // 会话 添加 扩展功能
        RongConfigCenter.conversationConfig().addMoreClickAction(0, new CustomClickActions());
        // 替换会话页面
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, MainActivity.class);
        // 自定义WebActivity
        RouteUtils.registerActivity(RouteUtils.RongActivityType.RongWebViewActivity, WebActivity.class);
        // Applies the custom input-extension configuration to the conversation input area.
        RongExtensionManager.getInstance().setExtensionConfig(new MyExtensionConfig());
        // 初始化友盟SDK
        UMConfigure.preInit(getApplicationContext(), "YOUR_UMENG_APP_KEY", "Umeng");
        // preInit comes before init, and both use the same key and channel.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        // 配置微信SDK参数
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        // The share SDK uses this FileProvider authority to hand files over, so it has to match a
        // provider declared in the manifest.
        PlatformConfig.setWXFileProvider("cn.selritor.notepad.fileprovider");
        // Runs last because it registers listeners, message types and providers on the already
        // initialised chat client.
        initRongCloud();
    }

    /**
     * Registers custom message types and their item providers, user-info resolution, preset robot
     * profiles and the global receive listener.
     */
    private void initRongCloud() {
        // The only status that triggers anything is being kicked offline by another client, which
        // logs out and shows the kicked popup.
        RongIM.setConnectionStatusListener(status -> {
            if (status == RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) showKickedPopup();
        });
        // Sixteen custom content classes are registered so that incoming messages with their
        // object names deserialize into these types.
        List<Class<? extends MessageContent>> msgList = new ArrayList<>();
        msgList.add(TopicMessage.class);
        msgList.add(TopicAnswerMessage.class);
        msgList.add(TopicCorrectingMessage.class);
        msgList.add(CalendarMessage.class);
        msgList.add(WorkImageMessage.class);
        msgList.add(ImageVoiceMessage.class);
        msgList.add(CommandMessageMessage.class);
        msgList.add(BubbleCountsMessage.class);
        msgList.add(GroupInvitationMessage.class);
        msgList.add(LiveMessage.class);
        msgList.add(FormulaMessage.class);
        msgList.add(ErrorBookMessage.class);
        msgList.add(ServeNoticeMessage.class);
        msgList.add(BuyNoticeMessage.class);
        msgList.add(GroupSystemInvitationMessage.class);
        msgList.add(AdminGroupInvitationMessage.class);
        // Registration has to happen before messages arrive, or they cannot be decoded into the
        // custom classes.
        RongIMClient.registerMessageType(msgList);

        // Eleven of the registered types get a custom item provider here. CommandMessage,
        // BubbleCounts, GroupInvitation, ServeNotice and AdminGroupInvitation get none in this
        // method.
        RongConfigCenter.conversationConfig().addMessageProvider(new TopicMessageProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new TopicAnswerMessageProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new TopicCorrectingMessageProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new CalendarMessageProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new WorkImageMessageProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new ImageVoiceMessageProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new BuyNoticeMessageProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new GroupSystemInvitationMessageProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new LiveMessageProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new FormulaMessageProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new ErrorBookMessageProvider());
        // Swaps in custom providers for private conversation list items and for information
        // notification message items.
        RongConfigCenter.conversationListConfig().getProviderManager().replaceProvider(PrivateConversationProvider.class, new CustomConversationProvider());
        RongConfigCenter.conversationConfig().replaceMessageProvider(InformationNotificationMessageItemProvider.class, new CustomNtfMessageItemProvider());
        // Read receipts are turned off for conversations.
        RongConfigCenter.conversationConfig().setEnableReadReceipt(false);
        // Every chat notification passes through CustomNotificationInterceptor before it is shown.
        RongConfigCenter.notificationConfig().setInterceptor(new CustomNotificationInterceptor());
        // Always returns null, so the SDK has no profile at first. getCollectInfo later fills the
        // cache asynchronously under the full targetId.
        RongUserInfoManager.getInstance().setUserInfoProvider(targetId -> {
            String userId;
            // Only the part before the first underscore is sent to the server. For example,
            // "123_45" is looked up as "123" but cached as "123_45".
            if (targetId.contains("_")) {
                userId = targetId.split("_")[0];
            } else {
                userId = targetId;
            }
            // The system user id never triggers a server lookup.
            if ("RONG_SYSTEM_USER".equals(userId)) {
                return null;
            }
            // realId is used for the request, and the original targetId is used as the cache key.
            getCollectInfo(userId, targetId);
            return null;
        }, true);

        // Seeds the cache for the four fixed robot ids with bundled raw images, matching the
        // portrait switch in the image engine above.
        UserInfo userInfo = new UserInfo("666666", "系统通知", Uri.parse("android.resource://" + getPackageName() + "/raw/robot"));
        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);

        UserInfo collectInfo = new UserInfo("888888", "错题本", Uri.parse("android.resource://" + getPackageName() + "/raw/robot2"));
        RongUserInfoManager.getInstance().refreshUserInfoCache(collectInfo);

        UserInfo collectInfo2 = new UserInfo("999999", "公式机器人", Uri.parse("android.resource://" + getPackageName() + "/raw/robot3"));
        RongUserInfoManager.getInstance().refreshUserInfoCache(collectInfo2);

        UserInfo collectInfo3 = new UserInfo("999999999", "自助错题", Uri.parse("android.resource://" + getPackageName() + "/raw/robot4"));
        RongUserInfoManager.getInstance().refreshUserInfoCache(collectInfo3);

        // Handles every received message: it logs the message and translates it into EventBus
        // events or local broadcasts based on its object name.
        IMCenter.getInstance().addOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {

            @Override
            public boolean onReceived(io.rong.imlib.model.Message msg, int left, boolean hasPackage, boolean offline) {
                // Logging is wrapped in try because reading the received status or serializing the
                // message can throw. The catch logs a shorter line instead.
                try {
                    String offlineMessage = "";
                    // Offline messages are labelled by whether their received status reports them
                    // as retrieved.
                    if (offline) {
                        ReceivedStatus receivedStatus = msg.getReceivedStatus();
                        boolean retrieved = receivedStatus.isRetrieved();
                        offlineMessage = retrieved ? "补偿" : "离线";
                    }
                    HLog.e(TAG + " : onReceived : " + left + "收到" + offlineMessage + "消息：" + msg.getObjectName() + " extra:" + GsonUtil.toJson(msg));
                } catch (Exception e) {
                    HLog.e(TAG + " : onReceived : " + left + "收到消息");
                }
                // Information notifications only trigger a friend-list refresh when their extra
                // equals "helloExtra". Exceptions there are swallowed.
                if ("RC:InfoNtf".equals(msg.getObjectName())) {
                    try {
                        // A message whose content is null throws here, and the empty catch absorbs
                        // it.
                        if ("helloExtra".equals(msg.getContent().getExtra())) {
                            EventBus.getDefault().post(new EventBean(EventBean.CODE_REFRESH_FRIEND));
                        }
                    } catch (Exception ignored) {

                    }
                } else if ("RZ:CommandMessageNtf".equals(msg.getObjectName())) {
                    // The cast assumes this object name always carries CommandMessageMessage
                    // content. Its inner content string is JSON parsed into MessageNTFBean.
                    MessageNTFBean messageNTFBean = GsonUtil.fromJson(((CommandMessageMessage) msg.getContent()).getContent(), MessageNTFBean.class);
                    // Unparseable JSON or an empty extra ends handling here with false, and no
                    // event is posted.
                    if (messageNTFBean == null || TextUtils.isEmpty(messageNTFBean.getExtra())) {
                        return false;
                    }
                    String extra = messageNTFBean.getExtra();
                    // Extras not listed below are ignored.
                    switch (extra) {
                        // Refreshes both the contact list and the friend list.
                        case "beyExtra" -> {
                            String groupId = messageNTFBean.getGroupId();
                            EventBus.getDefault().post(new EventBean(EventBean.CODE_REFRESH_CONTACT_LIST));
                            EventBus.getDefault().post(new EventBean(EventBean.CODE_REFRESH_FRIEND));
                        }
                        // Posts the new group's name and id for subscribers that show the added
                        // team.
                        case "welcomeJoinGroup" -> {
                            EventBus.getDefault().post(new Events.ReceiveAddTeam(messageNTFBean.getGroupName(), messageNTFBean.getGroupId()));
                        }
                        case "leaveGroup" -> {
                            Events.ReceiveDeleteGroup event = new Events.ReceiveDeleteGroup();
                            UserGroupBean groupBean = new UserGroupBean();
                            // The group id must be numeric text, because Long.parseLong throws on
                            // anything else.
                            groupBean.setId(Long.parseLong(messageNTFBean.getGroupId()));
                            event.setGroupBean(groupBean);
                            // switchTeam is true when the removed group is the user's current
                            // group.
                            event.setSwitchTeam(TextUtils.equals(messageNTFBean.getGroupId(), UserManager.getCurrentGroupId()));
                            EventBus.getDefault().post(event);
                        }
                        case "groupNumEdit" -> {
                            String groupId = messageNTFBean.getGroupId();
                            EventBus.getDefault().post(new EventBean(EventBean.CODE_REFRESH_CONTACT_LIST));
                            EventBus.getDefault().post(new EventBean(EventBean.CODE_REFRESH_FRIEND));
                            // Updates the unread count on the cached recent contact, when there is
                            // one, before posting ReceiveGroupNum with the raw message text.
                            MessageGroupInfoBean.DataBean contact = TemporaryEntity.getInstance().getMapRecentContact(groupId);
                            if (contact != null) {
                                // An empty message gives 0; otherwise "5" becomes 5. Non-numeric
                                // text makes parseInt throw.
                                Integer msgNum = 0;
                                String message = messageNTFBean.getMessage();
                                if (!TextUtils.isEmpty(message)) {
                                    msgNum = Integer.parseInt(message);
                                }
                                contact.getUserInfo().setMsgNum(msgNum);
                            }
                            EventBus.getDefault().post(new Events.ReceiveGroupNum(messageNTFBean.getMessage(), groupId));
                        }
                        case "groupNickNameEdit" -> {
                            // Here the message field holds a user id. That member's info is
                            // fetched for the group, and the returned user name becomes their
                            // cached group nickname.
                            getGroupUserInfo(messageNTFBean.getGroupId(), messageNTFBean.getMessage(), new IResponseView<UserInfoBean>() {
                                @Override
                                public void onSuccess(UserInfoBean userInfoBean) {
                                    // A null response or null data leaves the cache untouched and
                                    // posts nothing.
                                    if (userInfoBean == null || userInfoBean.getData() == null) {
                                        return;
                                    }
                                    // 更新用户群名片缓存
                                    GroupUserInfo groupUserInfo = new GroupUserInfo(messageNTFBean.getGroupId(), messageNTFBean.getMessage(), userInfoBean.getData().getUserName());
                                    // The nickname refresh event is posted only after the cache
                                    // has been updated.
                                    RongUserInfoManager.getInstance().refreshGroupUserInfoCache(groupUserInfo);
                                    EventBus.getDefault().post(new EventBean(EventBean.CODE_REFRESH_GROUP_USER_NICK_NAME));
                                }

                                @Override
                                public void onFailure(String code, String msg) {
                                    super.onFailure(code, msg);
                                }
                            });
                        }
                        // A shared book only triggers a refresh of the user's book list.
                        case "bookShare" -> {
                            EventBus.getDefault().post(new EventBean(EventBean.CODE_REFRESH_MY_BOOK));
                        }
                        // Schedule messages are passed on as a local broadcast, not an EventBus
                        // event.
                        case "sendSchedule" -> {
                            LocalBroadcastUtil.sendBroadcast("CODE_CALENDAR_MESSAGE");
                        }
                    }
                } else if ("RZ:RZGroupInvitation".equals(msg.getObjectName())) {
                    // The content goes through a JSON round trip to copy its fields into the
                    // event's own Content class.
                    Events.ReceiveInvitationMsg.Content content = GsonUtil.fromJson(GsonUtil.toJson(msg.getContent()), Events.ReceiveInvitationMsg.Content.class);
                    EventBus.getDefault().post(new Events.ReceiveInvitationMsg(content));
                } else if ("RZ:RZAdminGroupInvitation".equals(msg.getObjectName())) {
                    Events.ReceiveAdminInvitationMsg.Content content = GsonUtil.fromJson(GsonUtil.toJson(msg.getContent()), Events.ReceiveAdminInvitationMsg.Content.class);
                    EventBus.getDefault().post(new Events.ReceiveAdminInvitationMsg(content));
                } else if ("RZ:RZBubbleCount".equals(msg.getObjectName())) {
                    // Bubble counts arriving offline are skipped, so only live ones post the
                    // unread-message event.
                    if (offline) {
                        return false;
                    }
                    EventBus.getDefault().post(new EventBean(EventBean.CODE_UNREAD_MSG));
                } else {
                    // Any other object name, including every custom message type, refreshes the
                    // contact list.
                    EventBus.getDefault().post(new EventBean(EventBean.CODE_REFRESH_CONTACT_LIST));
                }
                // Every path through this listener returns false.
                return false;
            }
        });
    }

    /**
     * Fetches the profile by realId and caches it under userId. That way the entry matches the id
     * the SDK asked the provider for.
     */
    private void getCollectInfo(String realId, String userId) {
        getUserInfo(realId, new IResponseView<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfo) {
                // A null response or null data leaves the SDK without a profile for this id.
                if (userInfo == null || userInfo.getData() == null) return;
                // The cached profile uses the server's display name and icon url.
                UserInfo info = new UserInfo(userId, userInfo.getData().getName(), Uri.parse(userInfo.getData().getUserIcon()));
                RongUserInfoManager.getInstance().refreshUserInfoCache(info);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        });
    }

    /**
     * Sends userId as a JSON POST to the app API base and hands the UserInfoBean response to the
     * given callback.
     */
    private void getUserInfo(String id, IResponseView iResponseView) {
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_USER_INFO_BY_ID)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("userId", id)
                .setOnResponseClass(UserInfoBean.class)
                .setOnResponse(iResponseView)
                .request();
    }

    /**
     * Same request shape as getUserInfo, with both groupId and userId sent to the group-member
     * endpoint.
     */
    private void getGroupUserInfo(String groupId, String userId, IResponseView iResponseView) {
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_GROUP_USER_INFO_BY_ID)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .addParams("userId", userId)
                .setOnResponseClass(UserInfoBean.class)
                .setOnResponse(iResponseView)
                .request();
    }


    /**
     * Logs out of the chat first. When there is a current activity, it wipes local user data and
     * shows a popup that leads back to login.
     */
    public void showKickedPopup() {
        // The chat logout happens even when there is no activity to show the popup on.
        RongIM.getInstance().logout();
        Activity mActivity = ActivityManager.getInstance().currentActivity();
        // With no current activity, the method returns before the local data is cleared.
        if (mActivity == null) return;
        // User data, files, the database and both contact maps are cleared before the popup
        // appears, so they are gone even if the popup is never confirmed.
        UserManager.cleanUser();
        FileManager.cleanFile();
        AppDatabase.getInstance().clear();
        TemporaryEntity.getInstance().clearMapContact();
        TemporaryEntity.getInstance().clearMapRecentContact();
        // The popup shows with no navigation bar, and its button is the only exit path defined
        // here.
        new XPopup.Builder(mActivity)
                .hasNavigationBar(false)
                .asCustom(new KickedPopup(mActivity).setClickListener(() -> {
                    // Opens login, finishes the current activity and then posts CODE_KICKED so
                    // other screens can close.
                    LoginActivity.startActivity(mActivity);
                    mActivity.finish();
                    EventBus.getDefault().post(new EventBean(EventBean.CODE_KICKED));
                }))
                .show();
    }

    /**
     * Registers lifecycle callbacks that track the resumed activity and keep the pen link tied to
     * the foreground.
     */
    private void initActivityLifeCycle() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Runs on every activity start while no pen is connected. When a last MAC is
                // remembered, it restores the address and name before connecting, because
                // onConnected stores both.
                if (!MyApplication.this.isDeviceConnected()) {
                    String lastMac = TemporaryEntity.getInstance().getLastMac();
                    if (!TextUtils.isEmpty(lastMac)) {
                        mDeviceAddress = lastMac;
                        MyApplication.mDeviceName = TemporaryEntity.getInstance().getLastPenName();
                        mPenAgent.connect(lastMac);
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // ActivityManager's current activity, used by showKickedPopup and the handler, is
                // updated on each resume.
                ActivityManager.getInstance().pushActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                /**当应用切换到后台时切断笔的连接*/
                String lastMac = TemporaryEntity.getInstance().getLastMac();
                if (!TextUtils.isEmpty(lastMac)) {
                    // Disconnects only when the remembered pen is connected and the app is no
                    // longer in the foreground. The last MAC is kept, so the next activity start
                    // reconnects.
                    if (mPenAgent.isConnect(lastMac) && !ActivityRunUtil.isAppOnForeground(getApplicationContext())) {
                        mPenAgent.disconnect(lastMac);
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * 是否连接笔
     */
    public boolean isDeviceConnected() {
        // Returns the cached flag and does not query the agent.
        return mDeviceConnected;
    }

    /**
     * 获取当前笔的规格
     */
    public int getPointType() {
        // Returns 12, 16, or -1 when the dot type is not yet known or not recognised.
        return mPointType;
    }

    /**
     * Non-null only between the write popup's onShow and onDismiss. The handler and dealWritePaper
     * check it before use.
     */
    public static WriteAnimPop writeAnimPop;
    /**
     * Set while the popup is being built, so a second dot arriving before onShow does not create
     * another popup.
     */
    public static boolean isWritePopCreating = false;

    /**
     * Marks the pen as connected, remembers its MAC and name for later reconnects, and rebuilds
     * mListPen with this single pen.
     */
    @Override
    public void onConnected() {
        mDeviceConnected = true;
        // mDeviceAddress and mDeviceName must be set by deviceConnect or onActivityStarted before
        // this callback, or null or stale values are stored.
        TemporaryEntity.getInstance().setLastMac(mDeviceAddress);
        TemporaryEntity.getInstance().setLastPenName(mDeviceName);
        // The list is cleared first, so it always holds exactly the connected pen afterwards.
        mListPen.clear();
        currentPenId = mDeviceAddress;
        PenBean penBean = new PenBean(mDeviceAddress, mDeviceName);
        penBean.setConnect(true);
        mListPen.add(penBean);
        EventBus.getDefault().post(new EventPentBean(true));
        HLog.e("连接成功");
    }

    @Override
    public void onDisconnected() {
        // The remembered MAC is not cleared here, so onActivityStarted keeps trying to reconnect.
        mDeviceConnected = false;
        mListPen.clear();
        EventBus.getDefault().post(new EventPentBean(false));
        HLog.e("断开成功");
    }

    @Override
    public void onConnectFailed() {
        // A failed connect is handled the same way as a disconnect.
        onDisconnected();
        HLog.e("连接失败");
    }

    @Override
    public void onReceiveDot(Dot dot) {
        // Dots are dropped while scanning or while the app is in the background.
        if (scanFlag || !ActivityRunUtil.isAppOnForeground(this))
            return;
        // Without a chat token, writing is blocked. The first such dot posts message 1, which
        // toasts and schedules message 2 two seconds later to set isWrite back to true, so at most
        // one toast shows per two-second window.
        if (TextUtils.isEmpty(UserManager.getRongToken())) {
            if (isWrite) {
                isWrite = false;
                // isWrite is cleared before the message is sent, so further dots in the window
                // only return.
                handler.sendEmptyMessage(1);
            }
            return;
        }
        // A logged-in dot re-arms the login toast for a later logout.
        isWrite = true;
        // Dots on a book and page marked as unsupported show a toast on the main thread and are
        // dropped.
        if (AppDatabase.getInstance().bookLibraryDao().notSupportedBook(dot.BookID, dot.PageID)){
            new Handler(getMainLooper()).post(() -> {
                ToastUtil.showToast(getString(R.string.book_not_supported));
            });
            return;
        }
        // When any run flag or isUploadData is set, no note is opened. Otherwise runDrawFlag is
        // set, which makes later dots skip this block.
        if (runReplyFlag || runConversationFlag || isUploadData || runVoideDrawFlag || runAssistSeearchFlag || runDrawFlag) {

        } else {
            runDrawFlag = true;
            // Maps the dot's book and page to a library entry, then looks for the user's own book
            // by that entry's sBookId.
            BookLibrary bookLibrary = AppDatabase.getInstance().bookLibraryDao().getTargetBookLibrary(dot.BookID, dot.PageID);
            MyBook myBook = AppDatabase.getInstance().myBookDao().getTargetBookWithExerciseId(bookLibrary.sBookId);
            // If the user has no such book, CreateNoteService is started with the entry's QR data
            // to create one.
            if (myBook == null) {
                QRBean qrCodeBean = new Gson().fromJson(bookLibrary.qrCode, QRBean.class);
                Intent startServiceIntent = new Intent(this, CreateNoteService.class)
                        .putExtra("data", qrCodeBean)
                        .putExtra("dotBookID", dot.BookID)
                        .putExtra("dotPageID", dot.PageID)
                        .putExtra("bookId", bookLibrary.sBookId);
                // The service is not started a second time while it is already running.
                if (!WindowUtil.isServiceRunning(this, startServiceIntent.getComponent().getClassName())) {
                    Utils.startService(this, startServiceIntent);
                }
            } else {
                // The page key joins book and page ids with a dot. For example, BookID 3 and
                // PageID 12 give "3.12".
                EventBus.getDefault().post(new Events.NoteSwitchEvent(myBook.sBookId, dot.BookID + "." + dot.PageID));
            }
        }
        // In upload, reply or voice-draw mode, the dot is never stored. Only voice-draw without
        // upload forwards it, so isUploadData alone or runReplyFlag alone drops it.
        if (isUploadData || runReplyFlag || runVoideDrawFlag) {
            if (isUploadData || !runVoideDrawFlag) {

            } else {
                EventBus.getDefault().postSticky(new Events.ReceiveDot(dot));
            }
            return;
        }
        // The dot is stored with the current pen colour unless conversation, seal or assist-search
        // mode is active.
        if (! (runConversationFlag || sealFlag || runAssistSeearchFlag)) {
            dot.setColor(BookPointDBRebuildUtil.currentColor);
            dotDao.insertWrap(dot);
        }
        // postSticky keeps only the latest ReceiveDot, so a subscriber that registers later still
        // receives the most recent dot.
        EventBus.getDefault().postSticky(new Events.ReceiveDot(dot));
    }

    /**
     * Starts true so the first unauthenticated dot triggers the login toast.
     */
    private boolean isWrite = true;
    /**
     * Created with the no-argument Handler constructor while the Application is built on the main
     * thread, so it runs on the main looper.
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message codes: 1 shows the login toast and schedules 2; 2 re-arms the toast; 3
            // dismisses the write popup and forces an upload; 4 stops the animation; 5 hangs up
            // the call.
            if (msg.what == 1) {
                ToastUtil.showToast("请登录后书写");
                // The two-second delay is the window during which further login toasts are
                // suppressed.
                handler.sendEmptyMessageDelayed(2, 2000L);
            } else if (msg.what == 2) {
                isWrite = true;
            } else if (msg.what == 3) {
                // Dismissing triggers onDismiss, which clears writeAnimPop and removes pending
                // messages 3 and 4.
                if (writeAnimPop != null) {
                    writeAnimPop.dismiss();
                }
                // The upload is posted so that it runs after the dismiss. It passes 999 as the
                // count to force an upload whatever paperCountCache holds.
                post(() -> {
                    Activity mActivity = ActivityManager.getInstance().currentActivity();
                    if (mActivity == null) return;
                    if (UserManager.isTeacher()) {
                        // Teachers use the identity-and-upload path. A successful upload resets
                        // the counter in both paths.
                        PaperPointTeacherDBRebuildUtil.identityAndUpload(mActivity, 999, success -> paperCountCache = 0);
                    } else {
                        // Students also save the write icon after a successful forced upload.
                        PaperPointDBRebuildUtil.setCurrentCacheCountAndUpload(mActivity, 999, new ICallBack() {
                            @Override
                            public void onSuccess() {
                                paperCountCache = 0;
                                PaperPointDBRebuildUtil.saveWriteIcon(mActivity);
                            }

                            @Override
                            public void onFail() {

                            }
                        });
                    }
                });
            } else if (msg.what == 4) {
                if (writeAnimPop != null) {
                    writeAnimPop.stopAnimation();
                }
            } else if (msg.what == 5) {
                RongCallClient.getInstance().hangUpCall();
                ToastUtil.showToast(R.string.audio_call_auto_hangup);
            }
        }
    };

    /**
     * Stores a paper dot, shows or extends the write-animation popup and offers the current cached
     * count to the upload utility. Upload success resets the counter.
     */
    private void dealWritePaper(Activity mActivity, Dot dot) {
        paperDao.insertWrap(dot);
        // The counter is incremented after the insert, so the count passed below includes this
        // dot.
        paperCountCache += 1;
        // The popup and timers are touched only on the UI thread, because the pen callbacks that
        // deliver dots may come from another thread.
        mActivity.runOnUiThread(() -> {
            // The first dot creates the popup. Its onShow starts the animation and arms the
            // three-second idle timer (message 3).
            if (writeAnimPop == null && !isWritePopCreating) {
                isWritePopCreating = true;
                new XPopup.Builder(mActivity)
                        .keepScreenOn(true)
                        .setPopupCallback(new SimpleXPopupCallback() {
                            @Override
                            public void onDismiss(BasePopupView popupView) {
                                super.onDismiss(popupView);
                                writeAnimPop = null;
                                isWritePopCreating = false;
                                handler.removeMessages(3);
                                handler.removeMessages(4);
                            }

                            @Override
                            public void onShow(BasePopupView popupView) {
                                super.onShow(popupView);
                                writeAnimPop = (WriteAnimPop) popupView;
                                writeAnimPop.startAnimation();
                                handler.removeMessages(3);
                                handler.removeMessages(4);
                                handler.sendEmptyMessageDelayed(3, 3000L);
                            }
                        })
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .hasNavigationBar(false)
                        .asCustom(new WriteAnimPop(mActivity))
                        .show();
            } else {
                // Pen down or move restarts the three-second idle timer and restarts the animation
                // if it had stopped.
                if (dot.type == Dot.DotType.PEN_DOWN || dot.type == Dot.DotType.PEN_MOVE) {
                    handler.removeMessages(3);
                    handler.removeMessages(4);
                    handler.sendEmptyMessageDelayed(3, 3000L);
                    // While the popup is still being created, writeAnimPop is null and only the
                    // timer is reset.
                    if (writeAnimPop == null || writeAnimPop.isAnimationRunning()) {
                        return;
                    }
                    writeAnimPop.startAnimation();
                } else if (dot.type == Dot.DotType.PEN_UP) {
                    handler.removeMessages(3);
                    handler.removeMessages(4);
                    handler.sendEmptyMessageDelayed(3, 3000L);
                    // Any later down or move removes this pending stop, so the animation keeps
                    // running.
                    handler.sendEmptyMessageDelayed(4, 1000L);
                }
            }
            // Called for every dot. The utilities get the running count, which they can use to
            // decide whether to upload now.
            if (UserManager.isTeacher()) {
                PaperPointTeacherDBRebuildUtil.identityAndUpload(mActivity, paperCountCache, success -> paperCountCache = 0);
            } else {
                PaperPointDBRebuildUtil.setCurrentCacheCountAndUpload(mActivity, paperCountCache, new ICallBack() {
                    @Override
                    public void onSuccess() {
                        paperCountCache = 0;
                    }

                    @Override
                    public void onFail() {

                    }
                });
            }
        });
    }

    @Override
    public void onReceiveOfflineStrokes(Dot dot) {
        HLog.e("onReceiveOfflineStrokes");
        BookPointDBRebuildUtil.receiveOfflineDot(dot);
    }

    @Override
    public void onReceivePresssureValue(int PressureValue, int status) {

    }

    @Override
    public void onOfflineDataList(int offlinePackageNum) {
        HLog.e("onOfflineDataList " + offlinePackageNum);
        // The offline-data broadcast fires only when the pen reports at least one package.
        if (offlinePackageNum > 0) {
            LocalBroadcastUtil.sendBroadcast("CODE_RECEIVE_OFFLINE_DATA");
        }
    }

    @Override
    public void onStartOfflineDownload(boolean result) {
        HLog.e("onStartOfflineDownload");
        // Sent whatever the result flag says, as are the stop and finished broadcasts below.
        LocalBroadcastUtil.sendBroadcast("CODE_OFFLINE_DATA_DOWNLOAD_START");
    }

    @Override
    public void onStopOfflineDownload(boolean result) {
        HLog.e("onStopOfflineDownload");
        LocalBroadcastUtil.sendBroadcast("CODE_OFFLINE_DATA_DOWNLOAD_STOP");
    }

    @Override
    public void onFinishedOfflineDownload(boolean result) {
        HLog.e("onFinishedOfflineDownload");
        LocalBroadcastUtil.sendBroadcast("CODE_OFFLINE_DATA_DOWNLOAD_SUCCESS");
    }

    @Override
    public void onReceiveOfflineProgress(int progress) {
        HLog.e("onReceiveOfflineProgress " + progress);

        // Progress travels as an int extra named "progress" on the broadcast intent.
        LocalBroadcastUtil.sendBroadcast(new Intent("CODE_OFFLINE_DATA_DOWNLOAD_PROGRESS").putExtra("progress", progress));
    }

    @Override
    public void onPenAutoPowerOnSetUpResponse(boolean b) {

    }

    @Override
    public void onPenAutoShutdownSetUpResponse(boolean b) {

    }

    @Override
    public void onPenBeepSetUpResponse(boolean b) {

    }

    @Override
    public void onPenChangeLedColorResponse(boolean b) {

    }

    @Override
    public void onPenContinueOfflineDataTransferResponse(boolean b) {

    }

    @Override
    public void onPenDeleteOfflineDataResponse(boolean b) {

    }

    @Override
    public void onPenDotTypeResponse(boolean b) {

    }

    @Override
    public void onPenFactoryResetSetUpResponse(boolean b) {

    }

    @Override
    public void onPenLedConfigResponse(boolean b) {

    }

    @Override
    public void onPenNameSetupResponse(boolean b) {

    }

    @Override
    public void onPenPauseOfflineDataTransferResponse(boolean b) {

    }

    @Override
    public void onPenSensitivitySetUpResponse(boolean b) {

    }

    @Override
    public void onPenTimetickSetupResponse(boolean b) {

    }

    @Override
    public void onPenWriteCustomerIDResponse(boolean b) {

    }

    @Override
    public void onReceiveElementCode(ElementCode elementCode) {

    }

    @Override
    public void onReceivePenAutoOffTime(int time) {

    }

    @Override
    public void onReceivePenAutoPowerOnModel(boolean b) {

    }

    @Override
    public void onReceivePenBeepModel(boolean b) {

    }


    @Override
    public void onReceivePenAllStatus(PenStatus penStatus) {
        // Pen status is only logged.
        HLog.e("状态：" + GsonUtil.toJson(penStatus));
    }

    @Override
    public void onReceivePenBtFirmware(String s) {

    }

    @Override
    public void onReceivePenCustomer(String s) {

    }

    @Override
    public void onReceivePenDataType(byte b) {

    }

    @Override
    public void onReceivePenEnableLed(boolean b) {

    }

    @Override
    public void onReceivePenHandwritingColor(int i) {

    }

    @Override
    public void onReceivePenLedConfig(int i) {

    }

    @Override
    public void onReceivePenMcuVersion(String s) {

    }

    @Override
    public void onReceivePenMemory(int i) {

    }


    @Override
    public void onReceivePenSensitivity(int i) {

    }

    @Override
    public void onException(BLEException e) {

    }

    @Override
    public void onReceivePenMac(String macAddr) {
        HLog.e("PenMac = " + macAddr);
    }

    @Override
    public void onReceivePenBattery(int battery, boolean status) {
        HLog.e("PenBattery = " + battery + "(" + status + ")");
    }

    @Override
    public void onReceivePenTime(long time) {
        // The pen reports seconds from its own base. Adding 1262275200 and multiplying by 1000
        // gives epoch milliseconds; for example, 0 becomes 1262275200000.
        String date = Utils.convertTimestampDate((time + 1262275200) * 1000L);
        HLog.e("PenTime = " + date);
    }

    @Override
    public void onReceivePenName(String penName) {
        HLog.e("PenName = " + penName);
    }

    @Override
    public void onReceivePenDotType(int DotType) {
        // Dot types 1, 2, 3, 18 and 19 mean a 12×12 grid. For example, 18 sets mPointType to 12.
        List<Integer> dotTypes = Arrays.asList(1, 2, 3, 18, 19);
        if (dotTypes.contains(DotType)) {
            mPointType = 12;
            HLog.e("PenDotType = " + DotType + " ,规格 = 12*12");
        } else if (Arrays.asList(35, 51).contains(DotType)) {
            mPointType = 16;
            HLog.e("PenDotType = " + DotType + " ,规格 = 16*16");
        } else {
            mPointType = -1;
            HLog.e("PenDotType = " + DotType + " ,规格 = Unknown");
        }
        HLog.e("PenDotType = " + PenUtils.penDotType);
    }

    @Override
    public void onReceivePenTypeInt(int penTypeInt) {
        HLog.e("PenTypeInt = " + penTypeInt);
        if (mPenAgent != null) {
            // Receiving the pen type triggers a dot-type request, and the answer arrives in
            // onReceivePenDotType.
            mPenAgent.getPenDotType();
        }
    }

    @Override
    public void onReceivePenType(String penType) {
        HLog.e("PenType = " + penType);
    }

    @Override
    public void onWriteCmdResult(int success) {
    }


    /**
     * 清除未连接的设备
     */
    public void removeUnConnectedDevice() {
        // A null or empty list is left as it is.
        if (mListPen != null && mListPen.size() != 0) {
            //当已连接时，只保留已连接设备，否则只留空
            if (isDeviceConnected()) {
                // The connected pen is looked up before the list is replaced, because
                // getConnectedPen searches the current list.
                PenBean pen = getConnectedPen();
                // A new list object is assigned, so any earlier reference to mListPen still holds
                // the old entries.
                mListPen = new ArrayList<>();
                if (pen != null) mListPen.add(pen);
            } else {
                mListPen.clear();
            }
        }
    }

    /**
     * 获取连接的笔
     */
    @Nullable
    private PenBean getConnectedPen() {
        // Returns null when the list is empty or no pen id has been recorded. Otherwise it returns
        // the first entry whose id equals currentPenId.
        if (mListPen == null || mListPen.size() == 0 || TextUtils.isEmpty(currentPenId))
            return null;
        for (PenBean pen : mListPen) {
            if (currentPenId.equals(pen.getId())) {
                return pen;
            }
        }
        return null;
    }

    /**
     * 连接蓝牙设备
     */
    public final void deviceConnect(String penName, String id) {
        // Unless the agent already reports this id as connected, the connected state stays false
        // until onConnected fires. The address is stored before connect because onConnected reads
        // it. An empty name falls back to "SmartPen", and no connect is issued if the agent
        // already reports this id as connected.
        mDeviceConnected = mPenAgent.isConnect(id);
        // Posted before any connect attempt, even when the pen is already connected.
        EventBus.getDefault().post(new Events.DeviceConnecting(penName, id));
        mDeviceName = TextUtils.isEmpty(penName) ? "SmartPen" : penName;
        mDeviceAddress = id;
        if (!mPenAgent.isConnect(id)) {
            mPenAgent.connect(mDeviceAddress);
        }
    }

    /**
     * 断开连接
     */
    public final void deviceDisConnect(String id) {
        // The flag is cleared at once, before the agent reports the disconnect. Clearing the
        // remembered MAC and name stops onActivityStarted from reconnecting.
        mDeviceConnected = false;
        TemporaryEntity.getInstance().setLastMac("");
        TemporaryEntity.getInstance().setLastPenName("");
        mPenAgent.disconnect(id);
    }

}
