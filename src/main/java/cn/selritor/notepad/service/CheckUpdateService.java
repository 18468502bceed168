/*
 * Asks the app API whether a newer build exists, sending a GET with the current version code and a
 * source value of 3. If an update is flagged, it stores the upgrade info and opens
 * UpgradeActivity. Otherwise it marks the stored version status as false. A boolean extra named
 * "boolean" decides whether the user is told when the app is already current.
 */
package cn.selritor.notepad.service;

import android.content.Intent;

import cn.selritor.notepad.BuildConfig;
import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.UpgradeActivity;
import cn.selritor.notepad.bean.UpgradeEntity;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;
import cn.selritor.notepad.util.SharedUtils.SharedPreferenceUtils;
import cn.selritor.notepad.util.ToastUtil;

public class CheckUpdateService extends BaseIntentService {

    public CheckUpdateService() {
        super("CheckUpdateService");
    }

    @Override
    protected void onHandleIntent(Intent clintincomeIntent) {
        // A null intent or a missing extra both yield false, so the "latest version" toast appears
        // only when a caller explicitly asked for it.
        final boolean hint = clintincomeIntent != null &&
                clintincomeIntent.getBooleanExtra("boolean", false);
        new RequestParams()
                .setUrl(GlobalUrl.API_CHECK_UPDATE)
                .setMethod(RequestMethod.GET)
                .addParams("versionCode", BuildConfig.VERSION_CODE)
                .addParams("source", 3)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(UpgradeEntity.class)
                .setOnResponse(new IResponseView<UpgradeEntity>() {
                    @Override
                    public void onSuccess(UpgradeEntity obj) {
                        super.onSuccess(obj);
                        UpgradeEntity.DataBean data = obj.getData();
                        if (data.isCheckUpdate()) {
                            SharedPreferenceUtils.setUpgradeInfo(CheckUpdateService.this, data);
                            // NEW_TASK is required because the activity is started from a service
                            // context. CLEAR_TOP with SINGLE_TOP reuses an UpgradeActivity already
                            // on top instead of stacking a second copy.
                            startActivity(new Intent(CheckUpdateService.this, UpgradeActivity.class)
                                    .putExtra("data", data)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        } else {
                            // The version status is cleared only when the server says no update is
                            // needed; the stored upgrade info is left as it was.
                            SharedPreferenceUtils.setVersionStatus(CheckUpdateService.this, false);
                            if (hint) {
                                ToastUtil.showToast(R.string.latest_version);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        // A failure shows the returned message whether or not the hint flag was
                        // set.
                        ToastUtil.showToast(msg);
                    }
                })
                .request();
    }
}
