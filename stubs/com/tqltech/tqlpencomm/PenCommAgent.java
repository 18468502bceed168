// Stand-in for the TQL smart-pen SDK (a device, not served): only the members this app calls.
package com.tqltech.tqlpencomm;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.tqltech.tqlpencomm.bean.Dot;
import com.tqltech.tqlpencomm.listener.TQLPenSignal;
import com.tqltech.tqlpencomm.pen.PenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A simulated pen link. Pens become discoverable through {@link #simulatePen}; the start's
 * "pen" command and tests write with {@link #feedDots}/{@link #feedDot}, and leave strokes on a
 * pen for a later offline transfer with {@link #feedOfflineDots}. Every callback runs on the main
 * looper.
 */
public class PenCommAgent {
    private static final Map<String, Pen> PENS = new LinkedHashMap<>();
    private static PenCommAgent instance;
    private static final int PEN_TYPE = 1;
    private static int counter;

    private TQLPenSignal signal;
    private BLEScanner.OnBLEScanListener scanListener;
    private volatile String connectedMac;

    private static final class Pen {
        String name;
        final int dotType;
        final List<Dot> offline = new ArrayList<>();

        Pen(String name, int dotType) {
            this.name = name;
            this.dotType = dotType;
        }
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    /** Forgets every simulated pen and the connection (for test isolation). */
    public static synchronized void resetSimulation() {
        PENS.clear();
        if (instance != null) {
            instance.connectedMac = null;
            instance.scanListener = null;
        }
    }

    public static synchronized PenCommAgent GetInstance(Application application) {
        if (instance == null) instance = new PenCommAgent();
        return instance;
    }

    /** Makes a pen with dot type 1 (12*12 grid) discoverable under mac (a Bluetooth address, e.g. "00:11:22:33:44:55"); a known pen keeps its name. */
    public static void simulatePen(String name, String mac) {
        simulatePen(name, mac, 1);
    }

    public static synchronized void simulatePen(String name, String mac, int dotType) {
        if (!BluetoothAdapter.checkBluetoothAddress(mac)) throw new IllegalArgumentException("not a Bluetooth address: " + mac);
        // A pen switched on again keeps its name (a rename stays) and the strokes left on it.
        PENS.putIfAbsent(mac, new Pen(name, dotType));
        if (instance != null && instance.scanListener != null) instance.report(mac);
    }

    /** A stroke through the points x0,y0,x1,y1...: PEN_DOWN, PEN_MOVEs, then PEN_UP (force 0) at the last point. */
    public static List<Dot> stroke(int bookId, int pageId, float... xy) {
        List<Dot> dots = new ArrayList<>();
        for (int i = 0; i + 1 < xy.length; i += 2) {
            dots.add(dot(bookId, pageId, xy[i], xy[i + 1], i == 0 ? Dot.DotType.PEN_DOWN : Dot.DotType.PEN_MOVE, 500));
        }
        int n = xy.length / 2 * 2;
        if (n > 0) dots.add(dot(bookId, pageId, xy[n - 2], xy[n - 1], Dot.DotType.PEN_UP, 0));
        return dots;
    }

    private static synchronized Dot dot(int bookId, int pageId, float x, float y, Dot.DotType type, int force) {
        Dot d = new Dot();
        d.Counter = ++counter;
        d.BookID = bookId;
        d.PageID = pageId;
        d.x = (int) x;
        d.fx = Math.round((x - d.x) * 100);
        d.y = (int) y;
        d.fy = Math.round((y - d.y) * 100);
        d.type = type;
        d.force = force;
        d.color = 0xFF000000; // the pen's ink: black (0, transparent, drew nothing where the app draws a dot in its own colour)
        d.timelong = System.currentTimeMillis();
        return d;
    }

    /** Writes with the connected pen; false (nothing delivered) when no pen is connected. */
    public static boolean feedDot(Dot dot) {
        return feedDots(Arrays.asList(dot));
    }

    public static synchronized boolean feedDots(List<Dot> dots) {
        PenCommAgent a = instance;
        if (a == null || a.connectedMac == null) return false;
        for (Dot d : dots) a.post(s -> s.onReceiveDot(d));
        return true;
    }

    /** Stores strokes on the simulated pen mac, to be handed over by ReqOfflineDataTransfer. */
    public static synchronized void feedOfflineDots(String mac, List<Dot> dots) {
        Pen pen = PENS.get(mac);
        if (pen == null) throw new IllegalArgumentException("no simulated pen " + mac);
        pen.offline.addAll(dots);
    }

    private interface Call {
        void on(TQLPenSignal s);
    }

    private void post(Call call) {
        main().post(() -> {
            if (signal != null) call.on(signal);
        });
    }

    private void report(String mac) {
        BLEScanner.OnBLEScanListener l = scanListener;
        String name = PENS.get(mac).name;
        main().post(() -> {
            BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
            advertise(device, name);
            if (scanListener == l) l.onScanResult(device, -50, new byte[0]);
        });
    }

    /**
     * The pen advertises its current name, which the host keeps as the found device's name. Under Robolectric (the only
     * host this simulated pen runs on) that is the device's shadow; elsewhere the device keeps the name the host knows.
     */
    private static void advertise(BluetoothDevice device, String name) {
        try {
            Object host = Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class).invoke(null, device);
            host.getClass().getMethod("setName", String.class).invoke(host, name);
        } catch (ReflectiveOperationException ignored) {
        }
    }

    public void setTQLPenSignalListener(TQLPenSignal signal) {
        this.signal = signal;
    }

    /** Reports every simulated pen, and later-added ones, until stopFindAllDevices. */
    public synchronized void FindAllDevices(int timeout, BLEScanner.OnBLEScanListener listener) {
        scanListener = listener;
        if (BluetoothAdapter.getDefaultAdapter() == null) {
            scanListener = null;
            main().post(() -> listener.onScanFailed(new BLEException("Bluetooth is not available")));
            return;
        }
        for (String mac : PENS.keySet()) report(mac);
    }

    public synchronized void stopFindAllDevices() {
        scanListener = null;
    }

    public synchronized boolean connect(String mac) {
        Pen pen = PENS.get(mac);
        if (pen == null) {
            post(TQLPenSignal::onConnectFailed);
            return false;
        }
        if (mac.equals(connectedMac)) return true;
        if (connectedMac != null) disconnect(connectedMac);
        connectedMac = mac;
        String name = pen.name;
        int offline = pen.offline.size();
        post(TQLPenSignal::onConnected);
        post(s -> s.onReceivePenMac(mac));
        post(s -> s.onReceivePenName(name));
        post(s -> s.onReceivePenTypeInt(PEN_TYPE));
        if (offline > 0) post(s -> s.onOfflineDataList(offline));
        return true;
    }

    public synchronized boolean isConnect(String mac) {
        return mac != null && mac.equals(connectedMac);
    }

    public synchronized void disconnect(String mac) {
        if (!isConnect(mac)) return;
        connectedMac = null;
        post(TQLPenSignal::onDisconnected);
    }

    /** Renames the connected pen; the answer comes in onPenNameSetupResponse. */
    public synchronized void setPenName(String name) {
        Pen pen = connectedMac == null ? null : PENS.get(connectedMac);
        if (pen != null) pen.name = name;
        post(s -> s.onPenNameSetupResponse(pen != null));
    }

    public synchronized void getPenDotType() {
        Pen pen = connectedMac == null ? null : PENS.get(connectedMac);
        if (pen == null) return;
        PenUtils.penDotType = pen.dotType;
        post(s -> s.onReceivePenDotType(pen.dotType));
    }

    /** true hands over the connected pen's offline strokes (they stay on it until RemoveOfflineData). */
    public synchronized void ReqOfflineDataTransfer(boolean start) {
        Pen pen = connectedMac == null ? null : PENS.get(connectedMac);
        if (!start || pen == null) {
            post(s -> s.onStopOfflineDownload(pen != null));
            return;
        }
        List<Dot> dots = new ArrayList<>(pen.offline);
        post(s -> s.onStartOfflineDownload(true));
        for (int i = 0; i < dots.size(); i++) {
            Dot d = dots.get(i);
            int progress = (i + 1) * 100 / dots.size();
            post(s -> s.onReceiveOfflineStrokes(d));
            post(s -> s.onReceiveOfflineProgress(progress));
        }
        post(s -> s.onFinishedOfflineDownload(true));
    }

    public synchronized void RemoveOfflineData() {
        Pen pen = connectedMac == null ? null : PENS.get(connectedMac);
        if (pen != null) pen.offline.clear();
        post(s -> s.onPenDeleteOfflineDataResponse(pen != null));
    }
}
