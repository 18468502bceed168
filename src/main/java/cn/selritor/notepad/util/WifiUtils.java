/*
 * Wraps the system WifiManager and ConnectivityManager to read, toggle, scan and join Wi-Fi
 * networks. connectWifi(ScanResult, String) is the entry point for joining a network. On Android Q
 * and later it issues a WifiNetworkSpecifier network request and reports the result later through
 * a NetworkCallback. Below Q it reuses a saved configuration matched by quoted SSID, or creates
 * one from the scan result's capabilities, and then enables it. Both paths report to the
 * onConnectListener, so that listener should be set before connecting.
 */
package cn.selritor.notepad.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.PatternMatcher;
import android.util.Log;

import java.util.List;

public class WifiUtils {

    /**
     * Set in the constructor, and replaced in isConnectedWifi by the manager from the context
     * passed there.
     */
    private WifiManager mWifiManager;
    /**
     * Cached copy that only getWifiInfo refreshes.
     */
    private WifiInfo mWifiInfo;   //获取当前wifi信息
    /**
     * Last list returned by getWifiList; configWifi searches it, so getWifiList must have been
     * called before the pre-Q connect path creates a configuration.
     */
    private List<ScanResult> scanResults;
    private Context mContext;
    private String TAG="WifiUtils";
    /**
     * Kept so wifiConnAndroidQ can unregister the previous request before making a new one, which
     * leaves at most one request outstanding.
     */
    private ConnectivityManager.NetworkCallback mNetworkCallback;

