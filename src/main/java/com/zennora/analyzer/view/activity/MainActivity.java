/*
 * The main screen. It draws nearby access points on a signal graph for one band at a time, shows
 * the connected network's name, level and channel, and links to the other tools through a drawer
 * and toolbar menu. Scanning starts once location permission is held, either right away or from
 * the permission result. Results arrive through a listener that is added in onStart and removed in
 * onStop. show24GHz is shared between the band toggle and that listener to choose which graph to
 * redraw. wifiConnected holds the last known connection state, so the header is only rebuilt when
 * that state changes. Pressing back opens an exit dialog with an ad slot instead of leaving
 * directly.
 */
package com.zennora.analyzer.view.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zennora.adsdk.consts.WiFiADModel;
import com.zennora.adsdk.listener.AdListener;
import com.zennora.analyzer.binding.ActivityMainBinding;
import com.zennora.analyzer.callback.ActionCallback;
import com.zennora.analyzer.data.ChannelInfo;
import com.zennora.analyzer.data.FrequencyPair;
import com.zennora.analyzer.data.WiFiSignalInfo;
import com.zennora.analyzer.utils.ActivityNavigator;
import com.zennora.analyzer.utils.AdLoader;
import com.zennora.analyzer.utils.IntentUtils;
import com.zennora.analyzer.utils.ToastUtils;
import com.zennora.analyzer.utils.UniqueArrayList;
import com.zennora.analyzer.utils.wifi.ChannelRegistry;
import com.zennora.analyzer.utils.wifi.ConnectionUtils;
import com.zennora.analyzer.utils.wifi.WifiScanner;
import com.zennora.analyzer.view.SignalGraphicsView;
import com.zennora.analyzer.view.activity.base.BaseActivity;
import com.wifianalyzer.networktools.networkanalyzer.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener, View.OnClickListener {
    /**
     * Selects the band that scan results are drawn for. It is flipped by the channel style view
     * click.
     */
    private boolean show24GHz = true;
    private WifiScanner wifiScanner;
    /**
     * The last connection state shown in the header. It is compared against each scan result to
     * detect changes.
     */
    private boolean wifiConnected;
    /**
     * Kept so that onStop can remove the same listener instance that onStart added.
     */
    private WifiScanner.ScanListener scanListener;
    protected ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates the layout; all later view access goes through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        setupToolbar();
        // This can run before the assignment below because refreshWifiInfo fetches the WifiScanner
        // instance itself.
        requestLocationPermission();
        wifiScanner = WifiScanner.getInstance(this);

        // Preloads an ad for the "result_page" slot. The exit dialog's dismiss listener requests
        // the same slot again.
        AdLoader.getInstance().loadAd(this, "result_page", WiFiADModel.AD_MODEL_LIGHT_MIDDLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The connected name is refreshed on every resume. When there is no connection only a
        // warning is shown and the old name is left in place.
        if (!ConnectionUtils.isConnected(this)) {
            ToastUtils.showWarning(R.string.not_connect_wifi_text);
        } else {
            WiFiSignalInfo signalInfo = wifiScanner.getConnectedInfo();
            binding.connectedWifiName.setText(signalInfo.SSID);
        }
    }

    /**
     * Starts scanning and fills the header right away when location permission is already held, or
     * when the platform predates runtime permissions. Otherwise it asks for the permission, and
     * onRequestPermissionsResult continues the work. Returns whether scanning started here.
     */
    private boolean requestLocationPermission() {
        boolean scanStarted = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                // Request code 0; the answer arrives in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
            } else {
                ActivityNavigator.startScan(this);
                refreshWifiInfo();
                scanStarted = true;
            }
        } else {
            ActivityNavigator.startScan(this);
            refreshWifiInfo();
            scanStarted = true;
        }
        return scanStarted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission was requested, so only the first result is checked. An empty result
        // array counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            refreshWifiInfo();
            ActivityNavigator.startScan(this);
        } else {
            ToastUtils.showWarning(R.string.wifi_permission);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_wifi_list:
                IntentUtils.openWifiList(this);
                return true;
            case R.id.menu_phone_cleaner:
                IntentUtils.openApp(this,"com.phonecleaner.memorycleaner.fastcharging");
                return true;
            default:
                return false;
        }
    }

    private void setupToolbar() {
        TextView tvY = findViewById(R.id.tv_table_y);
        // The pivot plus the -90° rotation turn the y-axis label to read vertically along the
        // graph's left edge.
        tvY.setPivotX(0);
        tvY.setPivotY(40);
        tvY.setRotation(-90);
        // The toolbar's own title is cleared, so only the custom title TextView shows the app
        // name.
        binding.mainToolbar.setTitle("");
        binding.mainToolbarTitle.setText(getString(R.string.app_name));
        setSupportActionBar(binding.mainToolbar);
        binding.mainToolbar.setOnMenuItemClickListener(this);
        // The toggle links the drawer to the toolbar's navigation button. syncState sets the icon
        // to match the drawer's current open or closed state.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, binding.drawerLayout, binding.mainToolbar, R.string.sliding_open, R.string.sliding_close);
        binding.drawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
        setupListeners();
    }

    private void setupListeners() {
        binding.channelStyleView.setOnClickListener(this);
        binding.signalStrengthGuide.setOnClickListener(this);
        binding.channelAssessmentGuide.setOnClickListener(this);
        binding.goToChannelAssessment.setOnClickListener(this);
        binding.goToSignalStrength.setOnClickListener(this);
        binding.graphicsView.setOnClickListener(this);
        binding.flHeader.setOnClickListener(this);

        binding.navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_rate_us:
                        openRating();
                        break;
                    case R.id.menu_share:
                        IntentUtils.share(MainActivity.this);
                        break;
                    case R.id.menu_more_tools:
                        Uri uri = Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000");
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(it);
                        break;
                }
                return true;
            }
        });
    }

    public void onScanClick(View view) {
        ActivityNavigator.openScanPage(this);
    }

    /**
     * A fresh listener is created on each start. Each result redraws the selected band, and the
     * header is only rebuilt when the connection state changes.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // A listener is registered on every onStart; onStop removes it and stops scanning.
        wifiScanner.addListener(scanListener = new WifiScanner.ScanListener() {
                                         @Override
                                         public void onScanResult(List<WiFiSignalInfo> result, boolean connected) {
                                             // Both redraws receive the full result list, and each
                                             // method filters out the other band by frequency.
                                             if (show24GHz) {
                                                 updateGraph24GHz(result);
                                             } else {
                                                 updateGraph5GHz(result);
                                             }

                                             // Skips the header work unless the state differs from
                                             // wifiConnected, so repeated results with the same
                                             // state only redraw the graph.
                                             if (wifiConnected != connected) {
                                                 if (connected) {
                                                     wifiConnected = true;
                                                     binding.mainTableTitleHasWifi.setVisibility(View.VISIBLE);
                                                     WiFiSignalInfo signalInfo = wifiScanner.getConnectedInfo();
                                                     binding.connectedWifiName.setText(signalInfo.SSID);
                                                     // The level and channel are wrapped in font tags so
                                                     // Html.fromHtml shows them in a highlight color; the
                                                     // closing parenthesis is added after the channel.
                                                     binding.tableTitleSignalChannel.setText(Html.fromHtml(getString(R.string.table_title_2) + "<font color=\"#fbaf5d\">" + signalInfo.level +
                                                             "</font>" + getString(R.string.table_title_3) + "<font color=\"#fbaf5d\">" + signalInfo.channelInfo.channel + "</font>)"));


                                                     Log.d("channel", "" + signalInfo.channelInfo.channel);

                                                     binding.tvCurrentChannel.setVisibility(View.VISIBLE);
                                                     binding.tvCurrentChannel.setText("" + signalInfo.channelInfo.channel);
                                                     binding.tvCurrentSignal.setVisibility(View.VISIBLE);
                                                     binding.tvCurrentSignal.setText(signalInfo.level + " dBm");

                                                 } else {
                                                     wifiConnected = false;
                                                     binding.mainTableTitleHasWifi.setVisibility(View.GONE);
                                                     binding.tvCurrentChannel.setVisibility(View.GONE);
                                                     binding.tvCurrentSignal.setVisibility(View.GONE);
                                                 }

                                             }
                                         }
                                     }

        );
    }

    public void onWiFiRouterClick(View view) {
        IntentUtils.openRouter(this);
    }

    public void onWiFiMeterClick(View view) {
        IntentUtils.openApp(this, "com.zennora.signal.wifisignalmeter.wifisignalbooster");
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header:
                ActivityNavigator.openWifiInfo(this);
                break;
            case R.id.main_channel_style_view:
                // The view's fiveGhzShown flag and show24GHz are flipped together. The graph is
                // redrawn at once from the latest results, and show24GHz makes later scan results
                // follow the new band.
                if (binding.channelStyleView.fiveGhzShown) {
                    binding.channelStyleView.fiveGhzShown = false;
                    show24GHz = true;
                    binding.channelStyleView.show2GhzStyle();
                    updateGraph24GHz(wifiScanner.getScanResults());
                } else {
                    binding.channelStyleView.show5GhzStyle();
                    binding.channelStyleView.fiveGhzShown = true;
                    show24GHz = false;
                    updateGraph5GHz(wifiScanner.getScanResults());
                }
                break;
            case R.id.graphics:
                // The signal detail page only opens while connected; otherwise the tap does
                // nothing.
                if (wifiScanner.isWifiConnected()) {
                    IntentUtils.runWithAd(new ActionCallback() {
                        @Override
                        public void onAction() {
                            startActivity(new Intent(MainActivity.this, SignalActivity.class));
                        }
                    });
                }
                break;
            case R.id.signal_strength_guide:
            case R.id.go_to_signal_strength:
                // The navigation is handed to IntentUtils.runWithAd as an ActionCallback instead
                // of starting the activity directly.
                IntentUtils.runWithAd(new ActionCallback() {
                    @Override
                    public void onAction() {
                        SignalStrengthActivity.start(MainActivity.this);
                    }
                });
                break;
            case R.id.channel_assessment_guide:
            case R.id.go_to_channel_assessment:
                IntentUtils.runWithAd(new ActionCallback() {
                    @Override
                    public void onAction() {
                        startActivity(new Intent(MainActivity.this, ChannelActivity.class));
                    }
                });
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removing the listener stops results from touching the views while the activity is
        // stopped. Any exception from stopScanning is ignored.
        wifiScanner.removeListener(scanListener);
        try {
            wifiScanner.stopScanning();
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; the exit dialog decides.
        showExitDialog();
    }

    /**
     * Fills the dialog's ad container. If the ad is clicked, the listener performs a click on the
     * exit button, which dismisses the dialog and finishes the activity.
     */
    private void loadExitAd(final View tvExit, FrameLayout frameLayout) {
        AdLoader.getInstance().showAd(frameLayout, new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClicked() {
                if (tvExit != null) {
                    tvExit.performClick();
                }
            }

            @Override
            public void onAdFailed() {

            }
        });
    }

    /**
     * Builds and shows the exit dialog, wires its exit button, requests a new ad whenever it
     * closes, then places an ad in its container.
     */
    private void showExitDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_exit,null);
        builder.setView(view);
        final Dialog dialog = builder.create();
        dialog.show();
        final TextView tvExit = view.findViewById(R.id.tv_exit);
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Dismissing first closes the dialog, which fires the dismiss listener, before the
                // activity finishes.
                finish();
            }
        });
        // This runs on every dismissal, whether from the exit button or from closing the dialog,
        // so the "result_page" slot is requested again each time.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                AdLoader.getInstance().loadAd(MainActivity.this, "result_page", WiFiADModel.AD_MODEL_LIGHT_MIDDLE);
            }
        });

        // Called after show() so that the ad is placed into the dialog's view once it is
        // displayed.
        loadExitAd(tvExit, view.findViewById(R.id.fl_ad_container));
    }

    /**
     * Fetches the scanner again and rebuilds the header from its current connection state. Unlike
     * the scan listener, it updates the header whether or not the state changed. It always redraws
     * the 2.4 GHz graph.
     */
    private void refreshWifiInfo() {
        wifiScanner = WifiScanner.getInstance(this);
        WiFiSignalInfo signalInfo = wifiScanner.getConnectedInfo();
        // signalInfo is only read in the connected branch, so its fields are never touched while
        // disconnected.
        if (!wifiScanner.isWifiConnected()) {
            wifiConnected = false;
            binding.mainTableTitleHasWifi.setVisibility(View.GONE);
            binding.tvCurrentChannel.setVisibility(View.GONE);
            binding.tvCurrentSignal.setVisibility(View.GONE);
        } else {
            wifiConnected = true;
            binding.mainTableTitleHasWifi.setVisibility(View.VISIBLE);
            binding.connectedWifiName.setText(signalInfo.SSID);
            binding.tableTitleSignalChannel.setText(Html.fromHtml(getString(R.string.table_title_2) + "<font color=\"#fbaf5d\">" + signalInfo.level +
                    "</font>" + getString(R.string.table_title_3) + "<font color=\"#fbaf5d\">" + signalInfo.channelInfo.channel + "</font>)"));


            Log.d("channel11", "" + signalInfo.channelInfo.channel);

            binding.tvCurrentChannel.setVisibility(View.VISIBLE);
            binding.tvCurrentChannel.setText("" + signalInfo.channelInfo.channel);
            binding.tvCurrentSignal.setVisibility(View.VISIBLE);
            binding.tvCurrentSignal.setText(signalInfo.level + " dBm");
        }
        // Draws the 2.4 GHz graph regardless of show24GHz.
        updateGraph24GHz(wifiScanner.getScanResults());
    }

    private void openRating() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Limiting the intent to one package makes it open only in that store app. resolveActivity
        // below reports whether the app is present.
        intent.setPackage("com.android.vending");
        String url = getString(R.string.analyzer_rate_us);
        intent.setData(Uri.parse(url));

        // Without a matching activity, startActivity would throw ActivityNotFoundException, so a
        // toast is shown instead.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            ToastUtils.showToast(R.string.google_play_not_found);
        }
    }

    /**
     * Builds the 2.4 GHz graph. First come 14 placeholder entries, one per channel with no SSID or
     * level, so every channel has a span on the graph. Then each scanned access point below 3000
     * MHz is added.
     */
    private void updateGraph24GHz(List<WiFiSignalInfo> result) {
        List<SignalGraphicsView.AccessPoint> aps = new ArrayList<>();
        Map<FrequencyPair<Integer, Integer>, Integer> channelByFrequency = new HashMap<>();
        // Each key is a channel's 20 MHz span. For example, channel 6 maps to 2427–2447, centred
        // on 2437; channel 14 uses 2474–2494.
        channelByFrequency.put(new FrequencyPair<Integer, Integer>(2402, 2422), 1);
        channelByFrequency.put(new FrequencyPair<Integer, Integer>(2407, 2427), 2);
        channelByFrequency.put(new FrequencyPair<Integer, Integer>(2412, 2432), 3);
        channelByFrequency.put(new FrequencyPair<Integer, Integer>(2417, 2437), 4);
        channelByFrequency.put(new FrequencyPair<Integer, Integer>(2422, 2442), 5);
        channelByFrequency.put(new FrequencyPair<Integer, Integer>(2427, 2447), 6);
        channelByFrequency.put(new FrequencyPair<Integer, Integer>(2432, 2452), 7);
        channelByFrequency.put(new FrequencyPair<Integer, Integer>(2437, 2457), 8);
        channelByFrequency.put(new FrequencyPair<Integer, Integer>(2442, 2462), 9);
        channelByFrequency.put(new FrequencyPair<Integer, Integer>(2447, 2467), 10);
        channelByFrequency.put(new FrequencyPair<Integer, Integer>(2452, 2472), 11);
        channelByFrequency.put(new FrequencyPair<Integer, Integer>(2457, 2477), 12);
        channelByFrequency.put(new FrequencyPair<Integer, Integer>(2462, 2482), 13);
        channelByFrequency.put(new FrequencyPair<Integer, Integer>(2474, 2494), 14);
        // HashMap iteration order is unspecified, so the placeholders are not added in channel
        // order.
        for (FrequencyPair<Integer, Integer> p : channelByFrequency.keySet()) {
            SignalGraphicsView.AccessPoint ap = SignalGraphicsView.AccessPoint.obtain(null);
            ap.setFrequencyStart(p.first);
            ap.setFrequencyEnd(p.second);
            ap.setChannel(channelByFrequency.get(p));
            aps.add(ap);
        }
        for (WiFiSignalInfo info : result) {
            // Entries above 3000 MHz belong to 5 GHz and are left for updateGraph5GHz.
            if (info.frequency > 3000) {
                continue;
            }
            SignalGraphicsView.AccessPoint ap = SignalGraphicsView.AccessPoint.obtain(null);
            ap.setSsid(info.SSID);
            ap.setLevel(info.level);
            ap.setChannel(info.channelInfo.channel);
            ap.setFrequencyStart(info.channelInfo.getFrequencyStart());
            ap.setFrequencyEnd(info.channelInfo.getFrequencyEnd());
            // The connected network is drawn in yellow. Other access points keep whatever color
            // AccessPoint.obtain gives them.
            if (info.isMine) {
                ap.setColor(Color.YELLOW);
            }
            aps.add(ap);
        }
        binding.graphicsView.setWiFiAps(aps);
    }

    /**
     * Builds the 5 GHz graph from results at 3000 MHz or above. When only one to four channels
     * appear, it also adds an empty entry for the registry channel just below the lowest and just
     * above the highest, so the graph shows neighbours.
     */
    private void updateGraph5GHz(List<WiFiSignalInfo> result) {
        List<SignalGraphicsView.AccessPoint> aps = new ArrayList<>();
        UniqueArrayList<Integer> channels = new UniqueArrayList<>();
        for (WiFiSignalInfo info : result) {
            // Only values strictly below 3000 are skipped, so exactly 3000 MHz would be drawn as 5
            // GHz.
            if (info.frequency < 3000) {
                continue;
            }
            SignalGraphicsView.AccessPoint ap = SignalGraphicsView.AccessPoint.obtain(null);
            ap.setSsid(info.SSID);
            ap.setLevel(info.level);
            ap.setChannel(info.channelInfo.channel);
            ap.setFrequencyStart(info.channelInfo.getFrequencyStart());
            ap.setFrequencyEnd(info.channelInfo.getFrequencyEnd());
            if (info.isMine) {
                ap.setColor(Color.YELLOW);
            }
            aps.add(ap);
            // The channel list drives only the neighbour padding below; the drawn access points
            // come from aps.
            channels.add(info.channelInfo.channel);
        }
        // Sorting puts the lowest channel first and the highest last, which the index lookups
        // below rely on.
        Collections.sort(channels);
        // With only a few channels in use, add empty neighbouring channels around them
        if (channels.size() < 5 && channels.size() > 0) {
            try {
                List<Integer> _5ghzChannels = ChannelRegistry.get5GhzChannels();
                // Positions of the lowest and highest used channels in the registry list. For
                // example, with a registry list [36, 40, 44, 48] and channels 40 and 44 in use,
                // the indexes are 1 and 2, so fillers go at 36 and 48.
                int startIndex = _5ghzChannels.indexOf(channels.get(0));
                int endIndex = _5ghzChannels.indexOf(channels.get(channels.size() - 1));
                // An index of 0 means the lowest used channel is already first, so no lower
                // neighbour is added; -1 also adds none.
                if (startIndex > 0) {
                    SignalGraphicsView.AccessPoint ap = SignalGraphicsView.AccessPoint.obtain(null);
                    ap.setSsid("");
                    // Fillers get an empty SSID and a level of -100 dBm, so they only provide a
                    // channel span on the graph.
                    ap.setLevel(-100);
                    ap.setChannel(_5ghzChannels.get(startIndex - 1));
                    ChannelInfo channelInfo = ChannelRegistry.getChannelInfo(ChannelRegistry.channelToFrequency(_5ghzChannels.get(startIndex - 1)));
                    ap.setFrequencyStart(channelInfo.getFrequencyStart());
                    ap.setFrequencyEnd(channelInfo.getFrequencyEnd());
                    aps.add(ap);
                }

                // Adds an upper neighbour only when a registry entry follows the highest used
                // channel.
                if (endIndex + 1 < _5ghzChannels.size()) {
                    SignalGraphicsView.AccessPoint ap = SignalGraphicsView.AccessPoint.obtain(null);
                    ap.setSsid("");
                    ap.setLevel(-100);
                    ap.setChannel(_5ghzChannels.get(endIndex + 1));
                    ChannelInfo channelInfo = ChannelRegistry.getChannelInfo(ChannelRegistry.channelToFrequency(_5ghzChannels.get(endIndex + 1)));
                    ap.setFrequencyStart(channelInfo.getFrequencyStart());
                    ap.setFrequencyEnd(channelInfo.getFrequencyEnd());
                    aps.add(ap);
                }
            } catch (Exception e) {

            }

        }
        binding.graphicsView.setWiFiAps(aps);
    }
}
