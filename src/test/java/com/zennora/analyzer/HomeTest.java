/*
 * Drives the home screen under Robolectric against the fake Wi-Fi that TestDevice sets up, and
 * checks what it shows and where each click leads. Every test starts through startHome, which
 * prepares the device before the activity is built, so the first scan already sees the connection,
 * the lease and three networks. Private state is read by reflection: the activity's binding field
 * and the graph's channels field. Started intents are taken from the activity's shadow queue one
 * at a time, so each click is checked against the intent it produced and nothing carries into the
 * next check.
 */
package com.zennora.analyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wifianalyzer.networktools.networkanalyzer.R;
import com.zennora.analyzer.binding.ActivityMainBinding;
import com.zennora.analyzer.view.activity.ChannelActivity;
import com.zennora.analyzer.view.activity.MainActivity;
import com.zennora.analyzer.view.activity.ScanAnimationActivity;
import com.zennora.analyzer.view.activity.ScanResultActivity;
import com.zennora.analyzer.view.activity.SignalActivity;
import com.zennora.analyzer.view.activity.SignalStrengthActivity;
import com.zennora.analyzer.view.activity.WiFiInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Runs the activity through create, start and resume, then idles the main looper so work
     * posted during start-up, such as delivering scan results, has run before any assert.
     * TestDevice.setUp must come first, because the screen reads the Wi-Fi state while it is
     * created.
     */
    private MainActivity startHome(boolean connected) throws Exception {
        TestDevice.setUp(connected);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ActivityMainBinding binding(MainActivity activity) throws Exception {
        // Reads the private binding field; renaming that field breaks every test here with
        // NoSuchFieldException rather than with a failed assert.
        Field field = MainActivity.class.getDeclaredField("binding");
        field.setAccessible(true);
        return (ActivityMainBinding) field.get(activity);
    }

    static Object graphChannels(Object graph) throws Exception {
        // getDeclaredField looks only at the graph's own runtime class, so the channels field must
        // be declared there and not inherited.
        Field field = graph.getClass().getDeclaredField("channels");
        field.setAccessible(true);
        return field.get(graph);
    }

    private static String nextAction(MainActivity activity) {
        // getNextStartedActivity removes the intent it returns, so two calls in a row see two
        // different intents. When nothing was started it returns null and this line throws, so
        // checks that expect nothing call it directly.
        return shadowOf(activity).getNextStartedActivity().getAction();
    }

    private static String nextActivity(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeShowsTheConnectionAndThe24GhzGraph() throws Exception {
        MainActivity activity = startHome(true);
        ActivityMainBinding binding = binding(activity);

        // The connected network's name, signal and channel come from TestDevice: RSSI -45 and
        // frequency 2437 MHz, which is channel 6.
        assertEquals("HomeNet", binding.connectedWifiName.getText().toString());
        assertEquals("(Signal: -45 dBm, Channel: 6)", binding.tableTitleSignalChannel.getText().toString());
        assertEquals("6", binding.tvCurrentChannel.getText().toString());
        assertEquals("-45 dBm", binding.tvCurrentSignal.getText().toString());
        // On the 2.4 GHz band the graph holds the two networks there, HomeNet on channel 6 and
        // Cafe on channel 1, and leaves out Office5 at 5220 MHz. The axis lists all fourteen 2.4
        // GHz channels.
        assertEquals(2, HomeLauncher.networksInGraph(binding.graphicsView));
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14), graphChannels(binding.graphicsView));

        // Wi-Fi drops while Home shows: the next scan hides the connection's header and values.
        shadowOf(TestDevice.wifiManager()).setConnectionInfo(ShadowWifiInfo.newInstance());
        // A new scan is what makes the screen read the connection again, so replacing the
        // connection info alone changes nothing until this call and the idle after it.
        TestDevice.wifiManager().startScan();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, binding.mainTableTitleHasWifi.getVisibility());
        assertEquals(View.GONE, binding.tvCurrentChannel.getVisibility());
        assertEquals(View.GONE, binding.tvCurrentSignal.getVisibility());
    }

    @Test
    public void bandToggleShows5GhzWithNeighbourChannels() throws Exception {
        MainActivity activity = startHome(true);
        ActivityMainBinding binding = binding(activity);

        // One click switches the graph to 5 GHz. Only Office5 remains, and the axis narrows to its
        // channel 44 plus the channel on either side of it in the 5 GHz list.
        binding.channelStyleView.performClick();
        assertTrue(binding.channelStyleView.fiveGhzShown);
        assertEquals(1, HomeLauncher.networksInGraph(binding.graphicsView));
        assertEquals(Arrays.asList(40, 44, 48), graphChannels(binding.graphicsView));

        // A second click returns to 2.4 GHz and its two networks.
        binding.channelStyleView.performClick();
        assertEquals(2, HomeLauncher.networksInGraph(binding.graphicsView));
    }

    @Test
    public void warnsWhenNotConnectedOrPermissionRefused() throws Exception {
        // Without connection info, the screen warns by toast at start-up.
        MainActivity activity = startHome(false);
        assertEquals(activity.getString(R.string.not_connect_wifi_text), ShadowToast.getTextOfLatestToast());

        // A refused location permission replaces that toast with the permission warning; the
        // request code passed here is 0.
        activity.onRequestPermissionsResult(0, new String[]{"android.permission.ACCESS_FINE_LOCATION"},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.wifi_permission), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toolbarMenuOpensWifiListAndCleaner() throws Exception {
        MainActivity activity = startHome(true);
        ActivityMainBinding binding = binding(activity);

        // Menu items are fired through performIdentifierAction, which runs the same handler a tap
        // would.
        binding.mainToolbar.getMenu().performIdentifierAction(R.id.menu_wifi_list, 0);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextAction(activity));
        // nextAction has already taken the settings intent, so this reads the one the cleaner item
        // starts, a view of a store page.
        binding.mainToolbar.getMenu().performIdentifierAction(R.id.menu_phone_cleaner, 0);
        assertEquals("https://play.google.com/store/apps/details?id=com.phonecleaner.memorycleaner.fastcharging",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void drawerRatesSharesAndOpensMoreTools() throws Exception {
        MainActivity activity = startHome(true);
        ActivityMainBinding binding = binding(activity);

        // In this environment the rate item ends with the not-found toast and starts no activity.
        binding.navigationView.getMenu().performIdentifierAction(R.id.menu_rate_us, 0);
        assertEquals(activity.getString(R.string.google_play_not_found), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        binding.navigationView.getMenu().performIdentifierAction(R.id.menu_share, 0);
        // Sharing sends the app's name and its store page as plain text in EXTRA_TEXT.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Wi-Fi Analyzer https://play.google.com/store/apps/details?id=com.wifianalyzer.networktools.networkanalyzer",
                share.getStringExtra(Intent.EXTRA_TEXT));

        binding.navigationView.getMenu().performIdentifierAction(R.id.menu_more_tools, 0);
        assertEquals(Intent.ACTION_VIEW, nextAction(activity));
    }

    @Test
    public void homeClicksOpenTheirScreens() throws Exception {
        MainActivity activity = startHome(true);
        ActivityMainBinding binding = binding(activity);

        // Each click is followed at once by a read that takes its intent off the queue, so every
        // line checks only the screen that click opened.
        binding.flHeader.performClick();
        assertEquals(WiFiInfoActivity.class.getName(), nextActivity(activity));
        binding.graphicsView.performClick();
        assertEquals(SignalActivity.class.getName(), nextActivity(activity));
        binding.signalStrengthGuide.performClick();
        assertEquals(SignalStrengthActivity.class.getName(), nextActivity(activity));
        binding.goToSignalStrength.performClick();
        assertEquals(SignalStrengthActivity.class.getName(), nextActivity(activity));
        binding.channelAssessmentGuide.performClick();
        assertEquals(ChannelActivity.class.getName(), nextActivity(activity));
        binding.goToChannelAssessment.performClick();
        assertEquals(ChannelActivity.class.getName(), nextActivity(activity));
        // The router card opens a page at the gateway address of the lease set in TestDevice.
        binding.cardWifiRouter.performClick();
        assertEquals("http://192.168.1.1", shadowOf(activity).getNextStartedActivity().getDataString());
        binding.cardWifiMeter.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.zennora.signal.wifisignalmeter.wifisignalbooster",
                shadowOf(activity).getNextStartedActivity().getDataString());
        binding.fabScan.performClick();
        assertEquals(ScanAnimationActivity.class.getName(), nextActivity(activity));
    }

    @Test
    public void graphOpensNothingWhenNotConnected() throws Exception {
        // When not connected, a click on the graph starts no activity.
        MainActivity activity = startHome(false);

        binding(activity).graphicsView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backShowsExitDialogWhoseExitFinishesHome() throws Exception {
        MainActivity activity = startHome(true);

        // Back does not close Home; it shows a dialog that carries an ad container and an exit
        // view.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.fl_ad_container));
        ((TextView) dialog.findViewById(R.id.tv_exit)).performClick();
        // Only the click on the exit view finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scanButtonLeadsThroughTheScanPageToTheResult() throws Exception {
        MainActivity activity = startHome(true);

        binding(activity).fabScan.performClick();
        // The scan page is built from the intent Home started, so the test follows the same
        // hand-off a user would.
        ScanAnimationActivity scanning = Robolectric.buildActivity(ScanAnimationActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // Before the looper runs, the page shows its scanning text; idling then lets it finish and
        // start the result screen.
        assertEquals(scanning.getString(R.string.scanning),
                ((TextView) scanning.findViewById(R.id.tv_scan_content)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scanning.isFinishing());

        ScanResultActivity result = Robolectric.buildActivity(ScanResultActivity.class,
                shadowOf(scanning).getNextStartedActivity()).setup().get();
        // The result screen shows the device model, the connection's -45 dBm, its link speed of
        // 144 with the unit, and three rows in the device detail list.
        assertEquals(Build.MODEL, ((TextView) result.findViewById(R.id.tv_model)).getText().toString());
        assertEquals("-45 dBm", ((TextView) result.findViewById(R.id.tv_signal)).getText().toString());
        assertEquals("144Mbps", ((TextView) result.findViewById(R.id.tv_traffic_speed)).getText().toString());
        assertEquals(3, ((LinearLayout) result.findViewById(R.id.lv_device_detail)).getChildCount());
    }

    @Test
    public void homeBindingHoldsTheLaidOutViews() throws Exception {
        MainActivity activity = startHome(true);
        ActivityMainBinding binding = binding(activity);

        // The content view's first child is the root the layout inflated. assertSame checks that
        // the binding holds those very view objects, not equal copies.
        DrawerLayout root = (DrawerLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertSame(root, binding.drawerLayout);
        assertSame(activity.findViewById(R.id.graphics), binding.graphicsView);
        assertSame(activity.findViewById(R.id.cv_wifi_meter), binding.cardWifiMeter);
        assertSame(activity.findViewById(R.id.main_navigationview), binding.navigationView);
        assertSame(activity.findViewById(R.id.tv_5g), binding.tv5g);
    }
}
