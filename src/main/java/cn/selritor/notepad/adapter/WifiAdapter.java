/*
 * Shows each scanned Wi-Fi network's SSID in an item_wifi row. When the SSID is empty or null, a
 * fixed placeholder label is used instead.
 */
package cn.selritor.notepad.adapter;

import android.net.wifi.ScanResult;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.selritor.notepad.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WifiAdapter extends BaseQuickAdapter<ScanResult, BaseViewHolder> {
    public WifiAdapter() {
        super(R.layout.item_wifi);
    }

    public WifiAdapter(@Nullable List<ScanResult> scanResults) {
        super(R.layout.item_wifi, scanResults);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ScanResult scanResult) {
        // A null entry leaves the name text untouched, so a recycled view keeps the previous
        // network's name.
        if (scanResult != null)
            baseViewHolder.setText(R.id.tv_item_wifi_name,
                    TextUtils.isEmpty(scanResult.SSID) ? "未知网络" : scanResult.SSID);
    }
}
