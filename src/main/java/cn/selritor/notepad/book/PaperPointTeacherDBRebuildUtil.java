/*
 * Uploads a teacher's cached paper dots, but first has the platform confirm the user's school
 * identity by phone number. A positive answer is kept in a static flag for the rest of the
 * process, so later calls go straight to the shared upload. A negative answer leaves the flag
 * false, and the check runs again on the next call.
 */
package cn.selritor.notepad.book;

import android.app.Activity;

import cn.selritor.notepad.bean.BaseBooleanBean;
import cn.selritor.notepad.common.IResultCallBack;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;
import cn.selritor.notepad.util.ToastUtil;

/**
 * Teacher writing on school paper (red-pen correcting): the teacher's school identity is checked
 * by phone once, then the cached paper dots go up in batches like a student's.
 */
public class PaperPointTeacherDBRebuildUtil {
    private static boolean verified;

    public static void identityAndUpload(Activity activity, int count, IResultCallBack callBack) {
        if (count < PaperPointDBRebuildUtil.BATCH) return;
        if (verified) {
            // Upload failure is ignored here; nothing is deleted, so the dots stay cached for a
            // later batch.
            PaperPointDBRebuildUtil.upload(GlobalUrl.API_SCHOOL_SAVE_POINT_TEACHER, callBack, () -> {
            });
            return;
        }
        new RequestParams()
                .setUrl(GlobalUrl.API_SCHOOL_IDENTITY_AUTHENTICATION_TEACHER)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("phone", UserManager.getUserPhone())
                .setOnResponseClass(BaseBooleanBean.class)
                .setOnResponse(new IResponseView<BaseBooleanBean>() {
                    @Override
                    public void onSuccess(BaseBooleanBean bean) {
                        verified = bean.isData();
                        // Re-entering with the same arguments now takes the verified branch, so
                        // one call with 600 dots verifies and then uploads.
                        if (verified) identityAndUpload(activity, count, callBack);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        ToastUtil.showToast(errorMsg);
                    }
                })
                .request();
    }
}
