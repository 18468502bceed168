/*
 * Shows the current user's QR card, with the name and either the avatar or the name's last two
 * characters, plus entries to add contacts from the contact list, by scan or by phone. The card
 * can be saved as a screenshot once storage permission is granted, or shared as a screenshot from
 * a share board. Scan results return through onActivityResult and are routed by code type:
 * personal codes open a profile page, group codes fetch group info for a join popup, and book
 * codes open a prompt leading to the main screen. Presenter callbacks hide loading, show toasts
 * and, after a join, store the new identity.
 */
package cn.selritor.notepad.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.BaseActivity;
import cn.selritor.notepad.activity.BasePermissionActivity;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.activity.PersonalPageActivity;
import cn.selritor.notepad.activity.ScanActivity;
import cn.selritor.notepad.application.TemporaryEntity;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.CreateTeamCodeBean;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.bean.JoinTeamGetGroupInfoBean;
import cn.selritor.notepad.bean.QRBean;
import cn.selritor.notepad.bean.ServerUserGroupBean;
import cn.selritor.notepad.data.FileManager;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.ActivityAddContactBinding;
import cn.selritor.notepad.dialog.CodePromptDialog;
import cn.selritor.notepad.popup.JoinTeamPopup;
import cn.selritor.notepad.presenter.AddContactPresenter;
import cn.selritor.notepad.util.BitmapUtil;
import cn.selritor.notepad.util.Events;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.HLog;
import cn.selritor.notepad.util.ImageLoader;
import cn.selritor.notepad.util.PermissionUtil;
import cn.selritor.notepad.util.QRCodeUtil;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.WindowUtil;
import cn.selritor.notepad.view.AddContactView;

import com.lxj.xpopup.XPopup;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加联系人界面
 */
public class AddContactFragment extends BaseFragment<AddContactPresenter, ActivityAddContactBinding> implements AddContactView {

    /**
     * Built in initData and opened by the share button; its board callback does the actual
     * sharing.
     */
    private ShareAction mShareAction;
    /**
     * Kept so a later scan can dismiss the previous book-code prompt before showing another.
     */
    CodePromptDialog codePromptDialog;

