/*
 * Keeps one scanner for the process. startScan runs a task that requests a scan and reposts itself
 * every five seconds. Each scan-results broadcast reaches onScanResults, which turns the system
 * results into WiFiSignalInfo records, replaces the stored list and notifies every listener.
 * getScanResults and getRating read that stored list, so they reflect the latest finished scan.
 */
package com.zennora.analyzer.utils.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.zennora.analyzer.data.ChannelInfo;
import com.zennora.analyzer.data.WiFiSignalInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans for Wi-Fi networks every few seconds while scanning is on, and hands each scan's
 * networks to the listeners.
 */
public class WifiScanner {
    private static final long SCAN_INTERVAL_MILLIS = 5000;

    public interface ScanListener {
        void onScanResult(List<WiFiSignalInfo> result, boolean connected);
    }

    private static WifiScanner instance;

    private final Context context;
    private final WifiManager wifiManager;
    /**
     * The receiver's callbacks also run on the main thread, so the listeners and the stored
     * results are touched from that one thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ScanListener> listeners = new ArrayList<>();
    private List<WiFiSignalInfo> scanResults = new ArrayList<>();

    private final Runnable scanTask = new Runnable() {
        @Override
        public void run() {
            wifiManager.startScan();
            // Reposting itself keeps the cycle going until removeCallbacks takes out the pending
            // run.
            handler.postDelayed(this, SCAN_INTERVAL_MILLIS);
        }
    };

    public static synchronized WifiScanner getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the singleton from holding on to an activity.
            instance = new WifiScanner(context.getApplicationContext());
        }
        return instance;
    }

    private WifiScanner(Context context) {
        this.context = context;
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onScanResults();
            }
        }, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
    }

    public void addListener(ScanListener listener) {
        // The same listener added twice is called twice per scan; adding one also restarts the
        // cycle with an immediate scan.
        listeners.add(listener);
        startScan();
    }

    public void removeListener(ScanListener listener) {
        listeners.remove(listener);
    }

    /**
     * Scans now and again every few seconds until stopScanning.
     */
    public void startScan() {
        // Removing the pending run first keeps repeated calls from starting several parallel
        // cycles.
        handler.removeCallbacks(scanTask);
        scanTask.run();
    }

    public void stopScanning() {
        handler.removeCallbacks(scanTask);
    }

    private void onScanResults() {
        WifiInfo connection = wifiManager.getConnectionInfo();
        String connectedBssid = connection == null ? null : connection.getBSSID();
        List<WiFiSignalInfo> results = new ArrayList<>();
        for (ScanResult scanResult : wifiManager.getScanResults()) {
            WiFiSignalInfo info = new WiFiSignalInfo();
            info.SSID = scanResult.SSID;
            info.BSSID = scanResult.BSSID;
            info.security = scanResult.capabilities;
            info.level = scanResult.level;
            info.frequency = scanResult.frequency;
            info.channelInfo = ChannelRegistry.getChannelInfo(scanResult.frequency);
            // Equals is called on the scan's BSSID, so when the device is not connected the null
            // connected BSSID marks no network as its own.
            info.isMine = scanResult.BSSID != null && scanResult.BSSID.equals(connectedBssid);
            results.add(info);
        }
        scanResults = results;
        boolean connected = isWifiConnected();
        // A copy is walked, so a listener may remove itself or others during the callback.
        for (ScanListener listener : new ArrayList<>(listeners)) {
            listener.onScanResult(results, connected);
        }
    }

    /**
     * The networks of the last scan; empty before the first.
     */
    public List<WiFiSignalInfo> getScanResults() {
        return scanResults;
    }

    public boolean isWifiConnected() {
        return ConnectionUtils.isConnected(context);
    }

    public WiFiSignalInfo getConnectedInfo() {
        WifiInfo wifiInfo = ConnectionUtils.getWifiInfo(context);
        WiFiSignalInfo info = new WiFiSignalInfo();
        // getSsid strips the quotes and gives an empty name when not connected; isMine is set
        // either way.
        info.SSID = ConnectionUtils.getSsid(context);
        info.BSSID = wifiInfo.getBSSID();
        info.level = wifiInfo.getRssi();
        info.frequency = wifiInfo.getFrequency();
        info.channelInfo = ChannelRegistry.getChannelInfo(wifiInfo.getFrequency());
        info.isMine = true;
        return info;
    }

    public ChannelInfo getCurrentChannelInfo() {
        return ChannelRegistry.getChannelInfo(ConnectionUtils.getWifiInfo(context).getFrequency());
    }

    /**
     * 10 for a free channel, less 2 for each strong (-70 dBm or better) and 1 for each weaker
     * network whose span overlaps the channel's, never below 0.
     */
    public int getRating(int channel) {
        ChannelInfo channelInfo = ChannelRegistry.getChannelInfo(ChannelRegistry.channelToFrequency(channel));
        int rating = 10;
        for (WiFiSignalInfo info : scanResults) {
            // Spans overlap only when each starts below the other's end, so spans that merely
            // touch don't count: against channel 6 (2427 to 2447), channel 2 (2407 to 2427) is
            // skipped and channel 3 (2412 to 2432) counts. An unknown frequency spans -10 to 10
            // and never counts.
            if (info.channelInfo.getFrequencyStart() < channelInfo.getFrequencyEnd()
                    && channelInfo.getFrequencyStart() < info.channelInfo.getFrequencyEnd()) {
                // Networks at -60, -65 and -80 dBm with overlapping spans give 10 - 2 - 2 - 1 = 5.
                rating -= info.level >= -70 ? 2 : 1;
            }
        }
        return Math.max(rating, 0);
    }
}
