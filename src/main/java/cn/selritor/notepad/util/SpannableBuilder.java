package cn.selritor.notepad.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

public class SpannableBuilder extends SpannableStringBuilder {

    /**
     * Appends a price with a smaller currency sign, e.g. "380.00" shows as "¥380.00".
     */
    public SpannableBuilder price(String price) {
        int start = length();
        append("¥");
        setSpan(new RelativeSizeSpan(0.7f), start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        append(price == null ? "" : price);
        return this;
    }
}
