/*
 * Runs the transfer of a pen's offline data. A confirm dialog appears on create: confirming sets
 * `MyApplication.isUploadData` and asks the pen to send its offline data, while cancelling removes
 * that data from the pen, clears offline dots and finishes. Local broadcasts then drive the flow:
 * download start shows a check dialog with progress, download success opens the upload dialog and
 * starts the upload, and upload progress updates that dialog. Download stop, upload success,
 * upload failure and the upload dialog's stop button each reset `isUploadData` and finish the
 * screen.
 */
package cn.selritor.notepad.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import cn.selritor.notepad.R;
import cn.selritor.notepad.application.MyApplication;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.book.BookPointDBRebuildUtil;
import cn.selritor.notepad.util.HLog;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.WindowUtil;
import cn.selritor.notepad.widget.CheckOfflineDataDialog;
import cn.selritor.notepad.widget.UploadOfflineDataDialog;
import cn.selritor.notepad.widget.broadcast.LocalBroadcastUtil;

import com.lxj.xpopup.XPopup;

import org.greenrobot.eventbus.EventBus;

public class PenOfflineActivity extends AppCompatActivity {

    /**
     * Created on first use and reused afterwards; null until then, which is why the receiver
     * checks for null.
     */
    private UploadOfflineDataDialog uploadOfflineDataDialog;
    private CheckOfflineDataDialog checkOfflineDataDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtil.hideNavigation(this);
        // Keeps the screen awake for the whole transfer.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮
        showOffLineDataDialog();
        // Registered after the confirm dialog is shown and before any transfer is requested, so no
        // progress broadcast is missed.
        LocalBroadcastUtil.registerReceiver(this, mReceiver,
                "CODE_OFFLINE_DATA_DOWNLOAD_PROGRESS",
                "CODE_OFFLINE_DATA_DOWNLOAD_START",
                "CODE_OFFLINE_DATA_DOWNLOAD_STOP",
                "CODE_OFFLINE_DATA_DOWNLOAD_SUCCESS",
                "CODE_OFFLINE_DATA_UPDATE_SUCCESS",
                "CODE_OFFLINE_DATA_UPLOAD_PROGRESS",
                "CODE_OFFLINE_DATA_UPDATE_FAIL");
    }

    /**
     * Dispatches on the action string and ignores an empty action; unknown actions match no case.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                case "CODE_OFFLINE_DATA_DOWNLOAD_PROGRESS": //获取离线数据进度
                    // Progress is applied only while the check dialog is showing, and a missing
                    // extra counts as 0.
                    if (checkOfflineDataDialog != null && checkOfflineDataDialog.isShowing()) {
                        checkOfflineDataDialog.setProgress(intent.getIntExtra("progress", 0));
                    }
                    break;
                case "CODE_OFFLINE_DATA_DOWNLOAD_START": //开始获取离线数据
                    showCheckOfflineDialog();
                    break;
                case "CODE_OFFLINE_DATA_DOWNLOAD_STOP": //停止获取离线数据
                    MyApplication.isUploadData = false;
                    if (checkOfflineDataDialog != null && checkOfflineDataDialog.isShowing()) {
                        checkOfflineDataDialog.dismiss();
                    }
                    finish();
                    break;
                case "CODE_OFFLINE_DATA_DOWNLOAD_SUCCESS": //获取离线数据成功
                    showUploadOfflineDataDialog();
                    break;
                // On failure the offline dots are cleared but, unlike success, the pen is not told
                // to remove its offline data.
                case "CODE_OFFLINE_DATA_UPDATE_FAIL": //上传离线数据失败
                    HLog.e("HYM ---:上传离线数据失败！");
                    ToastUtil.showToast("离线数据上传失败！");
                    MyApplication.isUploadData = false;
                    if (uploadOfflineDataDialog != null && uploadOfflineDataDialog.isShowing()) {
                        uploadOfflineDataDialog.dismiss();
                    }
                    BookPointDBRebuildUtil.clearOfflineDot();
                    finish();
                    break;
                case "CODE_OFFLINE_DATA_UPDATE_SUCCESS": //上传离线数据成功
                    HLog.e("HYM ---:上传离线数据成功！");
                    ToastUtil.showToast("离线数据上传成功！");
                    MyApplication.isUploadData = false;
                    if (uploadOfflineDataDialog != null && uploadOfflineDataDialog.isShowing()) {
                        uploadOfflineDataDialog.dismiss();
                    }
                    // On success a book-refresh event is posted, and the pen is told to drop its
                    // offline data before the local offline dots are cleared.
                    EventBus.getDefault().post(new EventBean(EventBean.CODE_REFRESH_MY_BOOK));
                    MyApplication.getInstance().mPenAgent.RemoveOfflineData();
                    BookPointDBRebuildUtil.clearOfflineDot();
                    finish();
                    break;
                case "CODE_OFFLINE_DATA_UPLOAD_PROGRESS": //正在上传离线文件（分文件进度）
                    if (uploadOfflineDataDialog != null && uploadOfflineDataDialog.isShowing()) {
                        uploadOfflineDataDialog.setProgress(intent.getIntExtra("progress", 0));
                        // The title changes only when the broadcast carries a non-empty one; the
                        // progress always updates.
                        if (!TextUtils.isEmpty(intent.getStringExtra("title"))) {
                            uploadOfflineDataDialog.setData(intent.getStringExtra("title"), null);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Forces `fontScale` to 1 so these dialogs ignore the system font size. For example, a user
     * setting of 1.3 becomes 1 before the resources are returned.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null) {
            //非默认值
            Configuration config = res.getConfiguration();
            if (config != null && config.fontScale != 1f) {
                config.fontScale = 1f;
                res.updateConfiguration(config, res.getDisplayMetrics());
            }
        }
        return res;
    }

    /**
     * 显示更新离线文件dialog
     */
    private void showUploadOfflineDataDialog() {
        // Returns early while the dialog is showing, so a repeated download-success broadcast does
        // not start a second upload. The first creation makes the window full width with no
        // padding.
        if (uploadOfflineDataDialog != null && uploadOfflineDataDialog.isShowing()) {
            return;
        }
        if (uploadOfflineDataDialog == null) {
            uploadOfflineDataDialog = new UploadOfflineDataDialog(this);
            final Window window = uploadOfflineDataDialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        uploadOfflineDataDialog.setData(
                getResources().getString(R.string.main_activity_upload_offline_data), "");
        uploadOfflineDataDialog.setOnStopListener(() -> {
            MyApplication.isUploadData = false;
            finish();
        });
        uploadOfflineDataDialog.show();
        // The upload starts only after the dialog is shown, because the receiver ignores upload
        // progress while the dialog is hidden.
        BookPointDBRebuildUtil.uploadOfflineData(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses a fade transition when this screen is paused or closed.
        overridePendingTransition(R.anim.activity_fade_in,
                R.anim.activity_fade_out);
    }

    private void showOffLineDataDialog() {
        // Back and outside touches cannot dismiss this dialog, so the user must choose; the first
        // lambda handles confirm and the second handles cancel.
        new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .hasNavigationBar(false)
                .asConfirm(getString(R.string.main_activity_has_offline_data),
                        getString(R.string.main_activity_has_offline_data_hint),
                        getString(R.string.cancel),
                        getString(R.string.sure1),
                        () -> {
                            // The flag is set before the transfer request, so it is already true
                            // when the first broadcasts arrive.
                            MyApplication.isUploadData = true;
                            MyApplication.getInstance().mPenAgent.ReqOfflineDataTransfer(true);
                        }, () -> {
                            // Cancelling discards the offline data on the pen and the local
                            // offline dots.
                            MyApplication.isUploadData = false;
                            MyApplication.getInstance().mPenAgent.RemoveOfflineData();
                            BookPointDBRebuildUtil.clearOfflineDot();
                            finish();
                        }, false, R.layout.dialog_pen_offline_data)
                .show();
    }

    private void showCheckOfflineDialog() {
        // Uses the same reuse-and-guard pattern as the upload dialog, but showing it starts no
        // work; the pen's download feeds it through broadcasts.
        if (checkOfflineDataDialog != null && checkOfflineDataDialog.isShowing()) {
            return;
        }
        if (checkOfflineDataDialog == null) {
            checkOfflineDataDialog = new CheckOfflineDataDialog(this);
            final Window window = checkOfflineDataDialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        checkOfflineDataDialog.setData(getResources().getString(R.string.main_activity_check_offline_data), "");
        checkOfflineDataDialog.show();
    }
}
