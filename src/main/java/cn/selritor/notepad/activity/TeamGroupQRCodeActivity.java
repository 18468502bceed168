/*
 * Shows a group's QR card (avatar, name and a QR image of its team code) and lets the user save
 * the card or share it as an image. Title, team name, icon and group id arrive as intent extras.
 * initData fills the header and avatar, builds the share board, then asks the presenter for a team
 * code, whose result lands in onCodeSuccess. Saving and sharing both screenshot the clTeamQrCode
 * layout, so they capture the card as it looks at that moment. Saving first passes through the
 * permission listener registered in setListener.
 */
package cn.selritor.notepad.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import cn.selritor.notepad.bean.CreateTeamCodeBean;
import cn.selritor.notepad.bean.QRBean;
import cn.selritor.notepad.databinding.ActivityTeamGroupQrcodeBinding;
import cn.selritor.notepad.presenter.TeamGroupQRCodePresenter;
import cn.selritor.notepad.util.BitmapUtil;
import cn.selritor.notepad.util.HLog;
import cn.selritor.notepad.util.ImageLoader;
import cn.selritor.notepad.util.PermissionUtil;
import cn.selritor.notepad.util.QRCodeUtil;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.WindowUtil;
import cn.selritor.notepad.view.TeamGroupQRCodeView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class TeamGroupQRCodeActivity extends BaseActivity<TeamGroupQRCodePresenter, ActivityTeamGroupQrcodeBinding> implements TeamGroupQRCodeView {

    private String groupId;
    private String title;
    private String teamName;
    private String icon;

    private ShareAction mShareAction;

    /**
     * Parameters run title, team name, icon, group id. The keys must match those read in initData.
     */
    public static void startActivity(Context mContext, String title, String teamName, String icon, String groupId) {
        Intent intent = new Intent(mContext, TeamGroupQRCodeActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("title", title);
        intent.putExtra("teamName", teamName);
        intent.putExtra("icon", icon);
        mContext.startActivity(intent);
    }

    @Override
    protected TeamGroupQRCodePresenter createPresenter() {
        return new TeamGroupQRCodePresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        WindowUtil.initScreenAppearance(this);
        groupId = getIntent().getStringExtra("groupId");
        title = getIntent().getStringExtra("title");
        teamName = getIntent().getStringExtra("teamName");
        icon = getIntent().getStringExtra("icon");

        mBinding.tvNameTeamQrCode.setText(teamName);
        mBinding.layoutTitleTeamQrCode.setTitle(title);
        // Without an icon URL, the avatar shows text: the last two characters of the team name.
        // For example, "Design Team" (length 11) gives substring(9) = "am". A name of two or fewer
        // characters is shown whole, and an empty or null name leaves it blank.
        if (TextUtils.isEmpty(icon)) {
            String str = "";
            if (!TextUtils.isEmpty(teamName)) {
                if (teamName.length() <= 2) {
                    str = teamName;
                } else {
                    str = teamName.substring(teamName.length() - 2);
                }
            }
            mBinding.tvNameOnPortraitTeamQrCode.setText(str);
        } else {
            // With an icon, the text overlay is cleared and the image is loaded into the portrait
            // view instead.
            mBinding.tvNameOnPortraitTeamQrCode.setText(null);
            ImageLoader.loadImage(this, icon, mBinding.ivPortraitTeamQrCode);
        }

        mShareAction = new ShareAction(this).setDisplayList(
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE
        ).setShareboardclickCallback((snsPlatform, media) -> {
            // The card is captured when a platform is picked, and the same bitmap serves as both
            // the shared image and its thumbnail.
            Bitmap viewBitmap = BitmapUtil.screenShot(mBinding.clTeamQrCode);
            UMImage image = new UMImage(mActivity, viewBitmap);
            UMImage thumb = new UMImage(mActivity, viewBitmap);
            image.setThumb(thumb);
            new ShareAction(mActivity)
                    .withMedia(image)
                    .setPlatform(media)
                    .share();
        });
        // The code request starts after the share board is built; the QR image appears only once
        // onCodeSuccess runs.
        mPresenter.createTeamCode(groupId);
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleTeamQrCode.setOnClickListener(() -> finish());
        // Tapping save only requests storage permission with code 0; the file is written later, in
        // onAllow of the listener below.
        mBinding.tvSaveTeamQrCode.setOnClickListener(view -> requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0));
        mBinding.tvSharedTeamQrCode.setOnClickListener(view -> mShareAction.open());
        // permissionCode is not checked in any branch, so the single request above always ends in
        // one of these three methods.
        setPermissionList(new BasePermissionActivity.PermissionListener() {
            @Override
            public void onAllow(int permissionCode) {
                HLog.e("授权了所有权限");
                Bitmap viewBitmap = BitmapUtil.screenShot(mBinding.clTeamQrCode);
                // The file name is built from the fixed prefix plus the group id; the last
                // argument is the message text passed for a successful save.
                BitmapUtil.saveBitmap(viewBitmap, "团队二维码" + groupId, "保存群二维码成功。");
            }

            @Override
            public void onRefuse(int permissionCode) {
                HLog.e("拒绝了权限");
                ToastUtil.showToast("您拒绝了权限。");
            }

            @Override
            public void onRefuseAndDoNotAsk(int permissionCode) {
                HLog.e("拒绝了权限不再访问");
                // When the user has chosen not to be asked again, the system prompt no longer
                // appears. This dialog offers the permission settings page instead.
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle("权限设置");
                builder.setMessage("需要存储权限才可保存二维码");
                builder.setPositiveButton("去授权", (dialog, which) -> {
                    PermissionUtil.skipPermissionPage(mActivity);
                    dialog.dismiss();
                });
                builder.setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                });
                builder.show();

            }
        });


    }

    @Override
    public void onCodeSuccess(CreateTeamCodeBean teamCodeBean) {
        // A null bean is ignored. Otherwise the team code is wrapped in a QRBean tagged "group",
        // and that bean's toString() is what the QR encodes.
        if (teamCodeBean != null) {
            QRBean bean = new QRBean("group", teamCodeBean.getData().getTeamCode());
            // The bitmap side is 180 dp converted to pixels, e.g. 540 px at density 3.
            // runOnUiThread lets the callback arrive on any thread.
            runOnUiThread(() -> mBinding.ivTeamQrCode.setImageBitmap(QRCodeUtil.createQRCodeBitmap(bean.toString(), WindowUtil.dp2px(mContext, 180.0f))));

        }
    }

    @Override
    public void onCodeFail(String errorMsg) {

    }


}
