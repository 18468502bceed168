/*
 * Shows a centred popup about the account's usage period, whose wording and buttons depend on a
 * category code passed in. Codes 5036 and 5037 show an expired message with the close button
 * hidden and a logout button shown. Any other code shows the trial welcome with a close button.
 * Logout clears the local user, files, database and cached contacts, opens the login screen, logs
 * out of RongIM and posts a logout event; other buttons open the purchase or module activation
 * screens.
 */
package cn.selritor.notepad.widget.pop;

import android.content.Context;
import android.view.View;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.LoginActivity;
import cn.selritor.notepad.activity.ModuleActivationActivity;
import cn.selritor.notepad.activity.VipAndPenActivity;
import cn.selritor.notepad.application.TemporaryEntity;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.data.FileManager;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.PopTermOfUseBinding;
import cn.selritor.notepad.room.AppDatabase;
import cn.selritor.notepad.util.TimeUtil;
import cn.selritor.notepad.util.ToastUtil;

import com.lxj.xpopup.core.CenterPopupView;

import io.rong.imkit.RongIM;

import org.greenrobot.eventbus.EventBus;

/**
 * 使用期限
 */
public class TermOfUsePop extends CenterPopupView {

    private final Context context;
    /**
     * Selects the variant in onCreate; only the two codes in the switch are treated specially.
     */
    private final int category;

    public TermOfUsePop(Context context, int category) {
        super(context);
        this.context = context;
        this.category = category;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        PopTermOfUseBinding mBinding = PopTermOfUseBinding.bind(getPopupImplView());

        // Both special codes use the same hint and button layout and differ only in the title
        // text.
        switch (category) {
            case 5036:
                // 超出使用期限
                mBinding.title.setText(R.string.term_of_use_invalidate);
                mBinding.title.setTextColor(getResources().getColor(R.color.color_e84d4d));
                mBinding.hint.setText(R.string.tryout_date_limit_pay);
                mBinding.close.setVisibility(View.GONE);
                mBinding.logout.setVisibility(View.VISIBLE);
                break;
            case 5037:
                // 试用超出时间
                mBinding.title.setText(R.string.tryout_welcome_invalidate);
                mBinding.title.setTextColor(getResources().getColor(R.color.color_e84d4d));
                mBinding.hint.setText(R.string.tryout_date_limit_pay);
                mBinding.close.setVisibility(View.GONE);
                mBinding.logout.setVisibility(View.VISIBLE);
                break;
            default:
                // 欢迎试用
                mBinding.title.setText(R.string.tryout_welcome);
                mBinding.title.setTextColor(getResources().getColor(R.color.color_212121));
                mBinding.hint.setText(R.string.tryout_date_limit);
                mBinding.close.setVisibility(View.VISIBLE);
                mBinding.logout.setVisibility(View.GONE);
                break;
        }
        mBinding.logo.setOnClickListener(v -> {
            // Dismisses only when TimeUtil.isFastClick() returns true for this tap.
            if (TimeUtil.isFastClick()) dismiss();
        });
        // 退出登录
        mBinding.logout.setOnClickListener(v -> {
            // Order matters: local data is cleared before the login screen starts, and the logout
            // event is posted last, after the popup is dismissed.
            ToastUtil.showToast(getContext().getString(R.string.logout_success));
            // 清除登录信息
            UserManager.cleanUser();
            // 清理存储和数据库
            FileManager.cleanFile();
            AppDatabase.getInstance().clear();
            TemporaryEntity.getInstance().clearMapContact();
            TemporaryEntity.getInstance().clearMapRecentContact();
            dismiss();
            LoginActivity.startActivity(getContext());
            RongIM.getInstance().logout();
            EventBus.getDefault().post(new EventBean(EventBean.CODE_CLICK_LOGOUT));
        });
        // 开通权限
        mBinding.vip.setOnClickListener(v -> VipAndPenActivity.startActivity(context));
        // 模块激活
        mBinding.code.setOnClickListener(v -> ModuleActivationActivity.startActivity(context));

        mBinding.close.setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_term_of_use;
    }
}
