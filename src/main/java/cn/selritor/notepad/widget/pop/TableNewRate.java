/*
 * Centered dialog where the user picks one of three levels and confirms. The chosen level is
 * handed to the callback as 1, 2 or 3. Each level's click handler checks itself and unchecks the
 * other two, which keeps the choice exclusive.
 */
package cn.selritor.notepad.widget.pop;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.selritor.notepad.R;
import cn.selritor.notepad.common.OnSimpleTypeCallback;
import cn.selritor.notepad.databinding.PopTableNewRateBinding;
import cn.selritor.notepad.util.ToastUtil;

import com.lxj.xpopup.core.CenterPopupView;

public class TableNewRate extends CenterPopupView {


    /**
     * May be null; the confirm button then just closes the popup.
     */
    private final OnSimpleTypeCallback callback;

    public TableNewRate(@NonNull Context context, OnSimpleTypeCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected int getPopupWidth() {
        return super.getPopupWidth();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        PopTableNewRateBinding binding = PopTableNewRateBinding.bind(getPopupImplView());
        binding.level1.setOnClickListener(v -> {
            binding.level1.setChecked(true);
            binding.level2.setChecked(false);
            binding.level3.setChecked(false);
        });
        binding.level2.setOnClickListener(v -> {
            binding.level1.setChecked(false);
            binding.level2.setChecked(true);
            binding.level3.setChecked(false);
        });
        binding.level3.setOnClickListener(v -> {
            binding.level1.setChecked(false);
            binding.level2.setChecked(false);
            binding.level3.setChecked(true);
        });
        binding.sure.setOnClickListener(v -> {
            // Confirming with nothing checked shows a hint and keeps the popup open.
            if (!binding.level1.isChecked() && !binding.level2.isChecked() && !binding.level3.isChecked()) {
                ToastUtil.showToast(R.string.rate_level_hint);
            } else {
                if (null != callback) {
                    // Starts at 1 and is overwritten by the later checks. With level2 checked it
                    // becomes 2, and level3 would win over both if several were checked.
                    int result = 1;
                    if (binding.level2.isChecked()) result = 2;
                    if (binding.level3.isChecked()) result = 3;
                    callback.onResult(result);
                }
                dismiss();
            }
        });
        binding.cancel.setOnClickListener(v -> dismiss());
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_table_new_rate;
    }
}
