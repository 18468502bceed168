/*
 * Shows a centered popup holding a QR code for the given url, with an optional caption beneath it.
 * The bitmap is built once in onCreate, and its size comes from converting 100dp to pixels for the
 * current screen.
 */
package cn.selritor.notepad.widget.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.selritor.notepad.R;
import cn.selritor.notepad.databinding.PopQrCodeBinding;
import cn.selritor.notepad.util.QRCodeUtil;
import cn.selritor.notepad.util.WindowUtil;

import com.lxj.xpopup.core.CenterPopupView;

public class QrCodePop extends CenterPopupView {

    private String hint, url;
    private Context context;
    private PopQrCodeBinding mBinding;

    public QrCodePop(@NonNull Context context, String url, String hint) {
        super(context);
        this.context = context;
        this.url = url;
        this.hint = hint;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mBinding = PopQrCodeBinding.bind(getPopupImplView());
        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(this.url, WindowUtil.dp2px(context, 100f));
        mBinding.qrCode.setImageBitmap(bitmap);
        // An empty or null hint leaves whatever text the layout already defines in place.
        if (!TextUtils.isEmpty(hint)) {
            mBinding.hint.setText(hint);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_qr_code;
    }
}
