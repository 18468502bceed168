/*
 * Launch screen that picks the first destination: login when no chat token is stored, otherwise
 * the main screen after a RongCloud login. If the privacy terms are not yet agreed, a privacy
 * dialog is shown first, stacked over login or awaited for result. doNext may switch to the active
 * group's token, logs in, opens MainActivity and then routes any push payload found in the intent.
 * An EventBus event with code 30 wipes local user data and returns to login. Registration in
 * onCreate is paired with unregistering in onDestroy.
 */
package cn.selritor.notepad.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import cn.selritor.notepad.R;
import cn.selritor.notepad.application.TemporaryEntity;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.bean.PushEntity;
import cn.selritor.notepad.bean.UserGroupBean;
import cn.selritor.notepad.data.FileManager;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.play.VoicePlayerManager;
import cn.selritor.notepad.room.AppDatabase;
import cn.selritor.notepad.util.Events;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.HLog;
import cn.selritor.notepad.util.NumberUtil;
import cn.selritor.notepad.util.RongCloudLoginUtil;
import cn.selritor.notepad.util.SharedUtils.SharedPreferenceUtils;
import cn.selritor.notepad.util.WindowUtil;

import io.rong.imkit.RongIM;
import io.rong.push.PushType;
import io.rong.push.RongPushClient;

import java.io.File;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * desc:splash启动页面
 */

public class SplashActivity extends AppCompatActivity {

    /**
     * Guards doNext so only one login runs at a time; after agreeing in the dialog,
     * onActivityResult and the following onStart both call doNext, and this flag drops the second
     * call. It is cleared again only on login failure so a later onStart can retry.
     */
    private boolean isNextStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtil.hideNavigation(this);
        setContentView(R.layout.activity_splash);
        // Must be registered before any event with code 30 can arrive, and is undone in onDestroy
        // to avoid leaking this activity.
        EventBus.getDefault().register(this);
        VoicePlayerManager.initPlayer();

        String path = UUID.randomUUID().toString();
        String fileName = getStorageDirectory() + path + ".png";

        File file = new File(fileName);

