/*
 * Collects a team name, a trade and a member count, then asks the presenter to create the team.
 * The trade picker lists names parsed from a fixed JSON category list, and the count picker lists
 * BaseConstant.NUM_GROUP. Each picker opens as a bottom popup after 100 ms and writes the choice
 * into its text view. Creation goes ahead only when all three fields are filled and the user's VIP
 * type is at least 2. Otherwise a toast or the buy-VIP dialog appears. On success the returned
 * group is stored, this screen returns RESULT_OK and the member screen opens.
 */
package cn.selritor.notepad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.ClassicBean;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.bean.ServerUserGroupBean;
import cn.selritor.notepad.data.FileManager;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.ActivityCreateTeamNewBinding;
import cn.selritor.notepad.global.BaseConstant;
import cn.selritor.notepad.popup.SelectPopup;
import cn.selritor.notepad.presenter.CreateTeamNewPresenter;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.TimeUtil;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.WindowUtil;
import cn.selritor.notepad.view.CreateTeamNewView;
import cn.selritor.notepad.widget.BuyVipDialog;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CreateTeamNewActivity extends BaseActivity<CreateTeamNewPresenter, ActivityCreateTeamNewBinding> implements CreateTeamNewView {

    /**
     * Parsed category beans, of which only the names are used.
     */
    private List<ClassicBean> beanList;
    /**
     * Trade names for the picker, in JSON order.
     */
    private List<String> datas;
    private List<String> groupNums;
    private boolean clickFinish;
    /**
     * Index of the last trade picked, null until the first pick, and passed back so the popup
     * reopens on that row.
     */
    private Integer index;
    /**
     * Second-level choices keyed by trade name; it is created empty and nothing in this class adds
     * to it.
     */
    private Map<String, List<String>> totalDatas;

    public static void startActivity(Activity mContext) {
        // Request code 0 is what the chooser checks to close itself on RESULT_OK.
        mContext.startActivityForResult(new Intent(mContext, CreateTeamNewActivity.class), 0);
    }

    @Override
    protected CreateTeamNewPresenter createPresenter() {
        return new CreateTeamNewPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        WindowUtil.initScreenAppearance(this);

        // Each category has an empty children list, so only the five names reach the picker.
        String json = "[{\"id\":1007,\"name\":\"教育\",\"children\":[],\"icon\":\"\"},{\"id\":1009,\"name\":\"医疗\",\"children\":[],\"icon\":\"\"},{\"id\":1010,\"name\":\"政府\",\"children\":[],\"icon\":\"\"},{\"id\":1011,\"name\":\"金融\",\"children\":[],\"icon\":\"\"},{\"id\":1004,\"name\":\"生活服务\",\"children\":[],\"icon\":\"\"}]";
        beanList = GsonUtil.parseString2List(json,ClassicBean.class);
        parseClassify(beanList);
        // Copies the constant array into a separate ArrayList.
        groupNums = new ArrayList<>(Arrays.asList(BaseConstant.NUM_GROUP));
    }

    private void parseClassify(List<ClassicBean> beanList) {
        datas = new ArrayList<>();
        totalDatas =new HashMap<>();
        // A null or empty parse leaves datas empty rather than null, so the popup still gets a
        // list.
        if (beanList != null && beanList.size() != 0) {
            for (ClassicBean classicBean : beanList) {
                String name = classicBean.getName();
                datas.add(name);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_create_team_finish:
                // checkInfo returns 0 when all fields are filled, 1 for no name, 2 for no trade
                // and 3 for no count. It checks in that order, so only the first missing field is
                // reported.
                int state =checkInfo();
                if(state == 0){
                    boolean access = checkCanCreateGroup();
                    // Below VIP type 2 the buy-VIP dialog is offered instead.
                    if (access) {
                        // The trade and count are sent as their displayed text, not as ids or
                        // indexes.
                        mPresenter.createTeam(mBinding.etCreateTeamName.getText().toString(), mBinding.tvCreateTeamTrade.getText().toString(), mBinding.tvCreateTeamNum.getText().toString());
                    } else {
                        showVipDialog();
                    }
                }else if(state == 1){
                    ToastUtil.showToast(getResources().getString(R.string.create_team_new_noname));
                }else if(state == 2){
                    ToastUtil.showToast(getResources().getString(R.string.create_team_new_notrade));
                }else if(state == 3){ToastUtil.showToast(getResources().getString(R.string.create_team_new_nonum));
                }
                break;
            case R.id.tv_create_team_trade:
                String text = mBinding.tvCreateTeamTrade.getText().toString();
                // The keyboard is hidden before the fast-click guard, so even a rejected double
                // tap closes it.
                WindowUtil.hideKeyboard(this);
                if (TimeUtil.isFastClick()) {
                    return;
                }
                // The popup opens 100 ms later, anchored at mBinding.attach, with the saved index
                // preselected.
                new Handler().postDelayed(() -> {
                    new XPopup.Builder(this)
                            .popupAnimation(PopupAnimation.TranslateFromBottom)
                            .atView(mBinding.attach)
                            .hasNavigationBar(false)
                            .asCustom(new SelectPopup(CreateTeamNewActivity.this, datas, totalDatas, mContext.getResources().getString(R.string.create_team_new_classic_tip),"", index)
                                    .setOnItemSelectedListener((text1, index) -> {
                                        // Storing the index lets the next opening preselect the
                                        // same trade.
                                        this.index = index;
                                        mBinding.tvCreateTeamTrade.setText(text1);
                                    }))
                            .show();
                }, 100);
                break;
            case R.id.tv_create_team_num:
                // Maps the current text back to its position in groupNums, or null when the text
                // is empty or not found, so the popup preselects the current count.
                Integer firstLevelIndex = getFirstLevelIndex1(mBinding.tvCreateTeamNum.getText().toString(),groupNums);
                WindowUtil.hideKeyboard(this);
                if (TimeUtil.isFastClick()) {
                    return;
                }
                new Handler().postDelayed(() -> {
                    new XPopup.Builder(this)
                            .popupAnimation(PopupAnimation.TranslateFromBottom)
                            .atView(mBinding.attach)
                            .hasNavigationBar(false)
                            .asCustom(new SelectPopup(CreateTeamNewActivity.this, groupNums, mContext.getResources().getString(R.string.create_team_new_num_tip),firstLevelIndex)
                                    .setOnItemSelectedListener((text1, selectedIndex) -> {
                                        // Only the text is kept, and the index is worked out again
                                        // from it on the next opening.
                                        mBinding.tvCreateTeamNum.setText(text1);
                                    }))
                            .show();
                }, 100);
                break;
        }
    }

    private void showVipDialog() {
        BuyVipDialog mPwDialog = new BuyVipDialog(this);
        mPwDialog.setOnMenuClickListener(new BuyVipDialog.OnMenuClickListener() {
            @Override
            public void onSubmitClicked() {
                // Passes the current user id and an empty second argument.
                VipCenterActivity.startActivity(CreateTeamNewActivity.this,UserManager.getUserId(),"");
            }

            @Override
            public void onDismiss() {
                // Any dismissal of the dialog closes this create screen as well.
                finish();
            }
        });
        mPwDialog.show();
    }

    private boolean checkCanCreateGroup() {
        // Reads the stored VIP object on every check, so for example type 3 passes and type 0
        // fails.
        return UserManager.getUserVip().getType() >= 2;
    }

    private int checkInfo(){
        // TextUtils.isEmpty treats null and zero-length text alike, and whitespace-only text
        // counts as filled.
        if (TextUtils.isEmpty(mBinding.etCreateTeamName.getText())) {
            return 1;
        }
        if (TextUtils.isEmpty(mBinding.tvCreateTeamTrade.getText())) {
            return 2;
        }
        if (TextUtils.isEmpty(mBinding.tvCreateTeamNum.getText())) {
            return 3;
        }
        return 0;
    }
    /**
     * Linear search by exact string equality that returns the first matching index, so the second
     * entry of groupNums gives 1.
     */
    private Integer getFirstLevelIndex1(String name, List<String> datas) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        if (datas == null || datas.size() == 0) {
            return null;
        }
        for (int i = 0; i < datas.size(); i++) {
            String l = datas.get(i);
            if (name.equals(l)) {
                return i;
            }
        }
        return null;
    }
    /**
     * Finds the second-level list stored under the trade at index and returns the position of
     * selectItemBean in it. A null or empty input, or no match, gives null.
     */
    private Integer getSeclevelIndex(String selectItemBean, Map<String, List<String>> totalDatas, List<String> datas, Integer index) {
        if (index ==null){
            return null;
        }
        if (totalDatas == null || totalDatas.size() == 0) {
            return null;
        }
        if (TextUtils.isEmpty(selectItemBean)) {
            return null;
        }
        if (datas == null || datas.size() == 0) {
            return null;
        }
        String firstName = datas.get(index);
        List<String> classify2s = totalDatas.get(firstName);
        if (classify2s==null || classify2s.size() == 0){
            return null;
        }
        for (int i = 0; i < classify2s.size(); i++) {
            String l = classify2s.get(i);
            if (selectItemBean.equals(l)) {
                return i;
            }
        }
        return null;
    }
    @Override
    public void setListener() {
        super.setListener();
        mBinding.tvCreateTeamTrade.setOnClickListener(this);
        mBinding.tvCreateTeamNum.setOnClickListener(this);
        mBinding.layoutTitleCreateTeam.setOnClickListener(() -> finish());
        mBinding.tvCreateTeamFinish.setOnClickListener(this);

    }

    @Override
    public void createTeamSuccess(ServerUserGroupBean bean) {
        if (bean == null || bean.getData() == null) {
            return;
        }
        UserManager.updateUserGroupInfo(bean.getData());
        // Only for team type 2 does the stored user id switch to the new group's id.
        if(bean.getData().getTeamType() == 2){
            UserManager.saveUserId(""+bean.getData().getId());
        }
        UserManager.saveUserIcon(bean.getData().getIcon());
        UserManager.saveRongToken(bean.getData().getRongToken());
        // Whatever the team type, FileManager records the new group id as the current user id.
        FileManager.saveCurrentUserId("" + bean.getData().getId());
        // finish does not end this method, so the member screen still starts and code 26 is still
        // posted. The OK result closes the chooser that started this screen.
        setResult(RESULT_OK);
        finish();
        AddTeamMemberActivity.startActivity(this,""+bean.getData().getId(), bean.getData().getTeamName());
        EventBus.getDefault().post(new EventBean(EventBean.CODE_CREATE_NEW_TEAM));
    }

    @Override
    public void createTeamFailure(String code, String errorMsg) {
        // Code "225" returns quietly, and any other code shows the server message.
        if ("225".equals(code)) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }
}
