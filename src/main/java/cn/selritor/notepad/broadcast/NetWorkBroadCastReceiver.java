package cn.selritor.notepad.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Keeps the network state from connectivity / Wi-Fi broadcasts. Until a state is known the
 * network counts as connected.
 */
public class NetWorkBroadCastReceiver extends BroadcastReceiver {
    private static volatile boolean isConnect = true;

    public static boolean isConnect() {
        return isConnect;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return;
        NetworkInfo info = cm.getActiveNetworkInfo();
        isConnect = info != null && info.isConnected();
    }
}
