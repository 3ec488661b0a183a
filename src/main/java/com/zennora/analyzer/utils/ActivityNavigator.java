/*
 * Static entry points that start the app's screens by explicit intent, plus one that starts the
 * shared WifiScanner cycle.
 */
package com.zennora.analyzer.utils;

import android.app.Activity;
import android.content.Intent;

import com.zennora.analyzer.data.WiFiSignalInfo;
import com.zennora.analyzer.utils.wifi.WifiScanner;
import com.zennora.analyzer.view.activity.LauncherActivity;
import com.zennora.analyzer.view.activity.ScanAnimationActivity;
import com.zennora.analyzer.view.activity.SignalInfoActivity;
import com.zennora.analyzer.view.activity.WiFiInfoActivity;

public class ActivityNavigator {

    /**
     * Shows the splash over the app; fromBackground tells that the app came back to the
     * foreground.
     */
    public static void navigate(Activity activity, boolean fromBackground) {
        activity.startActivity(new Intent(activity, LauncherActivity.class));
    }

    public static void startScan(Activity activity) {
        // The singleton scanner keeps rescanning every five seconds until its stopScanning is
        // called.
        WifiScanner.getInstance(activity).startScan();
    }

    public static void openScanPage(Activity activity) {
        // The scan page adds a listener itself, and that starts a scan, so calling startScan first
        // is not required.
        activity.startActivity(new Intent(activity, ScanAnimationActivity.class));
    }

    public static void openWifiInfo(Activity activity) {
        activity.startActivity(new Intent(activity, WiFiInfoActivity.class));
    }

    public static void openSignalInfo(Activity activity, WiFiSignalInfo signalInfo) {
        // The receiving screen must read the same "signal_info" key; the record can travel as an
        // extra because WiFiSignalInfo is Serializable.
        activity.startActivity(new Intent(activity, SignalInfoActivity.class).putExtra("signal_info", signalInfo));
    }
}
