/*
 * Shows the members of one group so the user can pick a member, and hands that choice back to the
 * calling screen. The caller passes the group id in the "id" extra. initData builds the list and
 * then posts that id to the group-member endpoint, and a successful response fills the adapter. A
 * child-view click in a row returns that member's name and friend id with RESULT_OK. The back
 * button closes the screen without setting a result.
 */
package cn.selritor.notepad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.selritor.notepad.adapter.SelectRemindAdapter;
import cn.selritor.notepad.bean.GroupMemberBean;
import cn.selritor.notepad.databinding.ActivitySelectRemindBinding;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.util.WindowUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class SelectRemindActivity extends BaseActivity<IBasePresenter, ActivitySelectRemindBinding> {
    private SelectRemindAdapter mAdapter;
    /**
     * The pick comes back through the caller's onActivityResult under the given request code.
     */
    public static void startActivity(Activity activity, String id, int code){
        activity.startActivityForResult(new Intent(activity,SelectRemindActivity.class).putExtra("id",id),code);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        WindowUtil.initScreenAppearance(this);
        // The adapter must exist before getData runs, because onSuccess writes straight into
        // mAdapter.
        initAdapter();
        getData(getIntent().getStringExtra("id"));
    }

    private void initAdapter() {
        mAdapter = new SelectRemindAdapter();
        mBinding.rcMember.setAdapter(mAdapter);
        LinearLayoutManager llmOrder = new LinearLayoutManager(mContext);
        llmOrder.setOrientation(RecyclerView.VERTICAL);
        mBinding.rcMember.setLayoutManager(llmOrder);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(
                    @NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The member is read back from the adapter by the clicked position, so the result
                // matches the row that was tapped.
                GroupMemberBean.DataBean bean = mAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("name",bean.getName());
                intent.putExtra("id",bean.getFriendId());
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    protected IBasePresenter createPresenter() {
        // There is no presenter here, because the request is built directly in getContactList.
        return null;
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.tvLayoutTitleBack.setOnClickListener(view -> {
            finish();
        });
    }
    /**
     * 获取联系人列表
     */
    public void getData(String groupId) {
        getContactList(groupId, new IResponseView<GroupMemberBean>() {
            @Override
            public void onSuccess(GroupMemberBean resultObject) {
                super.onSuccess(resultObject);
                // setNewData replaces whatever the list held with the response's data list.
                mAdapter.setNewData(resultObject.getData());
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                // Failures get only the base handling, so the list keeps its previous contents,
                // which is empty on the first load.
                super.onFailure(code, errorMsg);
            }
        });
    }
    /**
     * Posts groupId as a JSON body to the group-member API on the app base URL. The response is
     * parsed into GroupMemberBean and passed to iResponse.
     */
    public void getContactList(String groupId, IResponseView iResponse) {
        new RequestParams().setUrl(GlobalUrl.API_GET_GROUP_MEMBER_INFO).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API).addParams("groupId", groupId)
                .setOnResponseClass(GroupMemberBean.class).setOnResponse(iResponse).request();
    }
}