    //有参构造
    public WifiUtils(Context context) {
        this.mContext = context;
        //获取wifi管理对象
        this.mWifiManager= (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
    }

    //获取当前wifi连接信息
    public WifiInfo getWifiInfo(){
        //获取当前wifi连接信息
        if (mWifiManager!=null){
            mWifiInfo=mWifiManager.getConnectionInfo();
        }
        // With no manager this returns the earlier cached value, or null if none was ever fetched.
        return mWifiInfo;
    }

    //开始扫描wifi
    public boolean startScan(){
        // The boolean only says whether the scan request was accepted; results are read afterwards
        // through getWifiList.
        return mWifiManager.startScan();
    }

    //获取扫描结果并返回
    public List<ScanResult> getWifiList(){
        // Stored as well as returned, so configWifi can later find the chosen SSID in the same
        // list.
        scanResults = mWifiManager.getScanResults();
        return scanResults;
    }

    // 判断wifi处于开启状态
    public boolean isOpen() {
        return mWifiManager.isWifiEnabled();
    }

    //关闭wifi
    public boolean CloseWifi() {
        // Returns false when Wi-Fi is already off; true only if a state change was requested and
        // accepted.
        boolean flag = false;
        if (mWifiManager.isWifiEnabled()==true) {
            flag = mWifiManager.setWifiEnabled(false);
        }
        return flag;
    }

    //开启wifi
    public boolean OpenWifi() {
        // Mirror of CloseWifi: false when Wi-Fi is already on.
        boolean flag = false;
        if (mWifiManager.isWifiEnabled()==false) {
            flag = mWifiManager.setWifiEnabled(true);
        }
        return flag;
    }


    /**
     * Reads the connection info only when isWifiConnect reports a connected Wi-Fi network, so a
     * name left over from a dropped connection is not matched.
     */
    public boolean isConnectedWifi(Context context, String myssid) {

        mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (isWifiConnect(context)) {
            WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
            String ssid = wifiInfo.getSSID();
            // getSSID returns the name wrapped in double quotes, so the queried name is quoted
            // before comparing.
            if (ssid != null && ssid.equals("\"" + myssid + "\"")) {
                return true;
            }
        }
        return false;
    }



    /**
     * 检查当前网络wifi是否已连接
     *
     * @param context
     * @return true
     * @return false
     */
    public static boolean isWifiConnect(Context context) {
        boolean isConnect = false;

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Only the CONNECTED state counts, so a network that is still connecting gives false.
        isConnect = (mWifi.getState() == NetworkInfo.State.CONNECTED) ? true : false;

        return isConnect;
    }

    //断开当前连接的网络
    private boolean disconnectWifi() {
        // Disables the saved network whose id belongs to the current connection.
        return mWifiManager.disableNetwork(getConnectInfo().getNetworkId());
    }

    // 返回当前无线热点连接信息
    private WifiInfo getConnectInfo() {
        return mWifiManager.getConnectionInfo();
    }

    // 连接WIFI:指定wifiid连接
    private boolean connectWifi(int wifiId) {
        // 参数2为：true断开其它连接连接指定ID
        return mWifiManager.enableNetwork(wifiId, true);
    }

    //是否之前已经连接过该wfi
    private int isWifiConfig(String wSSID) {

        // Saved configurations keep the SSID in quotes, so a network named Home matches a
        // configuration whose SSID is "Home" with quotes. The first match's networkId is returned.
        for (WifiConfiguration wifiConfiguration : getConfigWifiList()) {
            if (wifiConfiguration.SSID.equals("\"" + wSSID + "\"")) {
                //返回已连接过的wifiid
                return wifiConfiguration.networkId;
            }
        }
        //未配置过返回-1
        return -1;
    }

    //获取已经连接过的WIFI列表
    private List<WifiConfiguration> getConfigWifiList() {
        //获取已经连接过的wifi
        List<WifiConfiguration> configWifiList = mWifiManager.getConfiguredNetworks();
        return configWifiList;
    }


    /**
     * Codes produced by getSecurity and consumed by the switch in configWifi.
     */
    public final static int SECURITY_NONE = 0;//安全性NONE
    public final static int SECURITY_WPA_PSK = 1;//安全性WPA_PSK
    public final static int SECURITY_WPA = 2;//安全性WPA
    public final static int SECURITY_WEP = 3;//安全性WEP

    private int getSecurity(ScanResult scanResult) {
        return getSecurity(scanResult.capabilities);
    }

    private int getSecurity(String capabilities) {
        // WEP is tested first, then WPA with or without PSK. For example, "[WPA2-PSK-CCMP][ESS]"
        // contains both WPA and PSK and gives 1, while "[ESS]" matches neither and gives 0.
        if (capabilities.contains("WEP")) {
            return SECURITY_WEP;
        } else if (capabilities.contains("WPA")) {
            if (capabilities.contains("PSK")) {
                return SECURITY_WPA_PSK;
            } else {
                return SECURITY_WPA;
            }
        }
        return SECURITY_NONE;
    }


    private int configWifi(ScanResult scanResult, String wifiPawd, int type) {
        return configWifi(scanResult.SSID, wifiPawd, type);
    }


    // 根据扫描结果为该wifi创建配置并添加，返回网络id，未找到返回-1
    private int configWifi(String wifissid,
                           String wifipawd,
                           int type) {
        // A configuration is created only for an SSID present in the last scan list; otherwise -1
        // is returned and nothing is added.
        for (ScanResult s : scanResults) {
            Log.w("configWifi", "configWifi: " + wifissid + ",s.SSID=>" + s.SSID);
            if (s.SSID.equals(wifissid)) {
                WifiConfiguration conf = new WifiConfiguration();
                conf.SSID = "\"" + wifissid + "\"";
                conf.hiddenSSID = false;
                conf.status = WifiConfiguration.Status.ENABLED;

                switch (type) {
                    case SECURITY_NONE:
                        conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                        break;
                    case SECURITY_WEP:
                        // The WEP key goes into slot 0, quoted, and wepTxKeyIndex 0 selects that
                        // slot; key management stays NONE.
                        conf.wepKeys[0] = "\"" + wifipawd + "\"";
                        conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                        conf.wepTxKeyIndex = 0;
                        break;
                    case SECURITY_WPA:
                    case SECURITY_WPA_PSK:
                        // Both WPA codes use the same quoted pre-shared key; no key-management bit
                        // is set here.
                        conf.preSharedKey = "\"" + wifipawd + "\"";
                        break;
                }
                Log.w("configWifi", "configWifi: " + conf);
                // addNetwork yields the new network id, or -1 on failure, which the caller treats
                // the same as "not configured".
                return mWifiManager.addNetwork(conf);
            }
        }
        return -1;
    }


    //wifi连接管理)方法：(wifiID已经配置 ，所要连接wifiID：-1，则需要重新配置连接)
    public void connectWifi(ScanResult wifiScanResult, String pawd){
        // The Q path returns at once; success or failure arrives later through the
        // NetworkCallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String  SSID = wifiScanResult.SSID;
            String password = pawd;
            wifiConnAndroidQ(SSID, password);
        }else {
            int wifiId = -1;
            // 获取所选wifi之前是否已配置过连接信息如配置,则不在需要设置
            wifiId = isWifiConfig(wifiScanResult.SSID);

            Log.w(TAG, "wifi: 是否之前已连接过 =>" + wifiId);
            boolean conn = false;
            // -1 is the "not saved" result of isWifiConfig; a saved network is enabled directly
            // and no new configuration is built.
            if (wifiId == -1) {
                //该wifi没有配置  （类型 -1），获取该wifi的安全类型
                int typeState = getSecurity(wifiScanResult);
                //按安全类型创建配置
                wifiId = configWifi(wifiScanResult, pawd, typeState);
                //配置成功则连接
                if (wifiId != -1) {
                    conn = connectWifi(wifiId);// 连接指定ID的wifi
                }
            }else{
                conn = connectWifi(wifiId);// 如果该wifi已经有配置，则直接配置连接
            }

            Log.w(TAG, "wifi: conn =>" + conn + "==" + listener);
            // The listener is optional. Here conn only reflects whether enableNetwork accepted the
            // request, reported before the connection is actually up.
            if(listener!=null){
                if(conn){
                    //连接成功
                    listener.onConnectSuccess();
                }else{
                    //连接失败
                    listener.onConnectFail();
                }
            }
        }
    }


