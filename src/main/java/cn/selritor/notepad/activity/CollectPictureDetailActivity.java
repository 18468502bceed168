/*
 * Displays one collected picture, given its path and task id, and offers two actions. Delete asks
 * for confirmation in a popup and calls the presenter. On success it posts a delete-collect event
 * so the list reloads, then closes. Share opens the recent-contact screen. When conversations come
 * back, the displayed image is captured, saved to a file and sent as an image message to each one.
 * A contact-list refresh event is then posted and the screen closes. The saved file path lives in
 * bitmapPath, which the save callback and the sending loop share.
 */
package cn.selritor.notepad.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.databinding.ActivityCollectPictureDetailBinding;
import cn.selritor.notepad.popup.TipPopup;
import cn.selritor.notepad.presenter.CollectPictureDetailPresenter;
import cn.selritor.notepad.util.BitmapUtil;
import cn.selritor.notepad.util.HLog;
import cn.selritor.notepad.util.ImageLoader;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.view.CollectPictureDetailView;
import cn.selritor.notepad.widget.LayoutTitleActivity;

import com.lxj.xpopup.XPopup;

import io.rong.imkit.IMCenter;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CollectPictureDetailActivity extends BaseActivity<CollectPictureDetailPresenter, ActivityCollectPictureDetailBinding> implements CollectPictureDetailView {
    /**
     * Set by the save callback in sendImageMessage and stays empty until a save succeeds.
     */
    String bitmapPath = "";
    private String picPath;
    private String taskId;

    /**
     * picPath goes to the image loader as is, and taskId is the id sent with the delete request.
     */
    public static void startActivity(Context mContext, String picPath, String taskId) {
        Intent intent =new Intent(mContext, CollectPictureDetailActivity.class);
        intent.putExtra("picPath",picPath);
        intent.putExtra("taskId",taskId);
        mContext.startActivity(intent);
    }

    @Override
    protected CollectPictureDetailPresenter createPresenter() {
        return new CollectPictureDetailPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        picPath = getIntent().getStringExtra("picPath");
        taskId = getIntent().getStringExtra("taskId");

        // Swaps the title-bar icon for a delete icon, whose click arrives as onClickScan below.
        mBinding.layoutTitleCollectPictureDetail.setIcon(R.drawable.icon_delete_detail);
        ImageLoader.loadImage(mContext, picPath, mBinding.ivCollectPictureDetailPicture);
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleCollectPictureDetail.setOnClickListener(() -> finish());
        mBinding.ivCollectPictureDetailShared.setOnClickListener(view -> {
            LastContactActivity.startActivity(mActivity);
        });

        mBinding.layoutTitleCollectPictureDetail.setOnClickSaveListener(new LayoutTitleActivity.OnClickSaveListener() {
            @Override
            public void onClickScan() {
                // The title bar's scan callback opens the delete confirmation, and the save
                // callback does nothing.
                showPopDelete();
            }

            @Override
            public void onClickSave() {

            }
        });
    }

    private void showPopDelete() {
        new XPopup.Builder(this)
                .hasNavigationBar(false)
                .asCustom(new TipPopup(mActivity).setTip("是否删除此收藏", "")
                        .setClickListener(new TipPopup.ClickListener() {
                            @Override
                            public void onClickSure() {
                                // Loading is shown right after the request, and both deleteCollect
                                // callbacks hide it.
                                mPresenter.deleteCollect(taskId);
                                CollectPictureDetailActivity.this.showLoading();
                            }

                            @Override
                            public void onClickCancel() {

                            }
                        }))
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Read whatever the request or result code is, and a missing or empty list sends
            // nothing.
            List<Conversation> mConversations = data.getParcelableArrayListExtra("select"); //用户选择的会话
            if (mConversations != null && mConversations.size() > 0)
                sendImageMessage(mConversations); //发送图片类型
        }
    }

    private void sendImageMessage(List<Conversation> mConversations) {
        // The image comes from the view as drawn rather than being reloaded from picPath, so the
        // shared picture matches the screen.
        Bitmap bitmap = BitmapUtil.screenShot(mBinding.ivCollectPictureDetailPicture);
        if (bitmap != null) {
            // Saved under the fixed name "pageId", and the success callback stores the file path
            // in bitmapPath for the check below.
            ImageLoader.saveBitmap(bitmap, "pageId", new ImageLoader.saveBitmapListener() {
                @Override
                public void onSaveSuccess(File bitmapFile) {//保存成功
                    bitmapPath = bitmapFile.getPath();

                }

                @Override
                public void onSaveFailure() {//保存失败
                    HLog.e("保存失败");
                }
            });
        }
        // Without a saved picture there is nothing to send.
        if (TextUtils.isEmpty(bitmapPath)) {
            ToastUtil.showToast("发送失败");
            return;
        }

        for (final Conversation conversation : mConversations) {
            Uri uri = Uri.parse("file://" + bitmapPath);
            final ImageMessage imageMessage = ImageMessage.obtain(uri);
            imageMessage.setIsFull(true);
            imageMessage.setThumUri(uri);
            final Message mMessage = Message.obtain(conversation.getTargetId(), conversation.getConversationType(), imageMessage);
            // Sent with no push content and no callback, so the success toast below shows whatever
            // each send's outcome.
            IMCenter.getInstance().sendMediaMessage(mMessage, null, null, (IRongCallback.ISendMediaMessageCallback) null);
            // Only private conversations also get a typing status, tagged with the image message
            // type "RC:ImgMsg".
            if (conversation.getConversationType().equals(Conversation.ConversationType.PRIVATE))
                RongIMClient.getInstance().sendTypingStatus(conversation.getConversationType(), conversation.getTargetId(), "RC:ImgMsg");
        }

        ToastUtil.showToast("发送成功");
        // Posted once after the loop, not once per conversation.
        EventBus.getDefault().post(new EventBean(EventBean.CODE_REFRESH_CONTACT_LIST));
        finish();
    }

    @Override
    public void deleteCollectSuccess(BaseStringBean bean) {
        hideLoading();
        // CollectActivity listens for this code and reloads its list.
        EventBus.getDefault().post(new EventBean(EventBean.CODE_DELETE_COLLECT));// 刷新列表
        finish();
    }

    @Override
    public void deleteCollectFailure(String errorMsg) {
        hideLoading();
        // Loading is hidden before the null check, so a null message still clears it.
        if (errorMsg == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }
}
