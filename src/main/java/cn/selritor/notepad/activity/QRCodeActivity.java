/*
 * Shows the signed-in user's QR code with name and avatar, and lets the user share or save a
 * screenshot of the card. initData renders the code from a QRBean holding the current user id and
 * prepares a share board; setListener wires the title, share and save buttons. Saving first goes
 * through requestPermission for storage. The listener set in setListener then takes the screenshot
 * and saves it, or explains the refusal.
 */
package cn.selritor.notepad.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.selritor.notepad.bean.QRBean;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.ActivityQrcodeBinding;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.util.BitmapUtil;
import cn.selritor.notepad.util.ImageLoader;
import cn.selritor.notepad.util.PermissionUtil;
import cn.selritor.notepad.util.QRCodeUtil;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.WindowUtil;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 我的二维码: a personal QRBean with the user id, which the scan screens open as a profile.
 */
public class QRCodeActivity extends BaseActivity<IBasePresenter, ActivityQrcodeBinding> {

    private ShareAction mShareAction;

    public static void startActivitySelfCode(Context mContext) {
        mContext.startActivity(new Intent(mContext, QRCodeActivity.class));
    }

    @Override
    protected IBasePresenter createPresenter() {
        // No presenter is used; BaseActivity's onDestroy calls destroy only on a non-null
        // presenter.
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        WindowUtil.initScreenAppearance(this);
        mBinding.layoutTitleQrCode.setTitle("我的二维码");
        mBinding.tvTipQrCode.setText("扫一扫上面的二维码，加我为好友");
        QRBean qrBean = new QRBean(QRBean.TYPE_PERSON, UserManager.getUserId());
        // The code is drawn at 180 dp converted to pixels, so it keeps the same physical size
        // across screen densities.
        mBinding.ivQrCode.setImageBitmap(QRCodeUtil.createQRCodeBitmap(qrBean.toString(), WindowUtil.dp2px(mContext, 180)));
        String userName = UserManager.getUserName();
        mBinding.tvNameQrCode.setText(userName);
        String icon = UserManager.getUserIcon();
        if (!TextUtils.isEmpty(icon)) {
            ImageLoader.loadImagePortrait(mContext, icon, mBinding.ivPortraitQrCode);
            mBinding.tvNameOnPortraitQrCode.setVisibility(View.GONE);
        } else if (userName != null) {
            // With no avatar, the last two characters of the name show on the portrait; a name of
            // one or two characters shows whole. Example: a four-character name shows its final
            // two.
            mBinding.tvNameOnPortraitQrCode.setText(userName.length() > 2 ? userName.substring(userName.length() - 2) : userName);
        }
        // The board lists only the two WEIXIN targets. Its click callback builds a new ShareAction
        // for the chosen platform, so mShareAction is used only to open the board.
        mShareAction = new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback((snsPlatform, media) -> {
                    // The card is captured at click time, so the shared picture matches what is on
                    // screen; the same bitmap also serves as its thumbnail.
                    Bitmap shot = BitmapUtil.screenShot(mBinding.cvQrCode);
                    UMImage image = new UMImage(mActivity, shot);
                    image.setThumb(new UMImage(mActivity, shot));
                    new ShareAction(mActivity).withMedia(image).setPlatform(media).share();
                });
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleQrCode.setOnClickListener(this::finish);
        mBinding.tvSharedQrCode.setOnClickListener(view -> mShareAction.open());
        // Request code 0 is not checked by the listener, which handles each outcome the same way
        // whatever the code.
        mBinding.tvSaveQrCode.setOnClickListener(view -> requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0));
        setPermissionList(new PermissionListener() {
            @Override
            public void onAllow(int requestCode) {
                BitmapUtil.saveBitmap(BitmapUtil.screenShot(mBinding.cvQrCode), "个人二维码" + UserManager.getUserId(), "保存成功，请到相册查看");
            }

            @Override
            public void onRefuse(int requestCode) {
                ToastUtil.showToast("您拒绝了权限。");
            }

            @Override
            public void onRefuseAndDoNotAsk(int requestCode) {
                ToastUtil.showToast("请在设置中允许存储权限");
                // After a permanent refusal requestPermission would show no dialog, so the toast
                // is followed by skipPermissionPage.
                PermissionUtil.skipPermissionPage(mActivity);
            }
        });
    }
}