    /**
     * Callbacks fired by both connection paths.
     */
    public interface onConnectListener{
        void onConnectSuccess();
        void onConnectFail();
    }

    /***
     * android Q 版本后wifi只能通过 WifiNetworkSpecifier.Builder 去设置连接
     */
    private void wifiConnAndroidQ( String ssid, String pass) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        WifiNetworkSpecifier specifier = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // PATTERN_LITERAL accepts only the exact SSID. The password is always applied as a
            // WPA2 passphrase, whatever security the scan result advertises.
            specifier = new WifiNetworkSpecifier.Builder().setSsidPattern(new PatternMatcher(ssid, PatternMatcher.PATTERN_LITERAL)).setWpa2Passphrase(pass).build();
        }
        NetworkRequest request = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The request asks for Wi-Fi transport with NOT_RESTRICTED and TRUSTED capabilities,
            // narrowed by the SSID specifier.
            request = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED).addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED).setNetworkSpecifier(specifier).build();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Drops the previous pending request so its callback no longer fires for this object.
            if (mNetworkCallback != null) {
                connectivityManager.unregisterNetworkCallback(mNetworkCallback);
            }
            // onAvailable maps to success; onUnavailable shows a toast and maps to failure.
            mNetworkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    Log.w("TAG", "wifi onAvailable: 连接OK，做些啥");
                    if(listener!=null){
                        listener.onConnectSuccess();
                    }
                }

                @Override
                public void onUnavailable() {
                    Log.w(TAG, "wifi onAvailable: 连接失败，或者被用户取消了，做些啥");
                    ToastUtil.showToast("wifi连接失败");
                    if(listener!=null){
                        listener.onConnectFail();
                    }
                }
            };
            connectivityManager.requestNetwork(request, mNetworkCallback);
        }
    }




    /**
     * Null until setonClickListener is called; each callback site checks for null.
     */
    onConnectListener listener;
    public void setonClickListener(onConnectListener listeners){
        listener= listeners;
    }



}
