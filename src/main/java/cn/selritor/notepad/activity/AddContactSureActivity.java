/*
 * Friend-request screen. It reads a serializable profile bean and a target id from the launching
 * intent, shows the avatar or a two-character name badge, and pre-fills the request message with
 * the current user's name. Tapping add checks the message, falls back to the profile name as the
 * remark, and hands id, message and remark to AddContactPresenter, which reports back through
 * addContactSuccess or addContactFailure. Scrolling fades the title bar from transparent to white
 * and the back icon from white to black.
 */
package cn.selritor.notepad.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.widget.NestedScrollView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.CreateTeamCodeBean;
import cn.selritor.notepad.bean.JoinTeamGetGroupInfoBean;
import cn.selritor.notepad.bean.PersonalDynamicBean;
import cn.selritor.notepad.bean.ServerUserGroupBean;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.ActivityAddContactSureBinding;
import cn.selritor.notepad.presenter.AddContactPresenter;
import cn.selritor.notepad.util.ImageLoader;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.WindowUtil;
import cn.selritor.notepad.view.AddContactView;

/**
 * 说明：请求添加好友页面
 */
public class AddContactSureActivity extends BaseActivity<AddContactPresenter, ActivityAddContactSureBinding> implements AddContactView {
    /**
     * Profile of the person being added, passed through the intent as Serializable; it supplies
     * the avatar, the names and the default remark.
     */
    private PersonalDynamicBean.DataBean bean;
    /**
     * Identifier forwarded unchanged as the first argument of addContact.
     */
    private String id;

    public static void startActivity(Context mContext, PersonalDynamicBean.DataBean bean, String id) {
        Intent intent = new Intent(mContext, AddContactSureActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        WindowUtil.initScreenAppearance(AddContactSureActivity.this);
        bean = (PersonalDynamicBean.DataBean) getIntent().getSerializableExtra("bean");
        id = getIntent().getStringExtra("id");

        String userIcon = bean.getUserIcon();
        String userName = bean.getUserName();

        // An empty icon URL means there is no picture, so a default background with the last two
        // characters of the name is drawn instead. For example, "abcd" shows "cd", while a name of
        // two or fewer characters is shown whole.
        if (userIcon.length() > 0) {
            ImageLoader.loadImage(mContext, userIcon, mBinding.ivPersonalPagePortrait);
        } else {
            mBinding.ivPersonalPagePortrait.setBackgroundResource(R.drawable.bg_default_portrait);
            //取后2位的字符串
            String substring = userName;
            if (userName.length() > 2) {
                substring = userName.substring(userName.length() - 2);
            }
            mBinding.tvPersonalPageNameOnPortrait.setText(substring);
        }

        mBinding.tvPersonalPageName.setText(bean.getUserName());
        mBinding.tvPersonalPageGroupName.setText(bean.getGroupName());

        mBinding.etPersonalPageApply.setText(String.format(getResources().getString(R.string.add_contact_sure_request_tip), UserManager.getUserName()));

    }


    @Override
    public void setListener() {
        super.setListener();

        mBinding.ivLayoutTitleBack.setOnClickListener(view -> finish());

        mBinding.tvPersonalPageAdd.setOnClickListener(view -> {
            String message = mBinding.etPersonalPageApply.getText().toString();
            String remark = mBinding.etPersonalPageRemark.getText().toString();

            // An empty message blocks the request with a toast. An empty remark does not block it;
            // it is replaced by the profile's user name.
            if (message == null || message.length() == 0) {
                ToastUtil.showToast("请输入申请内容");
                return;
            } else if (remark == null || remark.length() == 0) {
                //如果未修改备注，就使用原名。
                remark = bean.getUserName();
            }
            mPresenter.addContact(id, message, remark);
        });

        mBinding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            //变化率 0-1
            float rate = (float) scrollY * 1f / (float) getResources().getDimensionPixelSize(R.dimen.sw_55dp);
            //变化后 透明度0-255
            int alpha = (int) (255f * rate);

            // This also forces the final colours when the view is scrolled to its bottom (child
            // height minus viewport height), so content shorter than the fade distance still ends
            // fully white with a black icon.
            if (rate >= 1.0f || (scrollY == view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight())) {
                //全白
                mBinding.layoutTitle.setBackgroundColor(Color.WHITE);
                //全黑
                mBinding.ivLayoutTitleBack.setColorFilter(Color.BLACK);
            } else {
                //透明渐变为白色
                mBinding.layoutTitle.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                //白渐变为全黑
                mBinding.ivLayoutTitleBack.setColorFilter(Color.argb(255, 255 - alpha, 255 - alpha, 255 - alpha));
            }
        });
    }


    @Override
    protected AddContactPresenter createPresenter() {
        return new AddContactPresenter(this);
    }

    @Override
    public void addContactSuccess(BaseStringBean bean) {
        ToastUtil.showToast(bean.getData());
        // Shows the server's message, then closes the screen 300 ms later through a Handler on the
        // calling thread's looper.
        new Handler().postDelayed(AddContactSureActivity.this::finish, 300);
    }

    /**
     * AddContactView also declares team callbacks, but this screen only calls addContact, so they
     * are left empty.
     */
    @Override
    public void createTeamCodeSuccess(CreateTeamCodeBean bean) {

    }

    @Override
    public void getGroupInfoSuccess(JoinTeamGetGroupInfoBean bean) {

    }

    @Override
    public void joinNewTeamSuccess(ServerUserGroupBean bean) {

    }

    @Override
    public void addContactFailure(String error) {
        // A null error shows no toast.
        if (error == null) return;
        ToastUtil.showToast("Server Data Error:" + error);
    }

    @Override
    public void getGroupInfoFailure(String error) {

    }

    @Override
    public void joinNewTeamFailure(String error) {

    }

    @Override
    public void createTeamCodeFailure(String error) {

    }
}
