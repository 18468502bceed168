/*
 * Renders activation cards, each coloured by a type code: "CT", "CO" and "CE" each pick a solid
 * and a stroke drawable. Tapping the active button works in two steps. The first tap marks the
 * item as activating and reveals the code field. The next tap checks that the code is not empty,
 * then passes the row position, type and code to the registered callback. The activating flag
 * lives on the bean itself.
 */
package cn.selritor.notepad.adapter;

import android.text.TextUtils;
import android.widget.EditText;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.ModuleActivationBean;
import cn.selritor.notepad.common.OnModuleActivationCallback;
import cn.selritor.notepad.util.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ModuleActivationAdapter extends BaseQuickAdapter<ModuleActivationBean, BaseViewHolder> {

    /**
     * May stay null, in which case a submitted code is dropped silently.
     */
    private OnModuleActivationCallback callback;

    public ModuleActivationAdapter(List<ModuleActivationBean> data) {
        super(R.layout.item_module_activation, data);
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public ModuleActivationAdapter setOnActivatingCallback(OnModuleActivationCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The card background comes from the item. An unknown type gets resource 0, which clears the
     * background of both the button and the code field. The active button is hidden once the item
     * is active.
     */
    @Override
    protected void convert(BaseViewHolder helper, ModuleActivationBean item) {
        // 设置背景和状态
        helper.setBackgroundRes(R.id.rootView, item.getResource())
                .setBackgroundRes(R.id.status, item.isActive() ? R.mipmap.module_activation_already : R.mipmap.module_activation_none)
                .setGone(R.id.active, !item.isActive())

                .setBackgroundRes(R.id.active,
                        TextUtils.equals(item.getType(), "CT") ? R.drawable.shape_solid_6b65ff_circle
                                : TextUtils.equals(item.getType(), "CO") ? R.drawable.shape_solid_ff6155_circle
                                : TextUtils.equals(item.getType(), "CE") ? R.drawable.shape_solid_1fe68d_circle : 0)

                .setBackgroundRes(R.id.code,
                        TextUtils.equals(item.getType(), "CT") ? R.drawable.shape_stroke_6b65ff_circle
                                : TextUtils.equals(item.getType(), "CO") ? R.drawable.shape_stroke_ff6155_circle
                                : TextUtils.equals(item.getType(), "CE") ? R.drawable.shape_stroke_1fe68d_circle : 0);

        // Captured by the click listener below, which reads its text when tapped.
        EditText code = helper.getView(R.id.code);
        // 点击事件
        helper.getView(R.id.active).setOnClickListener(v -> {
            // The listener is reassigned on every bind, so it always acts on the item and holder
            // currently bound to this row.
            if (item.isActivating()) {
                if (TextUtils.isEmpty(code.getText().toString())) {
                    // An empty code only shows a hint, and the callback is not called.
                    ToastUtil.showToast(R.string.product_activation_active_hint);
                } else {
                    if (callback != null) {
                        // The position is read at click time, so it reflects where the row sits in
                        // the layout now.
                        callback.onResult(helper.getLayoutPosition(), item.getType(), code.getText().toString());
                    }
                }
            } else {
                // Setting the flag on the bean makes the next tap on this row take the submit
                // branch.
                item.setActivating(true);
                helper.setText(R.id.active, R.string.product_activation_activating).setVisible(R.id.code, true);
            }
        });
    }
}
