/*
 * Shows a centred popup for picking a rating method: digit, character, or a graded mark whose
 * value is a digit, a single character or a word. The method checkboxes act as a radio group by
 * hand, and choosing the mark method shows the mark panel and selects the digit mark type. The
 * confirm button checks the inputs and sends the result to the callback as up to three strings. A
 * red divider marks a rejected mark value, and a shared text watcher turns it gray again once any
 * value field gets text.
 */
package cn.selritor.notepad.widget.pop;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import cn.selritor.notepad.R;
import cn.selritor.notepad.common.OnRateAreaCallback;
import cn.selritor.notepad.databinding.PopTableRateAreaBinding;
import cn.selritor.notepad.util.StringUtil;
import cn.selritor.notepad.util.ToastUtil;

import com.lxj.xpopup.core.CenterPopupView;

import java.util.regex.Pattern;

public class TableRateArea extends CenterPopupView {

    /**
     * Set in onCreate; every listener below, including the text watcher, reads it, so none of them
     * may run before onCreate.
     */
    private PopTableRateAreaBinding mBinding;
    /**
     * May be null; both buttons then just dismiss without reporting anything.
     */
    private final OnRateAreaCallback callback;

    public TableRateArea(Context context, OnRateAreaCallback callback) {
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
        mBinding = PopTableRateAreaBinding.bind(getPopupImplView());
        // The three method listeners keep exactly one method checked, since each click sets its
        // own box and clears the other two.
        mBinding.methodDigit.setOnClickListener(v -> {
            mBinding.methodDigit.setChecked(true);
            mBinding.methodChar.setChecked(false);
            mBinding.methodMark.setChecked(false);
            mBinding.mark.setVisibility(View.GONE);
        });
        mBinding.methodChar.setOnClickListener(v -> {
            mBinding.methodDigit.setChecked(false);
            mBinding.methodChar.setChecked(true);
            mBinding.methodMark.setChecked(false);
            mBinding.mark.setVisibility(View.GONE);
        });
        mBinding.methodMark.setOnClickListener(v -> {
            mBinding.methodDigit.setChecked(false);
            mBinding.methodChar.setChecked(false);
            mBinding.methodMark.setChecked(true);
            mBinding.mark.setVisibility(View.VISIBLE);
            // Simulates a tap on the digit mark type, so that entering mark mode always starts
            // with digit selected, the digit field shown and all three value fields cleared.
            mBinding.markDigit.performClick();
        });
        // One watcher instance serves all three value fields; it is already built here because
        // field initializers run in the constructor, before onCreate.
        mBinding.valueDigit.addTextChangedListener(textWatcher);
        mBinding.valueChar.addTextChangedListener(textWatcher);
        mBinding.valueWord.addTextChangedListener(textWatcher);

        // Each mark-type listener shows only its own value field and clears all three, so text
        // typed for one type is never sent under another.
        mBinding.markDigit.setOnClickListener(v -> {
            mBinding.markDigit.setChecked(true);
            mBinding.markChar.setChecked(false);
            mBinding.markWord.setChecked(false);
            mBinding.valueDigit.setVisibility(View.VISIBLE);
            mBinding.valueChar.setVisibility(View.INVISIBLE);
            mBinding.valueWord.setVisibility(View.INVISIBLE);
            mBinding.valueDigit.setText(null);
            mBinding.valueChar.setText(null);
            mBinding.valueWord.setText(null);
        });
        mBinding.markChar.setOnClickListener(v -> {
            mBinding.markDigit.setChecked(false);
            mBinding.markChar.setChecked(true);
            mBinding.markWord.setChecked(false);
            mBinding.valueDigit.setVisibility(View.INVISIBLE);
            mBinding.valueChar.setVisibility(View.VISIBLE);
            mBinding.valueWord.setVisibility(View.INVISIBLE);
            mBinding.valueDigit.setText(null);
            mBinding.valueChar.setText(null);
            mBinding.valueWord.setText(null);
        });
        mBinding.markWord.setOnClickListener(v -> {
            mBinding.markDigit.setChecked(false);
            mBinding.markChar.setChecked(false);
            mBinding.markWord.setChecked(true);
            mBinding.valueDigit.setVisibility(View.INVISIBLE);
            mBinding.valueChar.setVisibility(View.INVISIBLE);
            mBinding.valueWord.setVisibility(View.VISIBLE);
            mBinding.valueDigit.setText(null);
            mBinding.valueChar.setText(null);
            mBinding.valueWord.setText(null);
        });
        // Upper-cases input and caps it at one character, so the character value is always a
        // single character such as "B".
        mBinding.valueChar.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(1)});

        mBinding.sure.setOnClickListener(v -> {
            // With no method checked the popup shows a hint and stays open.
            if (!mBinding.methodDigit.isChecked() && !mBinding.methodChar.isChecked() && !mBinding.methodMark.isChecked()) {
                ToastUtil.showToast(R.string.rate_area_method_hint);
                return;
            }
            if (null != callback) {
                // For the digit and character methods only the checkbox label is reported; the
                // mark type and value arguments are null.
                if (mBinding.methodDigit.isChecked()) {
                    callback.onResult(mBinding.methodDigit.getText().toString(), null, null);
                } else if (mBinding.methodChar.isChecked()) {
                    callback.onResult(mBinding.methodChar.getText().toString(), null, null);
                } else {// 等级标记-值为空或值为中文
                    // The character check uses matches(), so it fails only when the whole text is
                    // one character in the range 4E00 to 9FA5; with the length filter that means
                    // the field holds a single such character, while "A" passes.
                    if (mBinding.markDigit.isChecked() && TextUtils.isEmpty(mBinding.valueDigit.getText())
                            || mBinding.markChar.isChecked() && (TextUtils.isEmpty(mBinding.valueChar.getText()) || Pattern.compile("[\u4E00-\u9FA5]").matcher(mBinding.valueChar.getText()).matches())
                            || mBinding.markWord.isChecked() && TextUtils.isEmpty(mBinding.valueWord.getText())) {
                        mBinding.valueDigit.setText(null);
                        mBinding.valueChar.setText(null);
                        mBinding.valueWord.setText(null);
                        // After a rejected value the fields are empty and the divider turns red;
                        // the popup stays open for another try.
                        mBinding.divider.setBackgroundResource(R.color.color_D9001B);
                        return;
                    }
                    // Mark results pass the method label and the value through
                    // StringUtil.replaceBlank, while the mark-type label is sent unchanged.
                    if (mBinding.markDigit.isChecked()) {
                        callback.onResult(StringUtil.replaceBlank(mBinding.methodMark.getText().toString()), mBinding.markDigit.getText().toString(), StringUtil.replaceBlank(mBinding.valueDigit.getText().toString()));
                    } else if (mBinding.markChar.isChecked()) {
                        callback.onResult(StringUtil.replaceBlank(mBinding.methodMark.getText().toString()), mBinding.markChar.getText().toString(), StringUtil.replaceBlank(mBinding.valueChar.getText().toString()));
                    } else {
                        callback.onResult(StringUtil.replaceBlank(mBinding.methodMark.getText().toString()), mBinding.markWord.getText().toString(), StringUtil.replaceBlank(mBinding.valueWord.getText().toString()));
                    }
                }
            }
            // Only reached when the inputs passed or there is no callback; every failed check
            // returns above and keeps the popup open.
            dismiss();
        });
        mBinding.cancel.setOnClickListener(v -> {
            // Dismisses first, then tells the callback the user cancelled.
            dismiss();
            if (null != callback) {
                callback.onCancel();
            }
        });
    }

    /**
     * Only the after-change hook does work; clearing fields with setText(null) leaves the divider
     * colour unchanged because the text is empty.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(s)) {
                mBinding.divider.setBackgroundResource(R.color.gray);
            }
        }
    };

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_table_rate_area;
    }
}
