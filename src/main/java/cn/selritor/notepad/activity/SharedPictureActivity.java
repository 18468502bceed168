/*
 * Shows the bitmap held in the static BitmapUtil.mBitmapShared full screen and lets the user save
 * it or share it through the Umeng share board. initData puts the bitmap on screen and builds the
 * share board. setListener wires back, download and share buttons, and the share button opens the
 * board built in initData. The status bar is made transparent with content laid out beneath it.
 * The screen creates no presenter.
 */
package cn.selritor.notepad.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import cn.selritor.notepad.databinding.ActivitySharedPictureBinding;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.util.BitmapUtil;
import cn.selritor.notepad.util.WindowUtil;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class SharedPictureActivity extends BaseActivity<IBasePresenter, ActivitySharedPictureBinding> {

    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, SharedPictureActivity.class));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        WindowUtil.initScreenAppearance(this);

        // If no bitmap has been stored, the image view keeps whatever its layout defines.
        if (BitmapUtil.mBitmapShared != null) {
            mBinding.ivSharedPicture.setImageBitmap(BitmapUtil.mBitmapShared);
        }
        // The board offers two platforms; on a pick it builds a fresh ShareAction using the bitmap
        // as both image and thumbnail, reading the static field at tap time rather than at setup.
        mShareAction = new ShareAction(SharedPictureActivity.this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback((snsPlatform, share_media) -> {
                    UMImage umImage = new UMImage(mActivity, BitmapUtil.mBitmapShared);
                    umImage.setThumb(new UMImage(mActivity, BitmapUtil.mBitmapShared));
                    new ShareAction(mActivity)
                            .withMedia(umImage)
                            .setPlatform(share_media)
                            .share();
                });

    }

    private ShareAction mShareAction;

    @Override
    void setStatusBarColor(int color) {
        super.setStatusBarColor(color);
        // Lets content draw under the status bar while keeping the layout stable, then clears the
        // bar's color so the picture shows through it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setAndroidNativeLightStatusBar(false);
    }

    @Override
    void setAndroidNativeLightStatusBar(boolean dark) {
        super.setAndroidNativeLightStatusBar(dark);
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.ivSharedPictureBack.setOnClickListener(view -> finish());
        mBinding.ivSharedPictureDownload.setOnClickListener(view -> {
            // Appending the current milliseconds to a fixed prefix gives each save its own file
            // name, except for two saves in the same millisecond.
            BitmapUtil.saveBitmap(BitmapUtil.mBitmapShared, "分享图片" + System.currentTimeMillis(), "保存成功，请到相册查看");
        });
        mBinding.ivSharedPictureShared.setOnClickListener(view -> {
            // Relies on initData having built mShareAction before this button can be pressed.
            mShareAction.open();
        });
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

}
