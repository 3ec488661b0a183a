/*
 * Static helpers with no shared state. openRouter and getMacAddress read the live Wi-Fi state, and
 * ConnectionUtils also uses intToIp to format the device's own address.
 */
package com.zennora.analyzer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.zennora.analyzer.callback.ActionCallback;
import com.zennora.analyzer.utils.wifi.ConnectionUtils;
import com.wifianalyzer.networktools.networkanalyzer.R;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Opens other apps and system screens, and formats the addresses Android reports.
 */
public class IntentUtils {
    /**
     * The package name is appended to this to form an app's store page.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    public static void openWifiList(Activity activity) {
        // Opens the system's list of Wi-Fi networks.
        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    /**
     * Starts the app when it is installed, else opens its store page.
     */
    public static void openApp(Activity activity, String packageName) {
        // Null when the package is not installed or has no launcher entry, and that is what
        // selects the store fallback.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE + packageName));
        }
        activity.startActivity(intent);
    }

    public static void share(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Shares the app's name followed by this app's own store page.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + " " + STORE_PAGE + activity.getPackageName());
        activity.startActivity(intent);
    }

    /**
     * Opens the router's page, at the DHCP gateway's address, in a browser.
     */
    public static void openRouter(Activity activity) {
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        // Without a DHCP lease nothing opens and no error is shown.
        if (dhcpInfo != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + intToIp(dhcpInfo.gateway))));
        }
    }

    /**
     * Runs the action; the ad stand-in has no interstitial to show first.
     */
    public static void runWithAd(ActionCallback callback) {
        // Runs synchronously on the caller's thread before returning.
        callback.onAction();
    }

    /**
     * Android keeps IPv4 addresses in an int with the first byte lowest.
     */
    public static String intToIp(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    public static String getMacAddress(Context context) {
        return ConnectionUtils.getWifiInfo(context).getMacAddress();
    }

    /**
     * May block on a name lookup; null when the host has no name.
     */
    public static String getHostName() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
