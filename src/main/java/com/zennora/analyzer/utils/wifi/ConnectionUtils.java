/*
 * Reads the connection afresh from the system on every call, always through the application
 * context; getSsid, getIpAddress and getLinkSpeed each fetch their own WifiInfo.
 */
package com.zennora.analyzer.utils.wifi;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.zennora.analyzer.utils.IntentUtils;

/**
 * The device's current Wi-Fi connection.
 */
public class ConnectionUtils {

    public static WifiInfo getWifiInfo(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo();
    }

    /**
     * True when Wi-Fi is connected to a network, which then has a BSSID.
     */
    public static boolean isConnected(Context context) {
        WifiInfo wifiInfo = getWifiInfo(context);
        // A null WifiInfo counts as not connected.
        return wifiInfo != null && wifiInfo.getBSSID() != null;
    }

    /**
     * The connected network's name without the quotes Android adds, or "" when not connected.
     */
    public static String getSsid(Context context) {
        if (!isConnected(context)) {
            return "";
        }
        String ssid = getWifiInfo(context).getSSID();
        // The length check keeps a lone quote from counting as both start and end; a quoted Home
        // becomes Home, and an unquoted name comes back unchanged.
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public static String getIpAddress(Context context) {
        // An address of 0 formats as 0.0.0.0.
        return IntentUtils.intToIp(getWifiInfo(context).getIpAddress());
    }

    /**
     * In Mbps.
     */
    public static int getLinkSpeed(Context context) {
        return getWifiInfo(context).getLinkSpeed();
    }
}
