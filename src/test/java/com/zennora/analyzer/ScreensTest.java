/*
 * Opens each secondary screen after a scan has already run, and checks three things: what it shows
 * from TestDevice's connection, lease and three networks; where its clicks lead; and that it
 * registers with and releases the shared WifiScanner. setUp resets the device and scans before
 * each test, so the scanner's results are in place before any screen is built. Helpers read a
 * TextView's text by id, click the view laid out beside a given one, and read the rating of a
 * stars layout.
 */
package com.zennora.analyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.wifianalyzer.networktools.networkanalyzer.R;
import com.zennora.analyzer.binding.ActivityWifiInfoBinding;
import com.zennora.analyzer.utils.IntentUtils;
import com.zennora.analyzer.utils.wifi.WifiScanner;
import com.zennora.analyzer.view.ChannelStyleView;
import com.zennora.analyzer.view.activity.ChannelActivity;
import com.zennora.analyzer.view.activity.SignalActivity;
import com.zennora.analyzer.view.activity.SignalInfoActivity;
import com.zennora.analyzer.view.activity.SignalStrengthActivity;
import com.zennora.analyzer.view.activity.WiFiInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowScanResult;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void setUp() throws Exception {
        // setUp(true) also replaces the scanner singleton when it belongs to an earlier test's
        // application, so the scan here runs on a scanner tied to this test.
        TestDevice.setUp(true);
        // Home has scanned before any of these screens opens.
        WifiScanner.getInstance(RuntimeEnvironment.getApplication()).startScan();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T start(Class<T> activityClass) {
        // Setup runs create, start and resume; the idle then lets work posted during start-up
        // reach the views before they are read.
        T activity = Robolectric.buildActivity(activityClass).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the info view laid out beside the given view; it opens Wi-Fi info. */
    private static void clickInfoBeside(Activity activity, int id) {
        ((ViewGroup) activity.findViewById(id).getParent()).getChildAt(1).performClick();
        assertEquals(WiFiInfoActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static float stars(Object starsLayout) {
        // The stars layout must hold its RatingBar as child 0. getRating returns a float, so half
        // stars such as 4.5 are kept.
        return ((RatingBar) ((ViewGroup) starsLayout).getChildAt(0)).getRating();
    }

    @Test
    public void signalGraphTogglesBandAndFollowsNewScans() throws Exception {
        // The controller is kept so the test can stop and restart the screen later.
        ActivityController<SignalActivity> controller = Robolectric.buildActivity(SignalActivity.class).setup();
        SignalActivity activity = controller.get();
        ChannelStyleView toggle = activity.findViewById(R.id.main_channel_style_view);
        Object graph = activity.findViewById(R.id.graphics);
        // Two networks lie on 2.4 GHz: HomeNet and Cafe.
        assertEquals(2, HomeLauncher.networksInGraph(graph));

        toggle.performClick();
        assertTrue(toggle.fiveGhzShown);
        assertEquals(Arrays.asList(40, 44, 48), HomeTest.graphChannels(graph));

        // A new scan with a single network at 5500 MHz, which is channel 100, replaces the three.
        // The graph updates without the screen being rebuilt and shows 100 with its neighbours in
        // the 5 GHz list, 64 before it and 104 after.
        shadowOf(TestDevice.wifiManager()).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance("Lab", "aa:bb:cc:00:01:00", "[ESS]", -50, 5500)));
        TestDevice.wifiManager().startScan();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(64, 100, 104), HomeTest.graphChannels(graph));

        // Stopped and started again, the screen listens once, not twice.
        int listeners = TestDevice.scanListeners();
        // Stopping and starting replays onStop and onStart; the listener count must be the same
        // afterwards as before.
        controller.stop().start();
        assertEquals(listeners, TestDevice.scanListeners());
    }

    @Test
    public void channelRatingsCurrentChannelAndRecommendations() {
        ChannelActivity activity = start(ChannelActivity.class);

        // The connected line joins the SSID with the lease address in parentheses.
        assertEquals("HomeNet(192.168.1.23)", text(activity, R.id.activity_assessment_connected));
        assertEquals("6", text(activity, R.id.activity_assessment_current_channel));
        assertEquals(4f, stars(activity.findViewById(R.id.activity_assessment_connected_rate)), 0f);
        // The recommended channels come as a comma-separated list with no spaces.
        assertEquals("10,11,12,13,14", text(activity, R.id.activity_assessment_recommend_channel));

        RecyclerView list = activity.findViewById(R.id.activity_assessment_list);
        // The list starts on 2.4 GHz with one row per channel, 14 in all, and its first row is
        // channel 1.
        assertEquals(14, list.getAdapter().getItemCount());
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.assessment_list_item_channel)).getText().toString());
        // A delta of 0 asks for an exact float match, which values such as 4.5 and 4 can meet.
        assertEquals(4.5f, stars(list.getChildAt(0).findViewById(R.id.assessment_list_item_assess_stars)), 0f);

        // The band buttons swap the adapter's rows: 25 for the 5 GHz channel list, then back to 14
        // for 2.4 GHz.
        activity.findViewById(R.id.activity_assessment_5g).performClick();
        assertEquals(25, list.getAdapter().getItemCount());
        activity.findViewById(R.id.activity_assessment_2g).performClick();
        assertEquals(14, list.getAdapter().getItemCount());
        clickInfoBeside(activity, R.id.activity_assessment_connected);
    }

    @Test
    public void signalStrengthListsNetworksAndOpensOne() throws Exception {
        // The count is taken before the screen exists, so destroying the screen later can be
        // checked against what the scanner held without it.
        int listeners = TestDevice.scanListeners();
        ActivityController<SignalStrengthActivity> controller = Robolectric.buildActivity(SignalStrengthActivity.class).setup();
        SignalStrengthActivity activity = controller.get();

        assertEquals("HomeNet", text(activity, R.id.activity_signal_intensity_connected_ssid));
        assertEquals("192.168.1.23", text(activity, R.id.activity_signal_intensity_ip));
        // The channel is shown with its frequency: 2437 MHz is channel 6.
        assertEquals("6(2437 MHz)", text(activity, R.id.activity_signal_intensity_channel));
        // The connection's link speed of 144 is shown with the unit appended.
        assertEquals("144Mbps", text(activity, R.id.activity_signal_intensity_speed));
        // The band titles count the scan's networks per band: two on 2.4 GHz, and one at 5220 MHz.
        assertEquals("2.4GHz : 2", text(activity, R.id.activity_signal_intensity_title_2g));
        assertEquals("5GHz : 1", text(activity, R.id.activity_signal_intensity_title_5g));
        clickInfoBeside(activity, R.id.activity_signal_intensity_connected_ssid);

        RecyclerView list = activity.findViewById(R.id.activity_signal_intensity_list);
        // The rows came with the scan, after the first layout.
        list.measure(0, 0);
        // A layout of 1000 by 2000 pixels gives room for all three rows to get child views, so
        // getChildAt(2) is not null.
        list.layout(0, 0, 1000, 2000);
        assertEquals(3, list.getAdapter().getItemCount());
        // The third row holds Office5. Its click starts that network's detail screen, and the
        // detail screen is built from that intent.
        list.getChildAt(2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        SignalInfoActivity info = Robolectric.buildActivity(SignalInfoActivity.class, intent).setup().get();
        assertEquals("Office5", text(info, R.id.tv_ssid));
        // The detail screen shows the scan result's BSSID as the MAC, its capabilities string as
        // security, and 5220 MHz as channel 44.
        assertEquals("aa:bb:cc:00:00:44", text(info, R.id.tv_mac));
        assertEquals("[WPA2-PSK-CCMP][ESS]", text(info, R.id.tv_security));
        assertEquals("-60 dBm", text(info, R.id.tv_signal_strength));
        assertEquals("44", text(info, R.id.tv_channel));
        assertEquals("5220 MHz", text(info, R.id.tv_frequency));

        // Once the screen is gone, the scanner no longer holds it.
        controller.destroy();
        assertEquals(listeners, TestDevice.scanListeners());
    }

    @Test
    public void wifiInfoShowsTheLeaseAndTheHostName() throws Exception {
        WiFiInfoActivity activity = start(WiFiInfoActivity.class);

        // The gateway, netmask and DNS lines come from the DHCP lease TestDevice set, each int
        // turned back into dotted form.
        assertEquals("Gateway: 192.168.1.1", text(activity, R.id.tv_wifi_gateway));
        assertEquals("Netmask: 255.255.255.0", text(activity, R.id.tv_wifi_netmask));
        assertEquals("DNS1 : 8.8.8.8", text(activity, R.id.tv_wifi_dns1));
        assertEquals("DNS2 : 1.1.1.1", text(activity, R.id.tv_wifi_dns2));
        // The broadcast address is the lease address with every host bit of the netmask set.
        assertEquals("Broadcast address: 192.168.1.255", text(activity, R.id.tv_wifi_broadcast_address));
        // The MAC line shows the connection's BSSID.
        assertEquals("MAC address: aa:bb:cc:00:00:06", text(activity, R.id.tv_wifi_mac));
        assertEquals("Frequency: 2437 MHz", text(activity, R.id.tv_wifi_frequency));
        assertEquals("Channel: 6", text(activity, R.id.tv_wifi_channel));
        assertEquals("IP address: 192.168.1.23", text(activity, R.id.tv_device_ip));

        // The test reads the host name itself, so the expected text fits whatever this machine
        // reports; a null or empty name leaves the view empty.
        String hostName = IntentUtils.getHostName();
        String expected = hostName == null || hostName.isEmpty() ? "" : "Host: " + hostName;
        // The host line is filled after the other lines. The loop sleeps 20 ms and idles the main
        // looper until the text matches or 5 seconds pass, and the assert after it then reports
        // the last value seen.
        long deadline = System.currentTimeMillis() + 5000;
        while (!expected.equals(text(activity, R.id.tv_net_ip)) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, text(activity, R.id.tv_net_ip));

        // The binding field is declared on the activity's direct superclass, so the lookup goes
        // through getSuperclass; getDeclaredField does not search parent classes.
        Field field = activity.getClass().getSuperclass().getDeclaredField("binding");
        field.setAccessible(true);
        ActivityWifiInfoBinding binding = (ActivityWifiInfoBinding) field.get(activity);
        assertSame(activity.findViewById(R.id.toolbar), binding.viewTitle.toolbar);
        // The included title's toolbar carries the screen's title.
        assertEquals("Wi-Fi info", binding.viewTitle.toolbar.getTitle().toString());
    }
}
