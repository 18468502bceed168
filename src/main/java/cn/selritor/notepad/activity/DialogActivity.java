/*
 * Shows one of three popups chosen by the integer "type" extra: the privacy agreement, a schedule
 * reminder, or a terms-of-use dialog whose content depends on the "category" extra. Any unknown
 * type, including the default 0, finishes the activity at once. The privacy popup and the terms
 * popup report back with RESULT_OK, while the schedule popup reports through an EventBus event.
 * Font scale is pinned to 1.0 so the popups lay out the same whatever the system font size is, and
 * both onPause and finish apply the same fade transition.
 */
package cn.selritor.notepad.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import cn.selritor.notepad.R;
import cn.selritor.notepad.application.MyApplication;
import cn.selritor.notepad.application.TemporaryEntity;
import cn.selritor.notepad.bean.CalendarServerBean;
import cn.selritor.notepad.data.FileManager;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.room.AppDatabase;
import cn.selritor.notepad.util.Events;
import cn.selritor.notepad.util.WindowUtil;
import cn.selritor.notepad.widget.pop.CalendarTipPopup;
import cn.selritor.notepad.widget.pop.PrivacyPop;
import cn.selritor.notepad.widget.pop.SimpleXPopupCallback;
import cn.selritor.notepad.widget.pop.TermOfUsePop;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import io.rong.imkit.RongIM;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description Dialog
 */
public class DialogActivity extends AppCompatActivity {
    //隐私协议
    public static final int TYPE_PRIVACY = 1;
    //日程
    public static final int TYPE_CALENDAR = 2;
    //用户协议
    public static final int TYPE_TERM = 3;

    @Override
    public Resources getResources() {
        // Called for every resource lookup, so the font-scale override holds for all inflated
        // views. The configuration is only rewritten when the scale differs; for example, a system
        // scale of 1.3 is reset to 1.0 and later calls skip the update.
        Resources resources = super.getResources();
        if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            if (configuration != null && configuration.fontScale != 1.0F) {
                configuration.fontScale = 1.0F;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        }
        return resources;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Navigation is hidden and the screen kept on before any popup is built, so the popup
        // opens on an immersive, non-sleeping window.
        WindowUtil.hideNavigation(this);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Intent intent = getIntent();
        // The dialog type comes only from extras, so with no intent there is nothing to show and
        // the activity closes.
        if (intent == null) {
            finish();
            return;
        }
        // A missing extra yields 0, which matches no case and falls through to the default finish.
        int type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case DialogActivity.TYPE_PRIVACY:
                showPopPrivacy();
                break;
            case DialogActivity.TYPE_CALENDAR:
                // The bean is passed to CalendarTipPopup as it is, with no null check.
                CalendarServerBean.ScheduleListBean bean = (CalendarServerBean.ScheduleListBean) intent.getSerializableExtra("data");
                showPopDelete(bean);
                break;
            case DialogActivity.TYPE_TERM:
                // Category defaults to 0 when absent and decides which branch termOfUse takes.
                int category = getIntent().getIntExtra("category", 0);
                termOfUse(category);
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        // The fade is applied here as well as in finish, so it also plays when another activity
        // covers this one.
        super.onPause();
        //消失时动画
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    @Override
    public void finish() {
        super.finish();
        //消失时动画
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    /**
     * Back press and outside touch are both disabled, so only the popup's own buttons can close
     * it. onReject has no body, so rejecting leaves the popup on screen.
     */
    private void showPopPrivacy() {
        new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .hasNavigationBar(false)
                .asCustom(new PrivacyPop(this).setClickListener(new PrivacyPop.ClickListener() {
                    @Override
                    public void onAccept() {
                        setResult(Activity.RESULT_OK);
                        finish();
                        // The SDK is initialised after finish() because finish only schedules the
                        // close and this method keeps running.
                        MyApplication.getInstance().initRongSdk();
                    }

                    @Override
                    public void onReject() {
                    }
                })).show();
    }

    private void showPopDelete(CalendarServerBean.ScheduleListBean bean) {
        new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .hasNavigationBar(false)
                .asCustom(new CalendarTipPopup(this, bean)
                        .setClickListener(new CalendarTipPopup.ClickListener() {
                            @Override
                            public void onClickLook(int scheduleId) {
                                // The activity closes first, and then the schedule id is posted so
                                // a subscriber elsewhere can switch to that schedule.
                                DialogActivity.this.finish();
                                //发出跳转事件
                                EventBus.getDefault().post(new Events.ScheduleSwitchEvent(scheduleId));
                            }

                            @Override
                            public void onDismiss() {
                                DialogActivity.this.finish();
                            }
                        })).show();
    }

    private void termOfUse(int category) {
        // Category 5040 shows a confirm-only dialog instead of the terms popup. Confirming wipes
        // the local session and returns the user to login.
        if (category == 5040) {
            new XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .hasNavigationBar(false)
                    .asConfirm("", "请联系管理员", "", "确认", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Stored user, files, the Room database and both cached contact maps
                            // are cleared before the login screen opens, so login starts from
                            // empty local state.
                            UserManager.cleanUser();
                            FileManager.cleanFile();
                            AppDatabase.getInstance().clear();
                            TemporaryEntity.getInstance().clearMapContact();
                            TemporaryEntity.getInstance().clearMapRecentContact();
                            DialogActivity.this.finish();
                            LoginActivity.startActivity(DialogActivity.this);
                            RongIM.getInstance().logout();
                        }
                    }, null, true).show();
        } else {
            // For every other category, RESULT_OK is set on any dismissal of the terms popup, not
            // only on acceptance.
            new XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .setPopupCallback(new SimpleXPopupCallback() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }).hasNavigationBar(false)
                    .asCustom(new TermOfUsePop(this, category))
                    .show();
        }
    }

}
