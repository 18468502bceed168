/*
 * Fragment that turns incoming smart-pen dots into strokes on a drawing view, then crops the
 * drawing and either returns it to the caller (calendar-record mode) or sends it into a private or
 * group chat, optionally with one voice clip. Dots arrive as sticky EventBus events and are only
 * drawn while the shared MyApplication.runVoideDrawFlag is true; each drawn point also widens a
 * bounding box kept in minX/minY/maxX/maxY. The finish button chooses a path: writeFinish saves
 * and returns the image, sendMessageUnRecord sends a plain image message, and
 * sendMessageWithRecord stops recording, uploads image and audio, then sends a custom
 * image-plus-voice message. Recording depends on the permission result from the host activity,
 * which calls back into the listener set in setListener.
 */
package cn.selritor.notepad.fragment;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AlertDialog;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.BaseActivity;
import cn.selritor.notepad.activity.BasePermissionActivity;
import cn.selritor.notepad.application.MyApplication;
import cn.selritor.notepad.bean.ImageVoiceMessageBean;
import cn.selritor.notepad.bean.WriteReplyBean;
import cn.selritor.notepad.book.BookPointDBRebuildUtil;
import cn.selritor.notepad.data.FileManager;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.ActivityWriteReplyBinding;
import cn.selritor.notepad.global.BaseConstant;
import cn.selritor.notepad.message.ImageVoiceMessage;
import cn.selritor.notepad.message.SimpleISendMediaMessageCallback;
import cn.selritor.notepad.message.SimpleISendMessageCallback;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.popup.TipPopup;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.room.AppDatabase;
import cn.selritor.notepad.room.BookLibrary;
import cn.selritor.notepad.util.BitmapUtil;
import cn.selritor.notepad.util.DotUtils;
import cn.selritor.notepad.util.Events;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.HLog;
import cn.selritor.notepad.util.ImageLoader;
import cn.selritor.notepad.util.PermissionUtil;
import cn.selritor.notepad.util.TimeUtil;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.widget.LayoutColorMenuReply;

import com.lxj.xpopup.XPopup;
import com.tqltech.tqlpencomm.bean.Dot;

import io.rong.imkit.IMCenter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 书写回复，手写记录也放在这里。
 */
public class WriteReplyFragment extends BaseFragment<IBasePresenter, ActivityWriteReplyBinding> {

    /**
     * Type value that switches the fragment into calendar-record mode: no conversation type is set
     * and the result image is passed back instead of sent.
     */
    public static final String TYPE_CREATE_CALENDAR = "type_create_calendar";
    /**
     * Guards the one-time size read in the global layout callback.
     */
    private boolean hasMeasured = false;
    /**
     * Measured pixel size of the pen view, used to size the scroll layout.
     */
    private int BG_WIDTH;
    private int BG_HEIGHT;
    private String targetId;
    private String type;
    private Conversation.ConversationType conversationType;
    /**
     * Per-page scale factors from resizeScale; they stay 1 when no matching book record is found.
     */
    private float scaleX = 1f;
    private float scaleY = 1f;
    /**
     * Seeded from the shared static so the last chosen color carries across screens; onDestroy
     * resets that static to black.
     */
    private int currentColor = BookPointDBRebuildUtil.currentColor;
    /**
     * isRecord is true only while the recorder runs; hasRecord says a clip should go with the next
     * send.
     */
    private boolean isRecord = false;
    private boolean hasRecord = false;
    /**
     * 录音
     */
    private MediaRecorder mr;
    /**
     * 记录录音路径
     */
    private String recordPath;
    /**
     * 创建日历
     */
    private boolean isCreate = false;
    /**
     * Clip length in whole seconds as text, set by stopRecord.
     */
    private String time;
    // 主动记录开始时间
    private long startTime;
    /**
     * Bounding box of drawn points in view pixels, used to crop the screenshot. The min values
     * start at 10000 and the max values at 0 so the first dot replaces both.
     */
    private float minX = 10000;
    private float minY = 10000;
    private float maxX;
    private float maxY;
    /**
     * Set once any dot is handled while drawing is enabled; when false, finish just closes the
     * screen.
     */
    private boolean isWrite = false;

    private File imgFile;
    private File voiceFile;
    private String base64Img;
    /**
     * Makes the first received dot reset the pen view and load the page scale.
     */
    private boolean isFirstIn = true;
    /**
     * Remote URLs returned by the upload; both must be non-null before the voice message is sent.
     */
    String pathPic = null;
    String pathRecord = null;

