/*
 * Shows a centred popup for an invitation to join a group, built from a UserGroupBean. The avatar
 * is loaded from the icon URL, or replaced by the group name's tail when there is no icon. Reject
 * and agree each send a JSON POST with the bean's content id. On success they post a
 * ReceiveInvitationTempMsg2 event carrying the bean and the choice, then close the popup; on
 * failure they show the server message and leave the popup open.
 */
package cn.selritor.notepad.widget.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.UserGroupBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;
import cn.selritor.notepad.util.Events;
import cn.selritor.notepad.util.ImageLoader;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.widget.CircleImageView;

import com.lxj.xpopup.core.CenterPopupView;

import org.greenrobot.eventbus.EventBus;

public class TeamInvitationPop extends CenterPopupView {

    private Context context;
    /**
     * The invitation shown; it supplies the icon, the group name for both labels, and the content
     * id sent by both buttons.
     */
    private UserGroupBean msg;

    public TeamInvitationPop(Context context, UserGroupBean msg) {
        super(context);
        this.context = context;
        this.msg = msg;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        CircleImageView portrait = (CircleImageView) findViewById(R.id.iv_portrait_bg);
        TextView namePortrait = (TextView) findViewById(R.id.tv_name_on_portrait);
        TextView nameTeam = (TextView) findViewById(R.id.tv_name_team);
        // Any exception inside, for example from a null bean, is swallowed, and the steps after
        // it, including wiring the buttons, do not run.
        try {
            if (!TextUtils.isEmpty(msg.getIcon())) {
                namePortrait.setVisibility(View.INVISIBLE);
                ImageLoader.loadImage(context, msg.getIcon(), portrait);
            } else {
                // 无头像时显示群名称的末两个字
                String name = "";
                if (!TextUtils.isEmpty(msg.getTeamName())) {
                    // Example: a name "Alpha Team" gives "am", while "AB" or "A" is used as is; an
                    // empty or null name leaves the label blank.
                    name = msg.getTeamName().length() <= 2 ? msg.getTeamName() : msg.getTeamName().substring(msg.getTeamName().length() - 2);
                }
                namePortrait.setVisibility(View.VISIBLE);
                namePortrait.setText(name);
            }

            // The group name is formatted into the invitation sentence; a null name is printed as
            // "null" by String.format.
            nameTeam.setText(String.format("%s 邀请你加入", msg.getTeamName()));

            findViewById(R.id.reject).setOnClickListener(v -> {
                //拒绝
                new RequestParams()
                        .setUrl(GlobalUrl.API_DELETE_APPLY)
                        .setMethod(RequestMethod.POST_JSON)
                        .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                        .addParams("noticeId", msg.getContentId())
                        .setOnResponseClass(BaseStringBean.class)
                        .setOnResponse(new IResponseView<BaseStringBean>() {
                            @Override
                            public void onSuccess(BaseStringBean bean) {
                                super.onSuccess(bean);
                                // The outer field is named explicitly because onFailure's String
                                // parameter in these callbacks is also called msg; false marks a
                                // rejection.
                                EventBus.getDefault().post(new Events.ReceiveInvitationTempMsg2(TeamInvitationPop.this.msg, false));
                                TeamInvitationPop.this.dismiss();
                            }

                            @Override
                            public void onFailure(String code, String msg) {
                                super.onFailure(code, msg);
                                // Here msg is the failure message parameter, not the invitation
                                // bean.
                                ToastUtil.showToast(msg);
                            }
                        }).request();

            });

            findViewById(R.id.agree).setOnClickListener(v -> {
                //同意
                new RequestParams()
                        .setUrl(GlobalUrl.API_AGREE_APPLY)
                        .setMethod(RequestMethod.POST_JSON)
                        .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                        .addParams("id", msg.getContentId())
                        .setOnResponseClass(BaseStringBean.class)
                        .setOnResponse(new IResponseView<BaseStringBean>() {
                            @Override
                            public void onSuccess(BaseStringBean bean) {
                                super.onSuccess(bean);
                                // true marks the invitation as accepted for event subscribers.
                                EventBus.getDefault().post(new Events.ReceiveInvitationTempMsg2(TeamInvitationPop.this.msg, true));
                                TeamInvitationPop.this.dismiss();
                            }

                            @Override
                            public void onFailure(String code, String msg) {
                                super.onFailure(code, msg);
                                ToastUtil.showToast(msg);
                            }
                        }).request();
            });
        } catch (Exception e) {
        }

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_team_invitation;
    }
}