    public static AddContactFragment getInstance() {
        Bundle args = new Bundle();
        AddContactFragment fragment = new AddContactFragment();
        // An empty Bundle is still set because initData returns early when the arguments are null.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 创建presenter
     *
     * @return AddContactPresenter
     */
    @Override
    protected AddContactPresenter createPresenter() {
        return new AddContactPresenter(this);
    }

    /**
     * 获取数据
     */
    @Override
    protected void initData(Bundle bundle) {
        Bundle args = getArguments();
        // Without arguments none of the card is filled and the share action is not built.
        if (args == null) {
            return;
        }
        // Encodes the user id with the same "personal" type that onActivityResult routes to the
        // profile page when such a code is scanned.
        QRBean qrBean = new QRBean("personal", UserManager.getUserId());
        // The bitmap size is 180 dp converted to pixels for this screen.
        mBinding.ivQrCode.setImageBitmap(QRCodeUtil.createQRCodeBitmap(qrBean.toString(), WindowUtil.dp2px(mContext, 180)));
        String userName = UserManager.getUserName();
        mBinding.tvNameQrCode.setText(userName);
        // With a non-empty icon URL the image is loaded and the text placeholder hidden; otherwise
        // the placeholder shows the name.
        if (UserManager.getUserIcon() != null && UserManager.getUserIcon().length() > 0) {
            ImageLoader.loadImage(mContext, UserManager.getUserIcon(), mBinding.ivPortraitQrCode);
            mBinding.tvNameOnPortraitQrCode.setVisibility(View.GONE);
        } else {
            String nameOnPortraitQrCode = userName;
            // Keeps the last two characters, e.g. a name "abcd" gives "cd"; names of two or fewer
            // characters are shown whole.
            if (userName.length() > 2) {
                nameOnPortraitQrCode = userName.substring(userName.length() - 2);
            }
            mBinding.tvNameOnPortraitQrCode.setText(nameOnPortraitQrCode);
        }
        setIcon();

        mShareAction = new ShareAction(mContext)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback((snsPlatform, share_media) -> {
                    // The card is captured when a target is picked, so it reflects the screen at
                    // that moment; one bitmap serves as both image and thumbnail.
                    Bitmap screenShot = BitmapUtil.screenShot(mBinding.clAddContact);
                    UMImage image = new UMImage(mContext, screenShot);
                    UMImage thumbnail = new UMImage(mContext, screenShot);
                    image.setThumb(thumbnail);
                    new ShareAction(mContext)
                            .withMedia(image)
                            .setPlatform(share_media)
                            .share();
                });
    }

    private void setIcon() {
        mBinding.itemAddContactFromContactList.setIcon(R.drawable.icon_add_contact_from_contact_list);
        mBinding.itemAddContactScan.setIcon(R.drawable.icon_add_contact_scan);
        mBinding.itemAddContactInterPhone.setIcon(R.drawable.icon_add_contact_inter_friend_phone);
    }

    /**
     * 设置点击事件监听
     */
    @Override
    public void setListener() {
        super.setListener();
        mBinding.itemAddContactFromContactList.setOnClickListener(v->startFragment(ContactListFragment.getInstance(), stack));
        // Request code 1010 must match the check in onActivityResult for the scan result to be
        // handled.
        mBinding.itemAddContactScan.setOnClickListener(v-> ScanActivity.startActivity(mContext, 1010));
        mBinding.itemAddContactInterPhone.setOnClickListener(v->startFragment(AddFriendByPhoneFragment.getInstance(), stack));
        mBinding.layoutTitleAddContact.setOnClickListener(() -> finish());
        mBinding.tvSaveQrCode.setOnClickListener(v -> {
            ((BaseActivity)mContext).requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);

        });
        ((BaseActivity) mContext).setPermissionList(new BasePermissionActivity.PermissionListener() {
            @Override
            public void onAllow(int i) {
                HLog.e("授权了所有权限");
                // Screenshots the whole card area, not only the QR image, before saving.
                BitmapUtil.saveBitmap(BitmapUtil.screenShot(mBinding.clAddContact), "个人二维码", null);
                ToastUtil.showToast("保存成功，请到相册查看");
            }

            @Override
            public void onRefuse(int i) {
                HLog.e("拒绝了权限");
                ToastUtil.showToast("您拒绝了权限。");
            }

            @Override
            public void onRefuseAndDoNotAsk(int i) {
                HLog.e("拒绝了权限不再访问");
                // After a refusal with no further asking, the positive button opens the system
                // permission page through PermissionUtil.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("权限设置");
                builder.setMessage("需要蓝牙及位置权限才可正常使用");
                builder.setPositiveButton("去授权", (dialog, which) -> {
                    PermissionUtil.skipPermissionPage(mContext);
                    dialog.dismiss();
                });
                builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
                builder.show();
            }
        });
        mBinding.tvSharedQrCode.setOnClickListener(v -> mShareAction.open());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scan request started above is handled; canceled scans and a missing intent are
        // ignored.
        if (requestCode == 1010) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String scanResult = data.getStringExtra("SCAN_RESULT");
                    // The scan text is parsed as JSON into a QRBean; a null result shows a failure
                    // toast.
                    QRBean bean = GsonUtil.fromJson(scanResult, QRBean.class);
                    if (bean == null) {
                        Toast.makeText(mContext, "识别二维码失败", Toast.LENGTH_SHORT).show();
                    } else {
                        String code = bean.getCode();
                        String codeType = bean.getCodeType();
                        // A null type is mapped to an empty string because switching on a null
                        // String throws; any type not listed is ignored.
                        switch (codeType == null ? "" : codeType) {
                            case "personal":
                                // A code already in the contact map opens the page plainly;
                                // otherwise the "type_add" flag is passed.
                                if (TemporaryEntity.getInstance().getMapContact().containsKey(code)) {
                                    PersonalPageActivity.startActivity(mContext, code, "");
                                } else {
                                    PersonalPageActivity.startActivity(mContext, code, "type_add");
                                }
                                break;
                            case "group":
                                // The result arrives in getGroupInfoSuccess, which shows the join
                                // popup.
                                mPresenter.getGroupInfo(code);
                                break;
                            case "book":
                                showCodeDialog(bean);
                                break;
                        }

                    }
                }
            }
        }
    }

    private void showCodeDialog(QRBean bean) {
        // Dismissing the old prompt first keeps only one on screen when scans repeat.
        if (codePromptDialog != null) {
            codePromptDialog.dismiss();
        }
        codePromptDialog = new CodePromptDialog(mContext, bean);
        codePromptDialog.show();
        // Set after show() but still effective, since the dialog reads the listener only on a
        // confirm tap; the scanned bean goes on to MainActivity.
        codePromptDialog.setOnclickListener(new CodePromptDialog.onDialogOnclickListener() {
            @Override
            public void onClickBtn() {
                MainActivity.startActivity(mContext,bean);
            }
        });
    }

    //展示加入团队提示
    private void showJoinPop(JoinTeamGetGroupInfoBean bean) {
        JoinTeamGetGroupInfoBean.DataBean data = bean.getData();
        String joinTeam;
        boolean in = data.isIn();
        String type = "";
        // An isTeam value of "1" labels it a team; any other value labels it a group.
        if (data.getIsTeam().equals("1")) {
            type = "团队";
        } else {
            type = "群组";
        }

        if (in) {
            joinTeam = "您已加入\"" + data.getGroupName() + "\"" + type;
        } else {
            joinTeam = "是否申请加入\"" + data.getGroupName() + "\"" + type;
        }

        // 群组名在提示文字中的起止位置，用于高亮
        int start = 7;
        // Start equals the length of the text before the name: 7 for the apply text and 5 for the
        // already-joined text. E.g. a name "Alpha" when not yet in gives start 7 and end 12.
        if (in) {
            start = 5;
        }

        int end = start + data.getGroupName().length();

        new XPopup.Builder(mContext)
                .hasNavigationBar(false)
                .asCustom(new JoinTeamPopup(mContext)
                        .setTipColor(joinTeam, start, end)
                        .setClickListener(() -> {
                            // Members send no request; for others the join call starts and loading
                            // shows until joinNewTeamSuccess or joinNewTeamFailure hides it.
                            if (!in) {
                                mPresenter.joinNewTeam(data.getId());
                                showLoading();
                            }
                        })).show();
    }

    @Override
    public void createTeamCodeSuccess(CreateTeamCodeBean message) {

    }

    @Override
    public void createTeamCodeFailure(String error) {

    }
    @Override
    public void addContactSuccess(BaseStringBean bean) {
        ToastUtil.showToast(bean.getData());
    }

    @Override
    public void addContactFailure(String error) {
        hideLoading();
        // Hides loading in every case but toasts only when an error text is given.
        if(error!=null) {
            ToastUtil.showToast("Server Data Error:"+error);
        }
    }

    @Override
    public void getGroupInfoSuccess(JoinTeamGetGroupInfoBean bean) {
        showJoinPop(bean);
    }

    @Override
    public void getGroupInfoFailure(String error) {
        hideLoading();
        if(error!=null) {
            ToastUtil.showToast("Server Data Error:"+error);
        }
    }

    @Override
    public void joinNewTeamSuccess(ServerUserGroupBean bean) {
        hideLoading();
        ToastUtil.showToast("加入团队成功");
        // With data present the returned group replaces the stored identity details; for team type
        // 2 its id also becomes the stored user id.
        if(bean!=null&&bean.getData()!=null) {
            UserManager.updateUserGroupInfo(bean.getData());
            if(bean.getData().getTeamType()==2){
                UserManager.saveUserId(bean.getData().getId()+"");
            }
            UserManager.saveUserIcon(bean.getData().getIcon());
            UserManager.saveRongToken(bean.getData().getRongToken());
            FileManager.saveCurrentUserId(bean.getData().getId()+"");
            // Two events announce the new team and its id to EventBus subscribers.
            EventBus.getDefault().post(new EventBean(EventBean.CODE_CREATE_NEW_TEAM));
            EventBus.getDefault().post(new Events.ReceiveShareBookGroupId(bean.getData().getId()));
        }
        // Closes the page on success even when the response carries no data.
        finish();

    }

    @Override
    public void joinNewTeamFailure(String error) {
        hideLoading();
        if(error!=null) {
            ToastUtil.showToast("Server Data Error:"+error);
        }
    }

    @Override
    public void onClick(View v) {

    }


}