    /**
     * Packs the target id, conversation type string and mic flag into the arguments that initData
     * reads back.
     */
    public static WriteReplyFragment getInstance(String targetId, String type, boolean isUseMic) {
        Bundle bundle = new Bundle();
        bundle.putString("targetId", targetId);
        bundle.putString("type", type);
        bundle.putBoolean("useMic", isUseMic);
        WriteReplyFragment fragment = new WriteReplyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads the arguments and picks the mode: calendar mode leaves conversationType null, the
     * private type constant gives PRIVATE, and any other value gives GROUP. It also registers for
     * EventBus and fixes the recording path.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments() == null) {
            return;
        }
        targetId = getArguments().getString("targetId");
        String uid = UserManager.getCurrentGroupId();
        type = getArguments().getString("type");
        boolean isUseMic = getArguments().getBoolean("useMic", false);
        // The useMic argument is passed straight to setMicGone.
        mBinding.layoutColorReply.setMicGone(isUseMic);
        if (TYPE_CREATE_CALENDAR.equals(type)) {
            isCreate = true;
            mBinding.layoutTitleWriteReply.setTitle("手写记录");
        } else if (BaseConstant.TYPE_PRIVATE.equals(type)) {
            conversationType = Conversation.ConversationType.PRIVATE;
        } else {
            conversationType = Conversation.ConversationType.GROUP;
        }
        // For private chats the target id gets the current group id appended after an underscore,
        // unless it already holds one; for example "abc" with group "g1" becomes "abc_g1". An id
        // that already contains "_" is kept as is.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(targetId)
                && !targetId.contains("_")
                && conversationType == Conversation.ConversationType.PRIVATE) {
            targetId = targetId + "_" + uid;
        }
        // 当所有的View被正常渲染后,该回调会被调用,并可以获取View的大小以及位置了。。
        mBinding.penViewWriteReply.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (!hasMeasured) {
                                    hasMeasured = true;
                                    // Sizes are read here because they are still zero before the
                                    // first layout pass.
                                    BG_WIDTH = mBinding.penViewWriteReply.getMeasuredWidth();
                                    BG_HEIGHT = mBinding.penViewWriteReply.getMeasuredHeight();
                                    //全屏
                                    mBinding.scrollLayout.setShowHeight(getResources().getDisplayMetrics().heightPixels);
                                    mBinding.scrollLayout.initSet(BG_WIDTH, BG_HEIGHT);
                                }
                                // 移除观察者，避免被调用两次
                                mBinding.penViewWriteReply.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                );
        // Must come before any sticky dot can be delivered; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        mBinding.timeView.setVisibility(View.GONE);
        // One fixed file path in the app's external files directory, so each new recording
        // overwrites the previous one and only the last clip is sent.
        recordPath = MyApplication.getInstance().getExternalFilesDir(null).getPath() + "/" + "filesrecord" + ".wav";
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is global, so clearing it stops dot drawing in this fragment and in anything
        // else that reads it.
        MyApplication.runVoideDrawFlag = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Inside a hidden PlaceHolderFragment the flag is left as is, so a hidden page does not
        // take pen input.
        if (getParentFragment() != null) {
            if (getParentFragment() instanceof PlaceHolderFragment && getParentFragment().isHidden()) {
                return;
            }
        }
        MyApplication.runVoideDrawFlag = true;
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleWriteReply.setOnClickListener(this::finish);
        mBinding.layoutColorReply.setCurrentColorSelect(currentColor);
        mBinding.layoutColorReply.setClickListener(new LayoutColorMenuReply.ClickListener() {
            @Override
            public void onClickColor(int color) {
                currentColor = color;
                // Writes the shared static too, so the color is kept for the next screen until
                // onDestroy resets it.
                BookPointDBRebuildUtil.currentColor = color;
                mBinding.penViewWriteReply.setPenColor(color);
            }

            @Override
            public void onClickFinish() {
                // With nothing written there is nothing to crop or send, so the screen just
                // closes.
                if (!isWrite) {
                    finish();
                    return;
                }
                // Debounces repeated taps so the image is not saved or sent twice.
                if (TimeUtil.isFastClick()) {
                    return;
                }
                if (isCreate) {
                    writeFinish();
                } else if (hasRecord) {
                    sendMessageWithRecord();
                } else {
                    sendMessageUnRecord();
                }
            }

            @Override
            public void onClickMic() {
                // The mic button toggles: a second tap while recording stops it; otherwise a
                // confirm popup leads to the permission request.
                if (isRecord) {
                    stopRecord();
                } else {
                    showMicTip();
                }
            }
        });
        ((BaseActivity) mContext).setPermissionList(new BasePermissionActivity.PermissionListener() {
            @Override
            public void onAllow(int permissionCode) {
                HLog.e("授权了所有权限");
                mBinding.timeView.setVisibility(View.VISIBLE);
                mBinding.timeView.startDraw();
                // hasRecord is cleared only when recording fails to start, so later sends from
                // this fragment otherwise take the voice path. The permission code is not checked.
                isRecord = true;
                hasRecord = true;
                startRecord();
            }

            @Override
            public void onRefuse(int permissionCode) {
                HLog.e("拒绝了权限");
                ToastUtil.showToast("您拒绝了权限。");
            }

            @Override
            public void onRefuseAndDoNotAsk(int permissionCode) {
                HLog.e("拒绝了权限不再访问");
                AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                dialog.setTitle("权限设置");
                dialog.setMessage("需要蓝牙及位置权限才可正常使用");

                // Opens the system permission page through PermissionUtil before closing the
                // dialog.
                dialog.setPositiveButton("去授权", (dialog1, which) -> {
                    PermissionUtil.skipPermissionPage(mContext);
                    dialog1.dismiss();
                });
                dialog.setNegativeButton("取消", (dialog12, which) -> dialog12.dismiss());
                dialog.show();
            }
        });
    }

    /**
     * Calendar mode: screenshot on a white background, crop to the written area, keep it in
     * BitmapUtil.mBitmapDraw, save it under the fixed name "pageId", then close and pass the saved
     * path under the key "result", tagged with this class name. If saving fails, only a log line
     * is written and the screen stays open.
     */
    private void writeFinish() {
        Bitmap bitmap = mBinding.penViewWriteReply.getScreenshotWithWhiteBg();
        bitmap = cutBitmap(bitmap);
        if (bitmap != null) {
            BitmapUtil.mBitmapDraw = bitmap;
            ImageLoader.saveBitmap(bitmap, "pageId", new ImageLoader.saveBitmapListener() {
                @Override
                public void onSaveSuccess(File file) {
                    Bundle bundle = new Bundle();
                    bundle.putString("result", file.getPath());
                    finish();
                    passParameter(WriteReplyFragment.class.getName(), bundle);
                }

                @Override
                public void onSaveFailure() {
                    HLog.e("保存失败");
                }
            });
        }
    }

    /**
     * 发送消息,未录制语音
     */
    private void sendMessageUnRecord() {
        Bitmap bitmap = mBinding.penViewWriteReply.getScreenshotWithWhiteBg();
        if (bitmap == null) {
            return;
        }
        // Loading is shown only after a non-null screenshot, so each later exit path has to hide
        // it again.
        showLoading();
        bitmap = cutBitmap(bitmap);
        if (bitmap != null) {
            // Uses the same fixed name as writeFinish; the saved file path is handed to
            // sendMessage.
            ImageLoader.saveBitmap(bitmap, "pageId", new ImageLoader.saveBitmapListener() {
                @Override
                public void onSaveSuccess(File file) {
                    sendMessage(file.getPath());
                }

                @Override
                public void onSaveFailure() {
                    HLog.e("保存失败");
                    hideLoading();
                }
            });
        } else {
            hideLoading();
        }
    }

    /**
     * Safe to call when no recorder exists; it then only clears isRecord and hides the timer.
     * onDestroy and both recorder listeners rely on this.
     */
    private void stopRecord() {
        if (mr != null) {
            try {
                // stop() can throw, for example when called right after start, so it is caught and
                // release still runs.
                mr.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mr.release();
            mr = null;
            // Integer division gives whole seconds: 4500 ms becomes "4".
            time = "" + (System.currentTimeMillis() - startTime) / 1000;
        }
        isRecord = false;
        mBinding.timeView.setVisibility(View.GONE);
    }

    /**
     * Crops to the bounding box with a 20 px margin, clamped to the bitmap. Example on a 1080x1920
     * bitmap with box 100..500 by 200..700: x=80, y=180, width=520-80=440, height=720-180=540. If
     * maxX were 1075, then 1095 exceeds 1080 and width becomes 1080-80=1000. If createBitmap
     * throws, the uncropped bitmap is returned.
     */
    private Bitmap cutBitmap(Bitmap bitmap) {
        int x = (int) (minX - 20 > 0 ? minX - 20 : 0);
        int y = (int) (minY - 20 > 0 ? minY - 20 : 0);
        int width = (int) (maxX + 20 - bitmap.getWidth() > 0 ? bitmap.getWidth() - x : (maxX + 20 - x));// 裁剪宽度不能超过bitmap原有宽度
        int height = (int) (maxY + 20 - bitmap.getHeight() > 0 ? bitmap.getHeight() - y : maxY + 20 - y);// 裁剪高度不能超过bitmap原有高度
        try {
            //返回：新构建的位图
            /*参数：
                1. 要抽取新位图的源位图
                2.新位图在源位图中的x坐标值
                3.新位图在源位图中的y坐标值
                4.新位图的宽度
                5.新位图的高度*/
            bitmap = Bitmap.createBitmap(bitmap, x, y, width, height);
        } catch (Exception e) {
        }
        return bitmap;
    }

    /**
     * Same vertical crop as cutBitmap, but it starts at x 0 and uses the full screen width,
     * ignoring the computed x.
     */
    private Bitmap cutBitmapFullWidth(Bitmap bitmap) {
        int x = (int) (minX - 20 > 0 ? minX - 20 : 0);
        int y = (int) (minY - 20 > 0 ? minY - 20 : 0);
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = (int) (maxY + 20 - bitmap.getHeight() > 0 ? bitmap.getHeight() - y : maxY + 20 - y);// 裁剪高度不能超过bitmap原有高度
        try {
            //返回：新构建的位图
            /*参数：
                1. 要抽取新位图的源位图
                2.新位图在源位图中的x坐标值
                3.新位图在源位图中的y坐标值
                4.新位图的宽度
                5.新位图的高度*/
            bitmap = Bitmap.createBitmap(bitmap, 0, y, width, height);
        } catch (Exception e) {
        }
        return bitmap;
    }

    /**
     * Stops recording first so the audio file is closed and time is set before upload. The image
     * gets a timestamped name, a base64 copy serves as the thumbnail, and image and audio are
     * uploaded together before the custom message is sent.
     */
    private void sendMessageWithRecord() {
        showLoading();
        stopRecord();
        Bitmap bitmap = mBinding.penViewWriteReply.getScreenshotWithWhiteBg();
        final Bitmap finalMBitmap = cutBitmap(bitmap);
        if (finalMBitmap != null) {
            ImageLoader.saveBitmap(finalMBitmap, "pageId" + System.currentTimeMillis(), new ImageLoader.saveBitmapListener() {
                @Override
                public void onSaveSuccess(File file) {
                    base64Img = ImageLoader.bitmapToBase64(finalMBitmap);
                    imgFile = file;
                    voiceFile = new File(recordPath);
                    FileManager.uploadFileUniverse(imgFile, voiceFile, new IResponseView<WriteReplyBean>() {
                        @Override
                        public void onSuccess(WriteReplyBean writeReplyBean) {
                            super.onSuccess(writeReplyBean);
                            hideLoading();
                            if (writeReplyBean == null || writeReplyBean.getData() == null) {
                                ToastUtil.showToast(R.string.error);
                                return;
                            }
                            pathPic = writeReplyBean.getData().getImgUrl();
                            pathRecord = writeReplyBean.getData().getVoiceUrl();
                            // If either URL is missing, loading is already hidden and nothing is
                            // sent or shown.
                            if (pathPic != null && pathRecord != null) {
                                sendWriteMessage(base64Img, pathPic, pathRecord, time, voiceFile.getPath(), imgFile.getPath());
                            }
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMsg) {
                            super.onFailure(errorCode, errorMsg);
                            ToastUtil.showToast(errorMsg);
                            hideLoading();
                        }
                    });
                }

                @Override
                public void onSaveFailure() {
                    HLog.e("保存失败");
                    hideLoading();
                }
            });
        } else {
            hideLoading();
        }
    }

    /**
     * Packs the remote URLs, clip length, local paths and thumbnail into a bean, turns it into
     * JSON for ImageVoiceMessage, and sends it with "书写回复" as push content. On success the screen
     * closes.
     */
    private void sendWriteMessage(String base64Img, String pathPic, String pathRecord, String time, String VoiceLoaclPath, String ImageLoaclPath) {
        ImageVoiceMessageBean messageBean = new ImageVoiceMessageBean();
        messageBean.setThumbnailImage(base64Img);
        messageBean.setRemoteUrl(pathPic);
        messageBean.setVoiceUrl(pathRecord);
        messageBean.setVoiceTime(time);
        messageBean.setVoiceLocalPath(VoiceLoaclPath);
        messageBean.setImgLocalPath(ImageLoaclPath);

        ImageVoiceMessage imageVoiceMessage = ImageVoiceMessage.obtain(GsonUtil.toJson(messageBean));
        Message message = Message.obtain(targetId, conversationType, imageVoiceMessage);
        IMCenter.getInstance().sendMessage(message, "书写回复", "", new SimpleISendMessageCallback() {
            @Override
            public void onSuccess(Message message) {
                hideLoading();
                ToastUtil.showToast("发送成功");
                finish();
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode code) {
                // A failed send still leaves a local message record, so it is deleted by id to
                // keep it out of the conversation.
                IMCenter.getInstance().deleteMessages(conversationType, targetId, new int[]{message.getMessageId()}, null);
                hideLoading();
                ToastUtil.showToast("发送失败");
            }
        });
    }

    /**
     * Sends the saved file as a full-size image message; the same file URI is used for the
     * thumbnail.
     */
    private void sendMessage(String imgPath) {
        if (imgPath == null) {
            return;
        }
        Uri uri = Uri.parse("file://" + imgPath);
        ImageMessage imageMessage = ImageMessage.obtain(uri);
        imageMessage.setIsFull(true);
        imageMessage.setThumUri(uri);

        Message message = Message.obtain(targetId, conversationType, imageMessage);
        IMCenter.getInstance().sendMediaMessage(message, null, null, new SimpleISendMediaMessageCallback() {
            @Override
            public void onSuccess(Message message) {
                hideLoading();
                ToastUtil.showToast("发送成功");
                finish();
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode code) {
                IMCenter.getInstance().deleteMessages(conversationType, targetId, new int[]{message.getMessageId()}, null);
                hideLoading();
                ToastUtil.showToast("发送失败");
            }
        });
        // In private chats a typing status with the image message object name is also sent, right
        // after the send call.
        if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
            RongIMClient.getInstance().sendTypingStatus(conversationType, targetId, "RC:ImgMsg");
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Confirm popup; "开始" asks for storage and record-audio permissions with request code 0, and
     * the answer arrives in the listener set in setListener. Cancel does nothing.
     */
    private void showMicTip() {
        new XPopup.Builder(mContext)
                .hasNavigationBar(false)
                .asCustom(new TipPopup(mContext).setTip("是否插入音频", "再次点击按钮结束录音，单条音频最多可录制60S，每次书写只可插入一条音频，最后录制的为准")
                        .setButton("", "开始")
                        .setClickListener(new TipPopup.ClickListener() {
                            @Override
                            public void onClickSure() {
                                ((BaseActivity) mContext).requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 0);
                            }

                            @Override
                            public void onClickCancel() {

                            }
                        }))
                .show();
    }

    /**
     * Sticky, so a dot posted before registration is still delivered; runs on the main thread
     * because it draws.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveDot(Events.ReceiveDot receiveDot) {
        // When drawing is off the event is not removed, so it stays sticky and can be delivered
        // again after registering.
        if (!MyApplication.runVoideDrawFlag) {
            return;
        }
        // Removed before drawing so the same dot is not replayed on a later registration.
        EventBus.getDefault().removeStickyEvent(receiveDot);
        processDots(receiveDot.dot);
        isWrite = true;
    }

    /**
     * 根据笔记本ID和pageID来计算当前 bookLibrary 的缩放比例
     *
     * @param currentBookId
     * @param currentPageId
     */
    private void resizeScale(int currentBookId, int currentPageId) {
        // Runs a database query on the calling thread, which here is the main thread.
        BookLibrary bookLibrary = AppDatabase.getInstance().bookLibraryDao().getTargetBookLibrary(currentBookId, currentPageId);
        if (bookLibrary != null) {
            float realWidth = bookLibrary.width / 150.0f * 25.4f;
            float realHeight = bookLibrary.height / 150.0f * 25.4f;
            float realWidthInCm = bookLibrary.countSize == 12 ? 1.524f : 2.031f;
            float realHeightInCm = bookLibrary.countSize == 12 ? 1.524f : 2.031f;
            scaleX = 1f / (realWidth / realWidthInCm);
            scaleY = 1f / (realHeight / realHeightInCm);
            mBinding.penViewWriteReply.setScale(scaleX, scaleY);
        }
    }


    /**
     * Converts one pen dot to view coordinates and passes it to the pen view as down (0), move (1)
     * or up (2).
     */
    private void processDots(Dot dot) {
        // Runs before the force check, so even a dot with negative force resets the canvas and
        // loads the scale.
        if (isFirstIn) {
            isFirstIn = false;
            mBinding.penViewWriteReply.reset();
            resizeScale(dot.BookID, dot.PageID);
        }

        if (dot.force < 0) {
            return;
        }

        int currentBookId = dot.BookID;
        int currentPageId = dot.PageID;

        if (currentPageId < 0 || currentBookId < 0) {
            return;
        }

        //如果是大小尺寸的本子
        if (dot.SectionID == 2 && dot.OwnerID == 200) {
            //检查点的位置是在小尺寸区域内
            if (dot.x > 405 && dot.y > 20 && dot.x < 615 && dot.y < 175) {
                HLog.e("processEachDot: 小尺寸板");
                dot.x -= 405;
                dot.y -= 20;
            } else if (dot.x > 0 && dot.y > 200 && dot.x < 260 && dot.y < 390) {
                HLog.e("processEachDot: 大尺寸板");
                dot.x -= 0;
                dot.y -= 200;
            } else {
                //检查点的位置不是在指定的区域内，则不绘制
                return;
            }
        }

        float X = DotUtils.joiningTogether(dot.x, dot.fx);
        float Y = DotUtils.joiningTogether(dot.y, dot.fy);

        //把0到1的浮点数映射到实际的尺寸上(当前activity中view的尺寸上)
        X = mBinding.penViewWriteReply.getBG_WIDTH() * X * scaleX;
        Y = mBinding.penViewWriteReply.getBG_HEIGHT() * Y * scaleY;

        //将点的值传输给panView绘制
        checkXY(X, Y);
        int force = dot.force;
        // Down and move need positive force; up is drawn only at force 0, since negative force has
        // already returned.
        if (force > 0) {
            if (dot.type == Dot.DotType.PEN_DOWN) {
                if (currentPageId < 0 || currentBookId < 0) {
                    return;
                }

                mBinding.penViewWriteReply.processDot(X, Y, force, 0, currentColor);
            }

            if (dot.type == Dot.DotType.PEN_MOVE) {
                mBinding.penViewWriteReply.processDot(X, Y, force, 1, currentColor);
            }
            // Scrolls so the current pen position stays in view; done only for down and move.
            mBinding.scrollLayout.setScrollDistance(X, Y);
        } else {
            if (dot.type == Dot.DotType.PEN_UP) {
                mBinding.penViewWriteReply.processDot(X, Y, force, 2, currentColor);
            }
        }
    }


    /**
     * Grows the box to include (X, Y); the box is never shrunk or reset.
     */
    private void checkXY(float X, float Y) {
        if (X < minX) {
            minX = X;
        }
        if (X > maxX) {
            maxX = X;
        }
        if (Y < minY) {
            minY = Y;
        }
        if (Y > maxY) {
            maxY = Y;
        }
    }

    /**
     * Updates the pen view only when the color actually changes.
     */
    private void setPenColor(int color) {
        if (color != currentColor) {
            currentColor = color;
            mBinding.penViewWriteReply.setPenColor(currentColor);
        }
    }


    private void startRecord() {
        // startTime is set before prepare. If prepare or start throws, the error is printed, the
        // recorder is released and no recording is counted.
        startTime = System.currentTimeMillis();
        // The file is created before prepare; if it already exists, the recorder writes over it.
        File file = new File(recordPath);
        try {
            mr = new MediaRecorder();
            mr.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
            mr.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mr.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mr.setOutputFile(file.getAbsolutePath());
            // When the 60 s limit is reached the info listener fires and stops recording, so the
            // clip keeps the audio up to that point.
            mr.setMaxDuration(60000);//设置最大录制时长为60s
            mr.setOnErrorListener((mediaRecorder, i, i1) -> stopRecord());
            mr.setOnInfoListener((mediaRecorder, i, i1) -> stopRecord());
            file.createNewFile();
            mr.prepare();
            mr.start();
        } catch (Exception e) {
            e.printStackTrace();
            stopRecord();
            // Undoes the hasRecord set in onAllow, so the next send takes the image-only path.
            hasRecord = false;
        }
    }

    /**
     * Resets the shared color and draw flag for other screens, stops taking dots, and releases any
     * running recorder.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BookPointDBRebuildUtil.currentColor = Color.BLACK;
        MyApplication.runVoideDrawFlag = false;
        EventBus.getDefault().unregister(this);
        stopRecord();
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }
}
