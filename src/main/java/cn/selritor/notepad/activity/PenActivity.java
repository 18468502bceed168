/*
 * Lists smart pens from the application's shared `mListPen`, finds new ones over Bluetooth, and
 * lets the user connect, disconnect and rename them. The pen whose id equals `currentPenId` goes
 * in `layoutMyDevice` and every other pen goes in `layoutOtherDevice`. Granted permissions lead to
 * a GPS check, then a BLE scan through `PenCommAgent`, and each new address is drawn and appended
 * to `mListPen`. Connect and disconnect outcomes come back as `EventPentBean` on EventBus, which
 * rebuilds both sections and then either closes the screen or scans again. `onDestroy` undoes the
 * EventBus registration and stops the scan.
 */
package cn.selritor.notepad.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.selritor.notepad.R;
import cn.selritor.notepad.adapter.PenPoolAdapter;
import cn.selritor.notepad.application.MyApplication;
import cn.selritor.notepad.application.TemporaryEntity;
import cn.selritor.notepad.bean.EventPentBean;
import cn.selritor.notepad.bean.PenBean;
import cn.selritor.notepad.databinding.ActivityPaintBinding;
import cn.selritor.notepad.popup.EditNamePopup;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.HLog;
import cn.selritor.notepad.util.PermissionUtil;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.WindowUtil;
import cn.selritor.notepad.widget.LayoutPenItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.tqltech.tqlpencomm.BLEException;
import com.tqltech.tqlpencomm.BLEScanner;
import com.tqltech.tqlpencomm.PenCommAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 智能笔页面
 */
