// Stand-in for the RongCloud call kit's one-to-one call screen (not served by any registry): a plain call without media.
package io.rong.callkit;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

/** Opened by the action io.rong.intent.action.voip.SINGLEAUDIO: calls targetId until hung up. */
public class SingleCallActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView who = new TextView(this);
        who.setText("语音通话：" + callees());
        Button hangUp = new Button(this);
        hangUp.setText("挂断");
        hangUp.setOnClickListener(v -> RongCallClient.getInstance().hangUpCall());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(who);
        root.addView(hangUp);
        setContentView(root);
        RongCallClient.getInstance().startCall(RongCallCommon.CallMediaType.AUDIO, this::finish);
    }

    /** The name of the user called. */
    protected String callees() {
        return nameOf(getIntent().getStringExtra("targetId"));
    }

    static String nameOf(String id) {
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(id);
        return user == null || user.getName() == null ? id : user.getName();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isChangingConfigurations()) RongCallClient.getInstance().hangUpCall();
    }
}
