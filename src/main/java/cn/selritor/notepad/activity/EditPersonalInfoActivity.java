/*
 * Lets a user edit their name, gender and portrait, then saves the profile and, for new teachers,
 * can continue into joining a team. Picking a portrait from the camera or album stores the cropped
 * file in filePortrait. clickSave reads and validates the name, keeps name and gender in fields,
 * and either uploads the portrait first or calls uploadData straight away. The portrait path
 * continues in uploadPortraitSuccess, which reuses those fields. uploadDataSuccess stores the
 * returned profile in UserManager, refreshes the RongIM user cache, then either finishes or opens
 * JoinNewTeamActivity, whose RESULT_OK leads on to MainActivity.
 */
package cn.selritor.notepad.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.EditPersonalInfoBean;
import cn.selritor.notepad.data.FileManager;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.ActivityEditPersonalInfoBinding;
import cn.selritor.notepad.popup.PopupGender;
import cn.selritor.notepad.popup.PopupPic;
import cn.selritor.notepad.presenter.EditPersonalInfoPresenter;
import cn.selritor.notepad.util.GlideEngine;
import cn.selritor.notepad.util.HLog;
import cn.selritor.notepad.util.ImageFileCropEngine;
import cn.selritor.notepad.util.ImageLoader;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.WindowUtil;
import cn.selritor.notepad.view.EditPersonalInfoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditPersonalInfoActivity extends BaseActivity<EditPersonalInfoPresenter, ActivityEditPersonalInfoBinding> implements EditPersonalInfoView {

    /**
     * Opens the screen with no extras, so initData reads "newUser" as false and the screen acts as
     * a plain profile edit.
     */
    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, EditPersonalInfoActivity.class));
    }

    @Override
    protected EditPersonalInfoPresenter createPresenter() {
        return new EditPersonalInfoPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        WindowUtil.initScreenAppearance(this);
        // New-user mode changes the save button label and is passed on to JoinNewTeamActivity
        // after a successful join save.
        isNewUser = getIntent().getBooleanExtra("newUser", false);
        mBinding.tvEditPersonalInfoSave.setText(isNewUser ? "立即体验" : "保存");
        //只有老师加入团队才显示
        boolean isTeacher = UserManager.isTeacher();
        boolean hasAddTeam = isNewUser && isTeacher;
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the rest of the
        // layout does not move when it is hidden.
        mBinding.tvEditPersonalInfoAddTeam.setVisibility(hasAddTeam ? View.VISIBLE : View.INVISIBLE);
        setInfo();
    }

    /**
     * Fills the form from values stored in UserManager; the portrait text overlay is only set when
     * there is no stored icon URL.
     */
    private void setInfo() {
        String portraitUrl = UserManager.getUserIcon();
        String name = UserManager.getUserName();
        mBinding.tvPersonalInfoPhone.setText(UserManager.getUserPhone());
        mBinding.etPersonalInfoName.setText(name);
        mBinding.tvPersonalInfoGender.setText(UserManager.getGender());

        if (portraitUrl != null && portraitUrl.length() > 0) {
            ImageLoader.loadImagePortrait(mContext, portraitUrl, mBinding.ivPersonalInfoPortrait);
        } else {
            //取中文名后两位显示在图片上
            String last2Name = name;
            // Keeps the last two characters, so "张小明" shows "小明". A name of two or fewer
            // characters is shown whole.
            if (name.length() > 2) {
                last2Name = name.substring(name.length() - 2);
            }
            mBinding.tvPersonalInfoNameOnPortrait.setText(last2Name);
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleEditPersonalInfo.setOnClickListener(this::finish);
        mBinding.tvPersonalInfoGender.setOnClickListener(view -> {
            showGenderPopup();
        });
        mBinding.tvEditPersonalInfoAddTeam.setOnClickListener(view -> {
            // isJoin 1 makes uploadDataSuccess open JoinNewTeamActivity instead of finishing.
            clickSave(1);
        });

        mBinding.tvPersonalInfoPortrait.setOnClickListener(view -> {
            // Dropping focus and hiding the keyboard first keeps the soft keyboard from staying
            // over the bottom popup.
            mBinding.etPersonalInfoName.clearFocus();
            WindowUtil.hideKeyboard(mActivity);
            showPicPopup();
        });

        // isJoin 0 makes uploadDataSuccess simply finish after saving.
        mBinding.tvEditPersonalInfoSave.setOnClickListener(view -> {
            mBinding.etPersonalInfoName.clearFocus();
            WindowUtil.hideKeyboard(mActivity);
            clickSave(0);
        });

    }

    /**
     * Set once in initData from the "newUser" extra and read later when deciding where a
     * successful save leads.
     */
    private boolean isNewUser;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any requestCode is accepted here; an OK result from the team-join screen finishes this
        // screen and continues to MainActivity.
        if (resultCode == Activity.RESULT_OK) {
            MainActivity.startActivity(mActivity);
            finish();
        }
    }

    //选择性别的弹窗
    private void showGenderPopup() {
        new XPopup.Builder(EditPersonalInfoActivity.this)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .atView(mBinding.attach)//基于控件设置背景颜色
                .hasNavigationBar(false)
                .asCustom(new PopupGender(mActivity).setSelectGenderListener(gender -> {
                    // Only the label changes here; clickSave reads the label text back as the
                    // gender to upload.
                    mBinding.tvPersonalInfoGender.setText(gender);
                }))
                .show();
    }

    //选择编辑头像的弹窗
    private void showPicPopup() {
        new XPopup.Builder(EditPersonalInfoActivity.this)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .atView(mBinding.attach)//基于控件设置背景颜色
                .hasNavigationBar(false)
                .asCustom(new PopupPic(mActivity).setSelectPicListener(new PopupPic.SelectPicListener() {
                    @Override
                    public void onClickCamera() {
                        // The crop engine is set so getCutPath on the first result gives the
                        // cropped image, which becomes the file to upload.
                        PictureSelector.create(EditPersonalInfoActivity.this)
                                .openCamera(SelectMimeType.ofImage())
                                .setCropEngine(new ImageFileCropEngine())
                                .forResultActivity(new OnResultCallbackListener<LocalMedia>() {

                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        //获取裁切之后的路径
                                        String cutPath = result.get(0).getCutPath();
                                        filePortrait = new File(cutPath);
                                        ImageLoader.loadImagePortrait(mActivity, cutPath, mBinding.ivPersonalInfoPortrait);
                                        // The photo now covers the portrait, so the two-character
                                        // name overlay set by setInfo is hidden.
                                        mBinding.tvPersonalInfoNameOnPortrait.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    }

                    @Override
                    public void onClickAlbum() {
                        // Gallery mode allows a single image, returns it directly and hides the
                        // camera tile, so result holds one cropped item as in the camera branch.
                        PictureSelector.create(EditPersonalInfoActivity.this)
                                .openGallery(SelectMimeType.ofImage())
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .isDisplayCamera(false)
                                .setSelectionMode(SelectModeConfig.SINGLE)
                                .isDirectReturnSingle(true)
                                .setCropEngine(new ImageFileCropEngine())
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        //获取裁切之后的路径
                                        String cutPath = result.get(0).getCutPath();
                                        filePortrait = new File(cutPath);
                                        ImageLoader.loadImagePortrait(mActivity, cutPath, mBinding.ivPersonalInfoPortrait);
                                        mBinding.tvPersonalInfoNameOnPortrait.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    }
                }))
                .show();
    }

    /**
     * Stays null until a photo is picked or onSetFileUrl runs; clickSave uses this to choose
     * between uploading the portrait first and uploading data only.
     */
    private File filePortrait;

    //姓名，性别
    private String name, gender;

    /**
     * 点击确认，上传用户数据
     */
    private void clickSave(int isJoin) {
        // getText().toString() returns an empty string rather than null for an empty field, so the
        // length check is what rejects a blank name.
        name = mBinding.etPersonalInfoName.getText().toString();
        gender = mBinding.tvPersonalInfoGender.getText().toString();

        if (name == null || name.length() == 0) {
            ToastUtil.showToast(getString(R.string.input_name));
            return;
        }
        // Any single match rejects the whole name. For example, "Tom_Lee" fails on the underscore
        // and "张 三" fails on the space.
        if (isSpecialChar(name)||isHasEmoji(name)) {
            ToastUtil.showToast("名字中包含特殊字符。");
            return;
        }
        if (filePortrait != null) {
            //如果有头像，则先上传头像
            showLoadingWithHint("正在上传头像");
            // The loading hint stays up through both uploads and is only cleared by an upload
            // callback.
            mPresenter.uploadPortrait(filePortrait, isJoin);
        } else {
            //如果没头像
            showLoading();
            // An empty portrait URL is sent when no new image was chosen.
            mPresenter.uploadData("", name, gender, isJoin);
        }
    }

    /**
     * 判断是否含有特殊符号
     */
    public static boolean isSpecialChar(String str) {
        // The character class holds ASCII punctuation, space and underscore plus their full-width
        // Chinese counterparts, with newline, carriage return and tab as alternatives. find()
        // returns true on the first match anywhere in the string.
        String regEx = "[ _`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]|\n|\r|\t";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.find();
    }

    private boolean isHasEmoji(String reviewerName) {
        // find() reports whether any character falls into one of the three listed ranges; the
        // first two ranges are written as surrogate pairs.
        String regEx = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(reviewerName);
        return m.find();
    }

    @Override
    public void onShowPicture(Bitmap bitmap) {
        super.onShowPicture(bitmap);
    }

    @Override
    public void onSetFileUrl(String url) {
        HLog.e("fileUrl:" + url);
        super.onSetFileUrl(url);
        // Makes the given path the portrait file for the next clickSave, replacing any earlier
        // cropped pick.
        filePortrait = new File(url);
    }

    @Override
    public void uploadDataSuccess(int isJoin, EditPersonalInfoBean bean) {
        // A missing body or data field hides the loading state with no toast, so the user stays on
        // the screen with the form unchanged.
        if (bean == null || bean.getData() == null) {
            hideLoading();
            return;
        }
        HLog.e("上传成功");
        ToastUtil.showToast(getString(R.string.submit_success));
        hideLoading();
        EditPersonalInfoBean.DataBean data = bean.getData();
        // The id is saved before getUserId is read below, so the RongIM target id is built from
        // the new id.
        UserManager.saveUserId(data.getId());
        UserManager.saveUserIcon(data.getUserIcon());
        UserManager.saveUserName(data.getName());
        UserManager.saveRongToken(data.getRongToken());
        FileManager.saveCurrentUserId(data.getId() + "");
        UserManager.saveGender(data.getGender());

        //更新当前内存中的用户信息
        String currentGroupId = UserManager.getCurrentGroupId();
        // Builds the cache key as the user id alone, or the id plus "_" plus the group id when a
        // group is set. For example, id 42 with group "7" gives "42_7".
        String targetId = UserManager.getUserId() + (TextUtils.isEmpty(currentGroupId) ? "" : "_" + currentGroupId);
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(targetId);
        // Only a user already in the RongIM cache is updated; nothing is inserted when there is no
        // cached entry.
        if (userInfo != null) {
            //名字或头像有变化时才刷新缓存
            if (!TextUtils.equals(userInfo.getName(), UserManager.getUserName())
                    || userInfo.getPortraitUri() == null
                    || !TextUtils.equals(userInfo.getPortraitUri().toString(),UserManager.getUserIcon())
            ) {
                HLog.e("edit userinfo refresh icon " + UserManager.getUserIcon()
                        + " --- name " + UserManager.getUserName());
                userInfo.setName(UserManager.getUserName());
                userInfo.setPortraitUri(Uri.parse(UserManager.getUserIcon()));
                //刷新当前群聊
                RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
            }
        }
        // isJoin carries the button choice from clickSave through the upload chain.
        if (isJoin == 0) {
            finish();
        } else {
            JoinNewTeamActivity.startActivityForResult(EditPersonalInfoActivity.this, isNewUser);
        }
    }

    @Override
    public void uploadDataFailure(String msg) {
        HLog.e("上传失败");
        ToastUtil.showToast(msg);
        hideLoading();
    }

    /**
     * Preloads the uploaded portrait into Glide's cache under its URL and then uploads the profile
     * data. Both listener outcomes call uploadData, so a failed preload does not stop the save.
     */
    @Override
    public void uploadPortraitSuccess(int isJoin, String url) {
        //保存Glide缓存 Preload
        Glide.with(this)
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        //缓存失败的回调
                        mPresenter.uploadData(url, name, gender, isJoin);
                        // Returning false lets Glide carry on with its default failure handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        //缓存成功的回调 此时KEY = url
                        mPresenter.uploadData(url, name, gender, isJoin);
                        // Returning true marks the ready resource as handled by this listener.
                        return true;
                    }
                })
                .preload();
    }

    @Override
    public void uploadPortraitFailure(String msg) {
        HLog.e("头像上传失败");
        ToastUtil.showToast(msg);
        hideLoading();
    }

}