public class PenActivity extends BaseActivity<IBasePresenter, ActivityPaintBinding> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Taken from the application in `initData`; used to scan, to send a new pen name and to stop
     * scanning in `onDestroy`.
     */
    private PenCommAgent mPenCommAgent;

    /**
     * Backs `layoutOtherDeviceGrid`; `onItemClick` looks up the tapped position in this adapter's
     * data, and `event` resets that data to null.
     */
    private PenPoolAdapter adapter;

    /**
     * Passed to `requestPermission`, and the same code is handed back to the `PermissionListener`
     * callbacks.
     */
    private static final int REQUEST_PERMISSION_LOCATION = 1;
    /**
     * Tags the return from the system location settings, so `onActivityResult` can re-check GPS.
     * The enable-Bluetooth request in `startScanDevices` uses 1, so `onActivityResult` does not
     * react to it.
     */
    private static final int REQUEST_SERVICE_LOCATION = REQUEST_PERMISSION_LOCATION + 1;

    /**
     * Every pen from `mListPen` except the current one; it is refilled in `initData` and `event`,
     * and `initOtherDevice` renders it.
     */
    private final List<PenBean> otherDeviceList = new ArrayList<>();

    /**
     * Becomes true after each connect click and false in `onDestroy`. The connect timer shows its
     * timeout toast only while this is true, so a timer that ends after the screen is destroyed
     * stays silent.
     */
    private boolean showToastFlag;

    /**
     * Launches this screen from any `Context`; it takes no extras.
     */
    public static void startActivity(Context mContext) {
        Intent intent = new Intent(mContext, PenActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        WindowUtil.initScreenAppearance(this);

        mPenCommAgent = PenCommAgent.GetInstance(getApplication());

        adapter = new PenPoolAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(this);
        mBinding.layoutOtherDeviceGrid.setAdapter(adapter);
        // The guard matters because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // If `mListPen` is null both sections stay empty. Otherwise the current pen's connect flag
        // is copied from `isDeviceConnected`, and the rest are drawn as unconnected by
        // `initOtherDevice`.
        if (MyApplication.getInstance().mListPen != null) {
            for (PenBean penBean : MyApplication.getInstance().mListPen) {
                if (penBean.getId().equals(MyApplication.getInstance().currentPenId)) {
                    if (MyApplication.getInstance().isDeviceConnected()) {
                        HLog.e("又连接成功了");
                        penBean.setConnect(true);
                    } else {
                        penBean.setConnect(false);
                    }
                    LayoutPenItem mItem = new LayoutPenItem(mContext, penBean);
                    mBinding.layoutMyDevice.addView(mItem);
                } else {
                    otherDeviceList.add(penBean);
                }
            }
            initOtherDevice();
        }

    }

    @Override
    protected IBasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the return from location settings re-runs the GPS check, which then starts the scan
        // or shows the dialog again.
        if (requestCode == REQUEST_SERVICE_LOCATION) {
            judgeLocationService();
        }
    }

    /**
     * Checks only the GPS provider. While it is off, the dialog's positive button opens location
     * settings with `REQUEST_SERVICE_LOCATION`, which loops back here through `onActivityResult`
     * until GPS is on or the user cancels.
     */
    private void judgeLocationService() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (ok) {
            startScanDevices();
        } else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
            dialog.setTitle("权限设置");
            dialog.setMessage("需要开启位置信息才可正常使用");
            dialog.setPositiveButton("去开启", (d, whichButton) -> {
                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_SERVICE_LOCATION);
                d.dismiss();
            });
            dialog.setNegativeButton("取消", (d, whichButton) -> d.dismiss());
            dialog.show();
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        // The listener is set before the request below so the result reaches it; only `onAllow`
        // continues toward scanning.
        setPermissionList(new PermissionListener() {
            @Override
            public void onAllow(int permissionCode) {
                HLog.e("授权了所有权限");
                judgeLocationService();
            }

            @Override
            public void onRefuse(int permissionCode) {
                HLog.e("拒绝了权限");
                ToastUtil.showToast("您拒绝了权限。");
            }

            @Override
            public void onRefuseAndDoNotAsk(int permissionCode) {
                HLog.e("拒绝了权限不再访问");
                AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
                dialog.setTitle("权限设置");
                dialog.setMessage("需要蓝牙及位置权限才可正常使用");
                dialog.setPositiveButton("去授权", (d, whichButton) -> {
                    PermissionUtil.skipPermissionPage(mActivity);
                    d.dismiss();
                });
                dialog.setNegativeButton("取消", (d, whichButton) -> d.dismiss());
                dialog.show();
            }
        });

        // Runs each time `setListener` runs, so the permission flow and any scan start again then.
        requestPermission(new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        }, REQUEST_PERMISSION_LOCATION);

        mBinding.layoutTitlePaint.setOnClickListener(this::finish);
    }

    /**
     * 开始扫描设备
     */
    private void startScanDevices() {
        // If there is no adapter or Bluetooth is off, this only asks the system to enable it and
        // does not scan in that call.
        BluetoothAdapter mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBtAdapter == null || !mBtAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 1);
        } else {
            mPenCommAgent.FindAllDevices(1000000, scanCallback);
        }
    }

    /**
     * Each result is filtered by address through `checkContainDeviceById`. A new pen is drawn
     * unconnected and added to `mListPen`, so later reports of the same address are skipped.
     */
    BLEScanner.OnBLEScanListener scanCallback = new BLEScanner.OnBLEScanListener() {
        @Override
        public void onScanResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
            HLog.e("蓝牙回调结果成功 onScanResult: " + device.getAddress() + device.getName() + "  :");
            String address = device.getAddress();
            if (checkContainDeviceById(address)) {
                return;
            }
            PenBean penBean = new PenBean(address, device.getName());
            penBean.setConnect(false);
            LayoutPenItem mItem = new LayoutPenItem(mContext, penBean);
            mBinding.layoutOtherDevice.addView(mItem);
            MyApplication.getInstance().mListPen.add(penBean);
        }

        @Override
        public void onScanFailed(BLEException e) {
            HLog.e("蓝牙回调结果失败:" + e.getMessage());
        }
    };


    /**
     * Delivered on the main thread, because it rebuilds views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventPentBean mEventPentBean) {
        HLog.e("收到广播" + GsonUtil.toJson(mEventPentBean));
        if (mEventPentBean == null) {
            return;
        }
        //断开连接或连接成功 扫描新的
        mBinding.layoutMyDevice.removeAllViews();
        mBinding.layoutOtherDevice.removeAllViews();
        otherDeviceList.clear();
        adapter.setNewData(null);
        List<PenBean> listPen = MyApplication.getInstance().mListPen;
        // On connect, the pen matching `currentPenId` is forced to connected and shown under my
        // device. On disconnect, the whole list goes to other devices and a new scan starts.
        if (mEventPentBean.isConnect()) {
            if (listPen != null) {
                for (PenBean penBean : listPen) {
                    if (penBean.getId().equals(MyApplication.getInstance().currentPenId)) {
                        penBean.setConnect(true);
                        LayoutPenItem mItem = new LayoutPenItem(mContext, penBean);
                        mBinding.layoutMyDevice.addView(mItem);
                    } else {
                        otherDeviceList.add(penBean);
                    }
                }
            }
        } else {
            if (listPen != null) {
                otherDeviceList.addAll(listPen);
            }
            startScanDevices();
        }

        initOtherDevice();
        hideLoading();
        if (mEventPentBean.isConnect()) {
            // Closes the screen 500 ms after a successful connect, so the rebuilt list is visible
            // briefly.
            new Handler().postDelayed(this::finish, 500);
        }
    }

    /**
     * Sets each pen to unconnected and appends a view without clearing the layout first; `event`
     * clears the layout before calling it.
     */
    private void initOtherDevice() {
        for (PenBean penBean : otherDeviceList) {
            penBean.setConnect(false);
            LayoutPenItem mItem = new LayoutPenItem(mContext, penBean);
            mBinding.layoutOtherDevice.addView(mItem);
        }
    }

    /**
     * 重命名
     */
    public void onClickEdit(TextView tvName, final PenBean penBean) {
        new XPopup.Builder(this)
                .hasNavigationBar(false)
                .asCustom(new EditNamePopup(mContext, penBean.getName())
                        .setTitle("智能笔命名")
                        .setHint("请输入笔名称").setEditNameListener(name -> {
                    if (name == null || name.length() == 0 || name.length() > 8) {
                        ToastUtil.showToast("请输入正确名称不得大于8位");
                        return;
                    }

                    mPenCommAgent.setPenName(name);
                    for (PenBean pb : MyApplication.getInstance().mListPen) {
                        if (pb.getId().equals(penBean.getId())) {
                            pb.setName(name);
                            TemporaryEntity.getInstance().setLastPenName(name);
                            break;
                        }
                    }
                    tvName.setText(name);
                })).show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter mAdapter, View view, int position) {
        // Position indexes the adapter's data, not the views in the layouts.
        PenBean penBean = adapter.getData().get(position);
        onClickConnect(penBean.getName(), penBean.getId());
    }

    /**
     * 连接
     */
    public void onClickConnect(String name, String id) {
        // Sets `currentPenId` before connecting, so `event` later places this pen under my device.
        // After 5 seconds the timer hides the loading view and shows a timeout toast if no device
        // is connected; `onTick` does nothing.
        showLoading();
        MyApplication.getInstance().currentPenId = id;
        deviceConnect(name, id);
        new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                runOnUiThread(() -> {
                    hideLoading();
                    if (showToastFlag && !MyApplication.getInstance().isDeviceConnected()) {
                        ToastUtil.showToast(getResources().getString(R.string.connect_time_out));
                    }
                });

            }
        }.start();
        // The flag is set right after starting the timer, which fires 5 s later, so it is already
        // true when the timer checks it.
        showToastFlag = true;
        HLog.e("点击连接");
    }

    /**
     * 断开连接
     */
    public void onClickDisConnect(LayoutPenItem mItem) {
        // The loading view is hidden by `event` once the resulting `EventPentBean` arrives.
        showLoading();
        MyApplication.getInstance().deviceDisConnect(mItem.getPenId());
        HLog.e("点击断开连接");
    }

    /**
     * 判断设备是否已在列表中（地址为空时也视为已存在）
     */
    private boolean checkContainDeviceById(String deviceId) {
        // An empty address counts as already present, so `scanCallback` drops devices without an
        // address.
        if (TextUtils.isEmpty(deviceId)) {
            return true;
        }
        if (MyApplication.getInstance().mListPen != null) {
            for (PenBean p : MyApplication.getInstance().mListPen) {
                if (p.getId().equals(deviceId)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, has the application remove unconnected devices from its list,
        // mutes pending timeout toasts, and stops the scan if the agent exists.
        EventBus.getDefault().unregister(this);
        MyApplication.getInstance().removeUnConnectedDevice();
        this.showToastFlag = false;
        hideLoading();
        if (mPenCommAgent != null) {
            mPenCommAgent.stopFindAllDevices();
        }
    }

}
