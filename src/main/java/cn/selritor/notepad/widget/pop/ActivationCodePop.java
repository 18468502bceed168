/*
 * Builds a centred popup that submits a typed code for module type mType. Confirming trims the
 * input, rejects an empty one, then POSTs the user id, type and code as JSON. On success it stores
 * the module's status and term of use, closes itself and opens ActivationSuccessPop; on failure it
 * shows the server's message. moduleName and title feed the texts, and title is the hook that
 * ActivationCodeRePop overrides.
 */
package cn.selritor.notepad.widget.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.ModuleActivationCodeGetActivity;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;
import cn.selritor.notepad.util.NumberUtil;
import cn.selritor.notepad.util.ToastUtil;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Asks for the activation code of a module (type such as "CT") that is not activated and sends it
 * to the server, as the module activation screen does. Only the server's acceptance marks the
 * module active.
 */
public class ActivationCodePop extends CenterPopupView {
    protected final Activity mActivity;
    protected final String mType;

    public ActivationCodePop(Activity activity, String type) {
        super(activity);
        mActivity = activity;
        mType = type;
    }

    protected String moduleName() {
        // "CO" and "CE" have their own names; any other type, "CT" included, falls back to the
        // assist search name.
        return mActivity.getString(TextUtils.equals(mType, "CO") ? R.string.module_activation_assist_study
                : TextUtils.equals(mType, "CE") ? R.string.module_activation_english_weekly : R.string.module_activation_assist_search);
    }

    protected String title() {
        return moduleName() + "未激活，请输入激活码";
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        EditText code = findViewById(R.id.code);
        ((TextView) findViewById(R.id.title)).setText(title());
        TextView getCode = findViewById(R.id.get_code);
        getCode.setText(String.format(mActivity.getString(R.string.activation_code_get), moduleName()));
        // Opens the code request screen for the same type while the popup stays open.
        getCode.setOnClickListener(v -> ModuleActivationCodeGetActivity.startActivity(mActivity, mType));
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.sure).setOnClickListener(v -> {
            String text = code.getText().toString().trim();
            // Input made only of spaces is trimmed to empty and stops here with a hint, so nothing
            // is sent.
            if (text.isEmpty()) {
                ToastUtil.showToast(R.string.product_activation_active_hint);
                return;
            }
            // Disabling the button blocks a second submit while the request is pending. Only the
            // failure path enables it again, because success dismisses the popup.
            v.setEnabled(false);
            new RequestParams().setUrl(GlobalUrl.API_MODULE_ACTIVATION)
                    .setMethod(RequestMethod.POST_JSON)
                    .addParams("userId", UserManager.getUserId())
                    .addParams("productType", mType)
                    .addParams("productCode", text)
                    .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                    .setOnResponseClass(BaseStringBean.class)
                    .setOnResponse(new IResponseView<BaseStringBean>() {
                        @Override
                        public void onSuccess(BaseStringBean bean) {
                            super.onSuccess(bean);
                            // The stored status and term of use are written only here, after the
                            // server accepts the code; the response data is parsed with NumberUtil
                            // before saving.
                            UserManager.saveModuleActivationStatus(mType, 2);
                            UserManager.saveTermOfUse(NumberUtil.parseLong(bean.getData()));
                            dismiss();
                            // The success popup is shown on the activity after this popup has been
                            // dismissed.
                            new XPopup.Builder(mActivity).hasNavigationBar(false)
                                    .asCustom(new ActivationSuccessPop(mActivity)).show();
                        }

                        @Override
                        public void onFailure(String code, String errorMsg) {
                            super.onFailure(code, errorMsg);
                            v.setEnabled(true);
                            ToastUtil.showToast(errorMsg);
                        }
                    })
                    .request();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_activation_code;
    }
}
