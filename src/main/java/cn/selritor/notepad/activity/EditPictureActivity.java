/*
 * Shows the shared cropped bitmap in BitmapUtil.mBitmapCut, lets the user rotate it or switch it
 * to grayscale, and sends the result as a RongIM image message. mBitmapCut keeps the colour image
 * and currentBitmap is the one on screen. A rotation is applied to both, so toggling grayscale
 * back and forth keeps the current orientation. Sending saves currentBitmap to a file, posts an
 * image message to targetId in a private or group conversation, broadcasts an EventBus event, and
 * closes the screen.
 */
package cn.selritor.notepad.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.databinding.ActivityEditPictureBinding;
import cn.selritor.notepad.global.BaseConstant;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.util.BitmapUtil;
import cn.selritor.notepad.util.ImageLoader;
import cn.selritor.notepad.util.StatusBarUtil;

import io.rong.imkit.IMCenter;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class EditPictureActivity extends BaseActivity<IBasePresenter, ActivityEditPictureBinding> {

    private String type;
    private String targetId;
    private Conversation.ConversationType conversationType;

    /**
     * type selects the conversation type in sendMessage; targetId is the RongIM conversation the
     * picture goes to.
     */
    public static void startActivity(Context mContext, String type,String targetId) {
        Intent intent = new Intent(mContext, EditPictureActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("targetId",targetId);
        mContext.startActivity(intent);
    }

    @Override
    void setStatusBarColor(int color) {
        super.setStatusBarColor(color);
        //透明化状态栏，View铺满
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The layout flags let the content draw under the status bar, which is then made
            // transparent so the picture fills the screen.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);

        }
        //设置状态栏图标颜色为白色
        setAndroidNativeLightStatusBar(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setPaddingSmart(this, mBinding.layoutTitleEditPicture);
        StatusBarUtil.darkMode(this);
        type = getIntent().getStringExtra("type");
        targetId = getIntent().getStringExtra("targetId");
        // Reads the bitmap left in BitmapUtil.mBitmapCut; it must be set before this screen
        // starts, or there is no bitmap to show.
        currentBitmap = BitmapUtil.mBitmapCut;
        setBitmap();
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleEditPicture.setOnClickListener(this::finish);
        mBinding.ivEditAddWhite.setOnClickListener(view -> {
            // When the view is already gray it restores the colour copy, otherwise it converts
            // mBitmapCut again. The icon tint shows the state: white for colour, blue for
            // grayscale.
            if (black) {
                currentBitmap = BitmapUtil.mBitmapCut;
                setBitmap();
                mBinding.ivEditAddWhite.setImageTintList(
                        ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
            } else {
                currentBitmap = convertToBlackWhite(BitmapUtil.mBitmapCut);
                setBitmap();
                mBinding.ivEditAddWhite.setImageTintList(
                        ColorStateList.valueOf(Color.parseColor("#668cff")));
            }
            black = !black;
        });
        // Rotates the cached colour copy as well as the view, so a later grayscale toggle shows
        // the same orientation.
        mBinding.ivEditRotate.setOnClickListener(view -> {
            //修改缓存中的Bitmap
            BitmapUtil.mBitmapCut = rotation(BitmapUtil.mBitmapCut, rotate);
            //修改当前展示的Bitmap
            currentBitmap = rotation(currentBitmap, rotate);
            setBitmap();
        });

        mBinding.tvEditPictureSend.setOnClickListener(view -> {
            //进行保存图片、节省资源
            ImageLoader.saveBitmap(currentBitmap,
                    "edit"+System.currentTimeMillis(),
                    new ImageLoader.saveBitmapListener() {
                @Override
                public void onSaveSuccess(File file) {
                    if(file!=null){
                        sendMessage(file.getPath());
                    }
                }

                @Override
                public void onSaveFailure() {

                }
            });
        });
    }

    private void sendMessage(String picPath) {
        if(picPath==null){
            return;
        }

        // The same file URI is used for both the full image and the thumbnail, and the message is
        // flagged as full size.
        Uri uri = Uri.parse("file://" + picPath);
        ImageMessage imgMsg = ImageMessage.obtain(uri);
        imgMsg.setIsFull(true);
        imgMsg.setThumUri(uri);

        // Only TYPE_PRIVATE maps to a private chat; any other type, including null, is sent as a
        // group message.
        if(BaseConstant.TYPE_PRIVATE.equals(type)){
            conversationType = Conversation.ConversationType.PRIVATE;
        }else {
            conversationType = Conversation.ConversationType.GROUP;
        }
        Message message = Message.obtain(targetId, conversationType, imgMsg);
        // All callbacks are null, so this screen does not observe whether the send succeeds.
        IMCenter.getInstance().sendMediaMessage(message, null, null,
                (IRongCallback.ISendMediaMessageCallback) null);

        if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
            RongIMClient.getInstance().sendTypingStatus(conversationType, targetId, "RC:ImgMsg");
        }
        // The event is posted and the screen closed straight after the send call, without waiting
        // for delivery.
        EventBus.getDefault().post(new EventBean(EventBean.CODE_CUT_PICTURE_MESSAGE));
        finish();
    }

    /**
     * Each tap turns the image 90 degrees, so four taps bring it back to where it started.
     */
    private final int rotate = 90;
    private boolean black = false;
    private Bitmap currentBitmap;

    private void setBitmap() {
        mBinding.ivEditPicture.setImageBitmap(currentBitmap);
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    /**
     * Builds an opaque gray copy of bmp by turning each pixel into one luminance value, using
     * weights 0.3, 0.59 and 0.11. For example, red 200, green 100, blue 50 gives 60 + 59 + 5.5 =
     * 124.5, which truncates to 124 on all three channels.
     */
    public static Bitmap convertToBlackWhite(Bitmap bmp) {
        int width = bmp.getWidth(); // 获取位图的宽
        int height = bmp.getHeight(); // 获取位图的高
        int[] pixels = new int[width * height]; // 通过位图的大小创建像素点数组

        // Pixels are read row by row, so the pixel at row i and column j sits at index width * i +
        // j.
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);
        int alpha = 0xFF << 24;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int grey = pixels[width * i + j];

                int red = ((grey & 0x00FF0000) >> 16);
                int green = ((grey & 0x0000FF00) >> 8);
                int blue = (grey & 0x000000FF);

                grey = (int) (red * 0.3 + green * 0.59 + blue * 0.11);
                // The source alpha is dropped and every pixel is forced fully opaque.
                grey = alpha | (grey << 16) | (grey << 8) | grey;
                pixels[width * i + j] = grey;
            }
        }
        // RGB_565 stores no alpha channel, which matches the forced opacity above.
        Bitmap newBmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        newBmp.setPixels(pixels, 0, width, 0, 0, width, height);

        // The thumbnail is taken at the source size, so the result keeps bmp's dimensions.
        return ThumbnailUtils.extractThumbnail(newBmp, bmp.getWidth(), bmp.getHeight());
    }

    /**
     * Returns a new bitmap turned by orientationDegree. Any exception is printed and null is
     * returned, and the callers then store and show that null.
     */
    private Bitmap rotation(Bitmap bitmap, final int orientationDegree) {

        try {
            Matrix m = new Matrix();
            // With the constant 90, 90 / 180 is 0, so this first branch is the one taken.
            if (orientationDegree / 180 == 0) {
                m.setRotate(orientationDegree, (float) bitmap.getHeight() / 2,
                        (float) bitmap.getWidth() / 2);
            } else {
                m.setRotate(orientationDegree, (float) bitmap.getWidth() / 2,
                        (float) bitmap.getHeight() / 2);
            }
            // The filter flag true asks for bilinear filtering while the pixels are transformed.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), m, true);
            return bitmap;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
