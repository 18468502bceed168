/*
 * Lists nearby Wi-Fi networks and connects to the one the user taps. initData builds the list
 * adapter, creates the WifiUtils helper with a connect listener and requests location and
 * phone-state permissions. Each onResume either opens the location settings screen when GPS is off
 * or scans. A scan turns Wi-Fi on if needed and replaces the adapter's data with the results.
 * Tapping a row opens a password popup whose confirm calls connectWifi, and a successful connect
 * dismisses the popup and finishes the activity.
 */
package cn.selritor.notepad.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.selritor.notepad.adapter.WifiAdapter;
import cn.selritor.notepad.databinding.ActivityWifiBinding;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.util.HLog;
import cn.selritor.notepad.util.PermissionUtil;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.WifiUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

import java.util.ArrayList;
import java.util.List;

public class WifiActivity extends BaseActivity<IBasePresenter, ActivityWifiBinding> implements View.OnClickListener {

    private List<ScanResult> wifiList = new ArrayList<>();
    private WifiAdapter myAdapter;
    private WifiUtils wifiUtils;
    /**
     * Kept so the connect-success callback can dismiss the password popup, which is built with
     * autoDismiss(false) and stays open after confirm.
     */
    private BasePopupView popupView;


    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    /**
     * Runs after initData and again on every return, so coming back from the location settings
     * screen opened here re-checks GPS and scans if it is now on.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!getGpsStatus(WifiActivity.this)) {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);
        } else {
            startSearchWifi();
        }
    }

    /**
     * When Wi-Fi is off it calls OpenWifi and scans only if that reports success; otherwise the
     * list is left unchanged.
     */
    private void startSearchWifi() {
        if (wifiUtils.isOpen()) {
            toSearchWiFi();
        } else {
            if (wifiUtils.OpenWifi()) {
                toSearchWiFi();
            }
        }
    }

    /**
     * Only the GPS provider is checked; network-based location alone does not count as enabled.
     */
    private boolean getGpsStatus(Context ctx) {
        LocationManager manager = (LocationManager) ctx
                .getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private void initWIfi() {
        wifiUtils = new WifiUtils(WifiActivity.this);
        wifiUtils.setonClickListener(new WifiUtils.onConnectListener() {
        @Override
        public void onConnectSuccess() {
            if (popupView!=null) {
                popupView.dismiss();
            }
            finish();
        }

        @Override
        public void onConnectFail() {

        }
    });
    }

    /**
     * getWifiList is read straight after startScan, so the list holds whatever results WifiUtils
     * returns at that moment.
     */
    private void toSearchWiFi() {
        wifiUtils.startScan();
        wifiList = wifiUtils.getWifiList();

            myAdapter.setNewData(wifiList);

    }

    /**
     * initAdapter and initWIfi run first because every scan path uses myAdapter and wifiUtils.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        initAdapter();
        initWIfi();
        // 获取权限
        getPermission();
    }

    /**
     * The callbacks are registered before requestPermission with code 1. Granting all permissions
     * starts a scan, and a plain refusal shows a toast. Refusing with do-not-ask offers a dialog
     * that opens the permission page.
     */
    private void getPermission() {
        setPermissionList(new PermissionListener() {
            @Override
            public void onAllow(int permissionCode) {
                HLog.e("授权了所有权限");
                startSearchWifi();
            }

            @Override
            public void onRefuse(int permissionCode) {
                HLog.e("拒绝了权限");
                ToastUtil.showToast("您拒绝了权限。");
            }

            @Override
            public void onRefuseAndDoNotAsk(int permissionCode) {
                HLog.e("拒绝了权限不再访问");
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle("权限设置");
                builder.setMessage("需要权限才可正常使用");
                builder.setPositiveButton("去授权", (dialog, which) -> {
                    PermissionUtil.skipPermissionPage(mActivity);
                    dialog.dismiss();
                });
                builder.setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                });
                builder.show();
            }
        });
        requestPermission(new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION
        }, 1);
    }


    /**
     * Confirm passes the tapped ScanResult and the typed password to connectWifi.
     */
    private void showDialogs(ScanResult item){
        popupView = new XPopup.Builder(this)
                .autoDismiss(false)
                .asInputConfirm("连接Wi-Fi", null,
                        "请输入密码",
                        new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                wifiUtils.connectWifi(item,text);
                            }
                        })
                .show();
    }
    private void initAdapter() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rcWifi.setLayoutManager(mLinearLayoutManager);
        myAdapter = new WifiAdapter();
        mBinding.rcWifi.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so it matches the row as shown
                // after the latest setNewData.
                ScanResult item = myAdapter.getData().get(position);
                showDialogs(item);

            }
        });

    }


}