        //调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        //版本判断
        if (Build.VERSION.SDK_INT < 24) {
            Uri.fromFile(file);

        } else {
            //兼容android7.0以及以上使用FileProvider
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            FileProvider.getUriForFile(this, "cn.selritor.notepad.fileprovider", file);

        }

    }

    /**
     * 可以写入图片存储的临时路径
     */
    public String getStorageDirectory() {
        // Picks the external root when storage is mounted, else the internal data root, and
        // appends "/g"; callers add the rest directly, e.g. root + "/g" + uuid + ".png", so the
        // name starts with "g" inside that root.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ?
                BaseTakePictureActivity.mSdRootPath + "/g" : BaseTakePictureActivity.mDataRootPath + "/g";

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so the later getIntent in the login callbacks reads the
        // newest push data.
        setIntent(intent);
    }

    /**
     * 从第三方推送通道进入时，获取 intent 数据
     *
     * @param intent intent
     */
    private void getIntentData(Intent intent) {
        PushType pushType = RongPushClient.getCurrentPushType(this);
        // Only these two push channels carry routing data here; any other type returns at once.
        if (pushType != PushType.HUAWEI && pushType != PushType.OPPO) {
            return;
        }
        if (pushType == PushType.OPPO) {
            if (null != intent && intent.getExtras() != null) {
                Bundle oppoBundle = intent.getExtras();
                // This channel puts a JSON string in the "rc" extra whose "ext" field holds the
                // PushEntity JSON; a missing "rc" makes the JSONObject constructor throw, which is
                // caught and logged.
                String rcBump = oppoBundle.getString("rc");
                try {
                    JSONObject object = new JSONObject(rcBump);
                    if (object.has("ext")) {
                        String ext = object.getString("ext");
                        PushEntity pushEntity = GsonUtil.getInstance().fromJson(ext, PushEntity.class);
                        pushRouteToTarget(pushEntity);
                    }
                } catch (Exception e) {
                    HLog.e(e.getMessage());
                }

            }
        } else if (intent != null) {
            Uri data = intent.getData();
            // The other channel arrives as a deep link with scheme "rong" and query
            // isFromPush=true, and the payload is nested three levels deep: "options", then "rc",
            // then "ext".
            if (data != null && !TextUtils.isEmpty(data.getScheme()) && TextUtils.equals(data.getScheme(), "rong")) {
                String path = data.getQueryParameter("isFromPush");
                if (!TextUtils.isEmpty(path) && TextUtils.equals(path, "true")) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        bundle.getString("appData");
                        String options = bundle.getString("options");
                        PushEntity pushEntity = null;
                        try {
                            JSONObject object = new JSONObject(options);
                            if (object.has("rc")) {
                                String rc = object.getString("rc");
                                JSONObject rcObject = new JSONObject(rc);
                                if (rcObject.has("ext")) {
                                    String ext = rcObject.getString("ext");

                                    pushEntity = GsonUtil.getInstance().fromJson(ext, PushEntity.class);
                                    pushRouteToTarget(pushEntity);

                                }
                            }
                        } catch (Exception e) {
                            HLog.e(e.getMessage());
                        }
                    }

                }
            }
        }
    }

    protected void onStart() {
        super.onStart();
        String token = UserManager.getRongToken();
        boolean isAgreePrivacy = SharedPreferenceUtils.isAgreePrivacy(this);
        Log.e("rz", "token empty = " + TextUtils.isEmpty(token));
        // Without a token the user always lands on login; if privacy is not agreed, the dialog is
        // stacked on top of login so closing it returns there. Splash finishes in both cases.
        if (TextUtils.isEmpty(token)) {
            if (isAgreePrivacy) {
                LoginActivity.startActivity(SplashActivity.this);
            } else {
                startActivities(new Intent[]{
                        new Intent(this, LoginActivity.class),
                        new Intent(this, DialogActivity.class).putExtra("type", DialogActivity.TYPE_PRIVACY)
                });
            }
            finish();
        } else {
            if (isAgreePrivacy) {
                doNext(token);
            } else {
                // Request code 10000 is matched in onActivityResult, which continues to doNext
                // only on RESULT_OK.
                startActivityForResult(new Intent(this, DialogActivity.class).putExtra("type", DialogActivity.TYPE_PRIVACY), 10000);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10000 && resultCode == RESULT_OK) {
            // Re-reads the token rather than reusing the one from onStart.
            String token = UserManager.getRongToken();
            doNext(token);
        }
    }

    private void doNext(String token) {
        if (isNextStarted) {
            return;
        }
        isNextStarted = true;
        // Takes the first active group whose token is non-empty and differs from the current one
        // and stores it; e.g. stored token A and an active group holding B means login with B, and
        // B is saved.
        for (UserGroupBean bean : UserManager.getUserGroups()) {
            if (bean.isActive() && !TextUtils.isEmpty(bean.getRongToken()) && !TextUtils.equals(token, bean.getRongToken())) {
                token = bean.getRongToken();
                UserManager.saveRongToken(token);
                break;
            }
        }
        Log.e("rz", "token sync empty = " + TextUtils.isEmpty(token));
        // Success and onError both open the main screen, finish splash, then route the push;
        // failure only clears the guard, so splash stays until the next onStart.
        RongCloudLoginUtil.loginRongCloud(token, new RongCloudLoginUtil.RongCloudLoginListener() {
            @Override
            public void onLoginSuccess() {
                MainActivity.startActivity(SplashActivity.this);
                finish();
                // Runs after MainActivity is started, so routing may post an event or start one
                // more MainActivity carrying a "jump" extra.
                getIntentData(getIntent());
            }

            @Override
            public void onError() {
                MainActivity.startActivity(SplashActivity.this);
                finish();
                getIntentData(getIntent());
            }

            @Override
            public void onLoginFailure() {
                isNextStarted = false;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoadFriend(EventBean events) {
        if (events == null)
            return;
        // Code 30 clears the stored user, files, database and both contact caches, opens login,
        // logs out of the chat service and closes splash.
        if (events.getCode() == 30) {
            UserManager.cleanUser();
            FileManager.cleanFile();
            AppDatabase.getInstance().clear();
            TemporaryEntity.getInstance().clearMapContact();
            TemporaryEntity.getInstance().clearMapRecentContact();
            LoginActivity.startActivity(SplashActivity.this);
            RongIM.getInstance().logout();
            finish();
        }
    }

    public void pushRouteToTarget(PushEntity pushEntity) {
        // A null team id becomes "", and any mismatch with the current group forces type 2; e.g. a
        // push for team "7" while group "3" is current just opens the main screen with jump 0. An
        // empty current group id also counts as a mismatch.
        String teamId = TextUtils.isEmpty(pushEntity.getTeamId()) ? "" : pushEntity.getTeamId();
        String currentTeamId = UserManager.getCurrentGroupId();
        if (!TextUtils.equals(teamId, currentTeamId)) {
            pushEntity.setType(2);
        }
        switch (pushEntity.getType()) {
            case 1:
                EventBus.getDefault().post(new Events.CommentSwitchEvent(NumberUtil.parseInt(pushEntity.getTaskId())));
                break;
            case 6:
            case 2:
                Intent intent = new Intent(this, MainActivity.class);
                Bundle bundle = new Bundle();
                // Type 6 opens the main screen with jump 1, and type 2 with jump 0.
                bundle.putInt("jump", pushEntity.getType() == 6 ? 1 : 0);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case 3:
                EventBus.getDefault().post(new Events.ScheduleSwitchEvent(NumberUtil.parseInt(pushEntity.getScheduleId())));
                break;
            case 4:
                EventBus.getDefault().post(new Events.WindowSwitchEvent(pushEntity.getTaskId(), pushEntity.getMsgId(), pushEntity.getTeacherId()));
                break;
            case 5:
                switch (pushEntity.getSubType()) {
                    // Subtype 51 opens the main screen the same way as type 2, 52 and 53 post a
                    // contact event, and other subtypes do nothing.
                    case 51: {
                        Intent intentApply = new Intent(this, MainActivity.class);
                        Bundle b2 = new Bundle();
                        b2.putInt("jump", 0);
                        intentApply.putExtras(b2);
                        startActivity(intentApply);
                    }
                    break;
                    case 52:
                    case 53:
                        EventBus.getDefault().post(new Events.ContactSwitchEvent());
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
