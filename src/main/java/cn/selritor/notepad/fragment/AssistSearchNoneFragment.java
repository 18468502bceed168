/*
 * Shows the no-match page for a searched picture. When a path is passed, it shows the image at its
 * own aspect ratio, builds a small thumbnail turned per its EXIF orientation and records the
 * thumbnail's size. A send row appears only when the photo-search source setting is 2. Tapping the
 * picture opens a full-screen viewer. Tapping send uploads the original file, then sends a topic
 * message to the current chat with the upload URL, the thumbnail as Base64 and its size. A
 * successful send posts a conversation-switch event. The fields filled in initData are read later
 * by the send path, so sending depends on initData having run with a path.
 */
package cn.selritor.notepad.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.selritor.notepad.activity.LookPictureMessageActivity;
import cn.selritor.notepad.bean.ChatUserInfoBean;
import cn.selritor.notepad.bean.LookPictureBean;
import cn.selritor.notepad.bean.TopicMessageBean;
import cn.selritor.notepad.data.FileManager;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.ActivityAssistSearchNoneBinding;
import cn.selritor.notepad.global.BaseConstant;
import cn.selritor.notepad.message.SimpleISendMessageCallback;
import cn.selritor.notepad.message.TopicMessage;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.util.Events;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.ImageLoader;
import cn.selritor.notepad.util.ToastUtil;

