/*
 * Checks the rules the screens stand on: channel and frequency mapping, where a scan result lands
 * on the graph, channel ratings from a crafted scan, address helpers and the data binding mapper.
 * Most tests call the code directly. Only the rating and broadcast tests need TestDevice, because
 * they read the fake WifiManager. The mapper tests inflate real layouts under the app theme and
 * check which binding class each one yields and how bad tags are rejected.
 */
package com.zennora.analyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.wifianalyzer.networktools.networkanalyzer.R;
import com.zennora.analyzer.binding.ActivityLauncherBinding;
import com.zennora.analyzer.binding.ActivityMainBinding;
import com.zennora.analyzer.binding.ActivityScanAnimationBinding;
import com.zennora.analyzer.binding.ActivityScanResultBinding;
import com.zennora.analyzer.binding.ActivitySettingsBinding;
import com.zennora.analyzer.binding.ActivitySingalInfoBinding;
import com.zennora.analyzer.binding.ActivityWifiInfoBinding;
import com.zennora.analyzer.binding.ViewTitleBinding;
import com.zennora.analyzer.data.ChannelInfo;
import com.zennora.analyzer.utils.InetUtils;
import com.zennora.analyzer.utils.IntentUtils;
import com.zennora.analyzer.utils.wifi.ChannelRegistry;
import com.zennora.analyzer.utils.wifi.WifiScanner;
import com.zennora.analyzer.view.SignalGraphicsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void channelsAndFrequenciesAtTheBandEdges() {
        // Each pair is a channel and its centre frequency in MHz, and the mapping must agree in
        // both directions. Channel 14 at 2484 breaks the 5 MHz step that runs from 2412 to 2472.
        int[][] pairs = {{1, 2412}, {13, 2472}, {14, 2484}, {36, 5180}, {165, 5825}};
        for (int[] pair : pairs) {
            assertEquals(pair[0], ChannelRegistry.frequencyToChannel(pair[1]));
            assertEquals(pair[1], ChannelRegistry.channelToFrequency(pair[0]));
        }
        // A frequency that is no channel's centre gives 0. 2400 lies below channel 1, 2480 sits
        // between channels 13 and 14, and 3000 is in neither band.
        assertEquals(0, ChannelRegistry.frequencyToChannel(2400));
        assertEquals(0, ChannelRegistry.frequencyToChannel(2480));
        assertEquals(0, ChannelRegistry.frequencyToChannel(3000));

        // An unknown frequency still yields a ChannelInfo, with channel 0 and a null range, rather
        // than null.
        ChannelInfo unknown = ChannelRegistry.getChannelInfo(3000);
        assertEquals(0, unknown.channel);
        assertNull(unknown.range);
        assertEquals(ChannelInfo.Ranges.Channel_2G, ChannelRegistry.getChannelInfo(2484).range);
        assertEquals(ChannelInfo.Ranges.Channel_5G, ChannelRegistry.getChannelInfo(5180).range);
        ChannelInfo first = ChannelRegistry.getChannelInfo(2412);
        // Channel 1 spans 10 MHz on either side of its 2412 centre, from 2402 to 2422.
        assertEquals(2402, first.getFrequencyStart());
        assertEquals(2422, first.getFrequencyEnd());

        assertEquals(14, ChannelRegistry.get2GhzChannels().size());
        List<Integer> fiveGhz = ChannelRegistry.get5GhzChannels();
        // The 5 GHz list has 25 entries. Its first nine run from 36 to 64 in steps of 4 and then
        // jump to 100; its last seven, from index 18, are 140, 144, and then 149 to 165.
        assertEquals(Arrays.asList(36, 40, 44, 48, 52, 56, 60, 64, 100), fiveGhz.subList(0, 9));
        assertEquals(Arrays.asList(140, 144, 149, 153, 157, 161, 165), fiveGhz.subList(18, 25));
    }

    @Test
    public void graphPlacesAScanResultOnTheChannelCentredOnItsFrequency() {
        int[][] pairs = {{1, 2412}, {6, 2437}, {11, 2462}, {36, 5180}, {44, 5220}, {149, 5745}};
        for (int[] pair : pairs) {
            // Building the point directly from a scan result checks the frequency-to-channel step
            // the graph uses. For example, 5745 MHz is 5000 plus 5 times 149, so it gives channel
            // 149.
            SignalGraphicsView.AccessPoint ap = SignalGraphicsView.AccessPoint.obtain(
                    ShadowScanResult.newInstance("ap", "aa:00:00:00:00:03", "[ESS]", -50, pair[1]));
            assertEquals(pair[0], ap.getChannel());
        }
    }

    @Test
    public void ratingWeighsStrongAndWeakNeighboursAndStopsAtZero() throws Exception {
        TestDevice.setUp(true);
        List<android.net.wifi.ScanResult> results = new ArrayList<>();
        // The scan puts one network at -71 dBm on channel 1, one at -70 on channel 5 (2432 MHz)
        // and six at -40 on channel 11.
        results.add(ShadowScanResult.newInstance("weak", "aa:00:00:00:00:01", "[ESS]", -71, 2412));
        results.add(ShadowScanResult.newInstance("strong", "aa:00:00:00:00:02", "[ESS]", -70, 2432));
        for (int i = 0; i < 6; i++) {
            results.add(ShadowScanResult.newInstance("crowd" + i, "aa:00:00:00:01:0" + i, "[ESS]", -40, 2462));
        }
        // setScanResults only stores the list; the scanner reads it after startScan, once the
        // looper has been idled.
        shadowOf(TestDevice.wifiManager()).setScanResults(results);
        WifiScanner scanner = WifiScanner.getInstance(RuntimeEnvironment.getApplication());
        scanner.startScan();
        shadowOf(Looper.getMainLooper()).idle();

        // Expected ratings: 9 for channel 1, 8 for channel 5, 7 for channel 3 between them, 0 for
        // the crowded channel 11, and 10 for channel 36, which no network in this scan uses.
        assertEquals(9, scanner.getRating(1));
        assertEquals(8, scanner.getRating(5));
        assertEquals(7, scanner.getRating(3));
        assertEquals(0, scanner.getRating(11));
        assertEquals(10, scanner.getRating(36));
    }

    @Test
    public void broadcastAddressAndDottedAddresses() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Before TestDevice sets a lease, asking for the broadcast address fails with IOException.
        try {
            InetUtils.getBroadcastAddress(context);
            fail("no DHCP lease yet");
        } catch (IOException expected) {
        }
        TestDevice.setUp(true);
        assertEquals("192.168.1.255", InetUtils.getBroadcastAddress(context).getHostAddress());
        assertEquals("255.255.255.0", IntentUtils.intToIp(TestDevice.ip(255, 255, 255, 0)));
    }

    @Test
    public void everyMappedLayoutBindsToItsClass() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        // The two arrays run in parallel: layouts[i] must bind to bindings[i].
        int[] layouts = {R.layout.activity_launcher, R.layout.activity_main, R.layout.activity_scan_animation,
                R.layout.activity_scan_result, R.layout.activity_settings, R.layout.activity_singal_info,
                R.layout.activity_wifi_info, R.layout.view_title};
        Class<?>[] bindings = {ActivityLauncherBinding.class, ActivityMainBinding.class,
                ActivityScanAnimationBinding.class, ActivityScanResultBinding.class, ActivitySettingsBinding.class,
                ActivitySingalInfoBinding.class, ActivityWifiInfoBinding.class, ViewTitleBinding.class};
        for (int i = 0; i < layouts.length; i++) {
            // Inflating with a parent but attachToRoot false returns the layout's own unattached
            // root, which is the root the mapper is given.
            View root = LayoutInflater.from(context).inflate(layouts[i], new FrameLayout(context), false);
            assertEquals(bindings[i], mapper.getDataBinder(null, root, layouts[i]).getClass());
        }
        View root = LayoutInflater.from(context).inflate(R.layout.activity_scan_result, new FrameLayout(context), false);
        // The scan result binding exposes the included title's toolbar through viewTitle, and the
        // list under the name deviceDetailList, which differs from its id lv_device_detail.
        ActivityScanResultBinding binding = (ActivityScanResultBinding) mapper.getDataBinder(null, root, R.layout.activity_scan_result);
        assertEquals(root.findViewById(R.id.toolbar), binding.viewTitle.toolbar);
        assertEquals(root.findViewById(R.id.lv_device_detail), binding.deviceDetailList);
    }

    @Test
    public void mapperRulesForTagsAndIds() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        // Layout tags have the form layout/<name>_0. An unknown name or null maps to 0 rather than
        // throwing.
        assertEquals(R.layout.activity_main, mapper.getLayoutId("layout/activity_main_0"));
        assertEquals(0, mapper.getLayoutId("layout/activity_unknown_0"));
        assertEquals(0, mapper.getLayoutId(null));
        // Only id 0 has a name, "_all"; other ids give null.
        assertEquals("_all", mapper.convertBrIdToString(0));
        assertNull(mapper.convertBrIdToString(1));

        View wrongTag = new FrameLayout(context);
        // The root carries activity_main's tag while activity_launcher is requested, so the mapper
        // must reject the mismatch.
        wrongTag.setTag("layout/activity_main_0");
        try {
            mapper.getDataBinder(null, wrongTag, R.layout.activity_launcher);
            fail("a known layout with another layout's tag");
        } catch (IllegalArgumentException expected) {
        }
        try {
            // An untagged root fails too, with a message that mentions the tag.
            mapper.getDataBinder(null, new FrameLayout(context), R.layout.activity_launcher);
            fail("an untagged root");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().contains("tag"));
        }
        // For a layout the mapper does not know, it returns null whatever the tag, so even the
        // mismatched tag raises no exception.
        assertNull(mapper.getDataBinder(null, wrongTag, R.layout.dialog_exit));
    }
}
