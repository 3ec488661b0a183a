/*
 * Builds the fake Wi-Fi state that all these tests share, using Robolectric shadows of the
 * application's WifiManager and reflective access into WifiScanner. setUp must run before the
 * screen or scanner under test reads Wi-Fi. It also rebinds the scanner singleton to the current
 * application, then sets permission, connection, lease and scan results in turn. scanListeners and
 * ip are small helpers the tests use to check listener counts and build lease addresses.
 */
package com.zennora.analyzer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.zennora.analyzer.utils.AppInitializer;
import com.zennora.analyzer.utils.wifi.WifiScanner;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;

/**
 * Sets up the device's Wi-Fi as a phone would report it: connected to HomeNet on channel 6,
 * three networks in the scan (channels 1 and 6, and 44 in the 5 GHz band), a DHCP lease.
 */
final class TestDevice {
    /**
     * The connection info and the HomeNet scan result share this value, so the connected network
     * can be matched to its scan entry.
     */
    static final String HOME_BSSID = "aa:bb:cc:00:00:06";

    static WifiManager wifiManager() {
        return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    static void setUp(boolean connected) throws Exception {
        // The scanner is a singleton that outlives the application of an earlier test.
        Application application = RuntimeEnvironment.getApplication();
        Field context = WifiScanner.class.getDeclaredField("context");
        context.setAccessible(true);
        // A scanner still holding another test's application is dropped by nulling the static
        // instance field, and the app initializer then runs with the current application.
        if (context.get(WifiScanner.getInstance(application)) != application) {
            Field instance = WifiScanner.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            AppInitializer.init(application);
        }
        // Location permission is granted up front, so the screens go ahead without asking for it.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WifiManager wifiManager = wifiManager();
        // When not connected, the connection info is left as it is, so no SSID, signal or address
        // is set.
        if (connected) {
            WifiInfo info = ShadowWifiInfo.newInstance();
            shadowOf(info).setSSID("HomeNet");
            shadowOf(info).setBSSID(HOME_BSSID);
            shadowOf(info).setRssi(-45);
            shadowOf(info).setFrequency(2437);
            shadowOf(info).setLinkSpeed(144);
            shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.23"));
            shadowOf(wifiManager).setConnectionInfo(info);
        }
        // The lease fields hold addresses in the int layout that ip builds.
        DhcpInfo dhcpInfo = new DhcpInfo();
        dhcpInfo.ipAddress = ip(192, 168, 1, 23);
        dhcpInfo.gateway = ip(192, 168, 1, 1);
        dhcpInfo.netmask = ip(255, 255, 255, 0);
        dhcpInfo.dns1 = ip(8, 8, 8, 8);
        dhcpInfo.dns2 = ip(1, 1, 1, 1);
        shadowOf(wifiManager).setDhcpInfo(dhcpInfo);
        // The three networks are HomeNet on channel 6 at -45 dBm, Cafe on channel 1 at -80 dBm,
        // and Office5 on 5 GHz channel 44 at -60 dBm.
        shadowOf(wifiManager).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("HomeNet", HOME_BSSID, "[WPA2-PSK-CCMP][ESS]", -45, 2437),
                ShadowScanResult.newInstance("Cafe", "aa:bb:cc:00:00:01", "[ESS]", -80, 2412),
                ShadowScanResult.newInstance("Office5", "aa:bb:cc:00:00:44", "[WPA2-PSK-CCMP][ESS]", -60, 5220)));
    }

    /** How many listeners the scanner holds. */
    static int scanListeners() throws Exception {
        Field field = WifiScanner.class.getDeclaredField("listeners");
        field.setAccessible(true);
        // The list is read from the current singleton, so call this after setUp has rebound the
        // scanner.
        return ((List<?>) field.get(WifiScanner.getInstance(RuntimeEnvironment.getApplication()))).size();
    }

    /** An address as Android keeps it in an int, first byte lowest. */
    static int ip(int a, int b, int c, int d) {
        // Shifts bind tighter than |, so each byte lands in its own 8 bits; for example, ip(255,
        // 255, 255, 0) gives 0x00FFFFFF. A last byte above 127 sets the sign bit and gives a
        // negative int.
        return a | b << 8 | c << 16 | d << 24;
    }
}