import io.rong.imkit.IMCenter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AssistSearchNoneFragment extends BaseFragment<IBasePresenter, ActivityAssistSearchNoneBinding> {
    /**
     * Path from the arguments; null or empty hides the picture and makes sending do nothing.
     */
    private String path;
    /**
     * Thumbnail from getThumb, null when it could not be built; it is sent Base64-encoded in the
     * topic message.
     */
    private Bitmap smallBitmap;
    /**
     * Thumbnail pixel size set by getBitmapSize, 0 when there is no thumbnail.
     */
    private int drawWidth;
    private int drawHeight;

    public static void startActivity(Context mContext, String file) {
        mContext.startActivity(new Intent(mContext, AssistSearchNoneFragment.class).putExtra("file", file));
    }

    /**
     * A null file is accepted; the practice page passes null, and initData then hides the picture
     * container.
     */
    public static AssistSearchNoneFragment getInstance(String file) {
        Bundle bundle = new Bundle();
        AssistSearchNoneFragment fragment = new AssistSearchNoneFragment();
        bundle.putString("file", file);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments() == null)
            return;
        path = getArguments().getString("file");
        // With no path, the thumbnail, size and send-row steps are all skipped.
        if (TextUtils.isEmpty(path)) {
            mBinding.picContainer.setVisibility(View.GONE);
        } else {
            mBinding.picContainer.setVisibility(View.VISIBLE);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode reads the size without loading pixels, so the view's ratio is
            // height over width before the image loads; 3000 tall by 2000 wide gives 1.5.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            mBinding.pic.setRatio((float) options.outHeight * 1.0f / (float) options.outWidth);
            ImageLoader.loadImageWithOutCache(requireActivity(), path, mBinding.pic);
            smallBitmap = getThumb(path);
            getBitmapSize(smallBitmap);
            // The send row is shown only for photo-search source 2.
            if (2 == UserManager.getPhotoSearchSource())
                mBinding.llSend.setVisibility(View.VISIBLE);
            else
                mBinding.llSend.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the thumbnail. The target box fits the longer side to 198 pixels. The sample size
     * doubles while half of both source sides, divided by it, still exceed the target. For a
     * 4000x3000 source the target is 198x148 and the sample size goes 1, 2, 4, 8, 16, then stops
     * because 1500/16 = 93 is not above 148. The decoded bitmap is therefore 250x187, at least the
     * target size rather than exactly it.
     */
    private Bitmap getThumb(String mPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mPath, options);
        int srcWidth = options.outWidth;
        int srcHeight = options.outHeight;
        int desWidth;
        int desHeight;
        //缩放比
        int max = 198;
        if (srcWidth > srcHeight) {
            desWidth = max;
            desHeight = srcHeight * max / srcWidth;
        } else {
            desWidth = srcWidth * max / srcHeight;
            desHeight = max;
        }
        int scale = 1;
        if (srcHeight > desHeight || srcWidth > desWidth) {
            int halfHeight = srcHeight / 2;
            int halfWidth = srcWidth / 2;
            //sampleSize 是一个Int类型的值，大于1时，返回一个 1/sampleSize 尺寸大小的图
            while (halfHeight / scale > desHeight && halfWidth / scale > desWidth) {
                scale *= 2;
            }
        }
        try {
            options.inSampleSize = scale;
            options.inJustDecodeBounds = false;

            Matrix matrix = new Matrix();
            Bitmap inputBitmap = BitmapFactory.decodeFile(mPath, options);
            ExifInterface newExif = new ExifInterface(mPath);
            // A missing orientation tag reads as ORIENTATION_NORMAL.
            int orientation = newExif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            // Only 90, 180 and 270 degree tags rotate; every other orientation leaves the matrix
            // unchanged.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.postRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.postRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.postRotate(270);
                    break;
            }
            // Applies the rotation with filtering; with no rotation in the matrix the image keeps
            // its orientation.
            return Bitmap.createBitmap(inputBitmap, 0, 0,
                    inputBitmap.getWidth(), inputBitmap.getHeight(), matrix, true);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleSearchNone.setOnClickListener(this::finish);
        // Does nothing until the image has loaded. The viewer receives its list through the static
        // LookPictureMessageActivity.mList, which must be set before the activity starts at index
        // 0.
        mBinding.pic.setOnClickListener(view -> {
            if (mBinding.pic.getDrawable() == null)
                return;
            ArrayList<LookPictureBean> mList = new ArrayList<>();
            LookPictureBean bean = new LookPictureBean();
            bean.setDrawable(mBinding.pic.getDrawable());
            mList.add(bean);
            LookPictureMessageActivity.mList = mList;
            LookPictureMessageActivity.startActivity(requireActivity(), 0);
        });
        mBinding.tvSend3.setOnClickListener(v -> getLineUrl());
    }


    /**
     * Uploads the original file and sends its URL as a type 3 topic. Nothing happens for an empty
     * path, and an upload failure hides the loading view and shows a failure toast.
     */
    private void getLineUrl() {
        if (null != path && path.length() != 0) {
            File file = new File(path);
            showLoading();
            FileManager.uploadFile(file, new FileManager.UploadFileListener() {
                @Override
                public void uploadSuccess(String url) {
                    hideLoading();
                    // Sends with type 3, using the uploaded URL as the original image.
                    sendTopic(3, url);
                }

                @Override
                public void uploadFailure(String msg) {
                    hideLoading();
                    ToastUtil.showToast("发送失败");
                }
            });
        }
    }

    /**
     * Records the thumbnail size. A null thumbnail throws inside the try, which leaves both sizes
     * at 0.
     */
    private void getBitmapSize(Bitmap mBitmap) {
        try {
            drawHeight = mBitmap.getHeight();
            drawWidth = mBitmap.getWidth();
        } catch (Exception e) {
            drawHeight = 0;
            drawWidth = 0;
            e.printStackTrace();
        }
    }

    /**
     * The conversation is PRIVATE only when the chat info's type equals TYPE_PRIVATE; any other
     * value is sent as GROUP. The topic bean is serialized to JSON inside a TopicMessage.
     */
    private void sendTopic(int type, String imgOriginUrl) {
        ChatUserInfoBean chatInfo = UserManager.getCurrentChatInfo();
        String targetId = chatInfo.getTargetId();
        Conversation.ConversationType type1 = BaseConstant.TYPE_PRIVATE.equals(chatInfo.getConversationType())
                ? Conversation.ConversationType.PRIVATE : Conversation.ConversationType.GROUP;
        TopicMessageBean bean = new TopicMessageBean();
        bean.setType(type);
        bean.setTopicImageThumbnail(ImageLoader.bitmapToBase64(smallBitmap));
        // Width and height go into the bean as strings.
        bean.setTopicImageWidth(drawWidth + "");
        bean.setTopicImageHeight(drawHeight + "");
        bean.setTopicImage(imgOriginUrl);
        Message message = Message.obtain(targetId, type1, TopicMessage.obtain(GsonUtil.toJson(bean)));
        IMCenter.getInstance().sendMessage(message, "题目", "老师分享题目",
                new SimpleISendMessageCallback() {
                    @Override
                    public void onSuccess(Message message) {
                        ToastUtil.showToast("发送成功");
                        backMsg();
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        // On error, the failed message is deleted from the local conversation by
                        // its id before the failure toast.
                        IMCenter.getInstance().deleteMessages(type1, targetId, new int[]{message.getMessageId()}, null);
                        ToastUtil.showToast("发送失败");
                    }
                });
    }

    /**
     * Posts a ConversationSwitchEvent for the current chat. Its bundle holds the user's name and
     * icon, the target id under both "id" and "targetId", and the conversation type in lower case.
     * The event's type enum uses the same private-or-group rule as sendTopic.
     */
    private void backMsg() {
        ChatUserInfoBean chatInfo = UserManager.getCurrentChatInfo();
        String coversationType = chatInfo.getConversationType();
        String targetId = chatInfo.getTargetId();
        String icon = UserManager.getUserIcon();
        String name = UserManager.getUserName();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("id", targetId);
        bundle.putString("icon", icon);
        bundle.putString("ConversationType", coversationType.toLowerCase());
        bundle.putString("targetId", targetId);
        EventBus.getDefault().post(new Events.ConversationSwitchEvent(TextUtils.equals(BaseConstant.TYPE_PRIVATE, coversationType)
                ? Conversation.ConversationType.PRIVATE : Conversation.ConversationType.GROUP, targetId, bundle));
    }

    @Override
    public void onClick(View v) {

    }
}
