/*
 * Shows a channel chart of Wi-Fi scan results for one band at a time, 2.4 GHz or 5 GHz. onCreate
 * draws the low band from the scanner's current results. onStart registers a scan listener that
 * redraws whichever band showingLowBand selects, and onStop removes it and stops scanning. A tap
 * on channelStyleView flips both showingLowBand and the view's fiveGhzShown flag, restyles the
 * view and redraws from the latest results. Each drawing method builds a fresh AccessPoint list
 * and hands it to graphicsView.
 */
package com.zennora.analyzer.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.zennora.analyzer.data.ChannelInfo;
import com.zennora.analyzer.data.FrequencyPair;
import com.zennora.analyzer.data.WiFiSignalInfo;
import com.zennora.analyzer.utils.UniqueArrayList;
import com.zennora.analyzer.utils.wifi.ChannelRegistry;
import com.zennora.analyzer.utils.wifi.WifiScanner;
import com.zennora.analyzer.view.ChannelStyleView;
import com.zennora.analyzer.view.SignalGraphicsView;
import com.zennora.analyzer.view.SignalGraphicsView.AccessPoint;
import com.zennora.analyzer.view.activity.base.BaseBackActivity;
import com.wifianalyzer.networktools.networkanalyzer.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Draws one band of scan results at a time into graphicsView; showingLowBand records which band,
 * and onClick keeps it in step with channelStyleView's fiveGhzShown flag.
 */
public class SignalActivity extends BaseBackActivity implements View.OnClickListener {

    private WifiScanner wifiScanner;

    private ChannelStyleView channelStyleView;
    private SignalGraphicsView graphicsView;
    /**
     * True while the 2.4 GHz chart is shown. The scan listener reads it to pick showLowBand or
     * showHighBand, and only onClick changes it.
     */
    private boolean showingLowBand = true;
    /**
     * Holds the listener added in onStart so that onStop can remove that same instance.
     */
    private WifiScanner.ScanListener scanListener;

    @Override
    protected int getLayout() {
        return R.layout.activity_wifi_signal;
    }

    @Override
    protected int getTitleRes() {
        return R.string.app_name;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Both views send taps to onClick, which acts only on channelStyleView's id.
        channelStyleView.setOnClickListener(this);
        graphicsView.setOnClickListener(this);
        initScanner();
    }


    private void initViews() {
        channelStyleView = findViewById(R.id.main_channel_style_view);
        graphicsView = findViewById(R.id.graphics);

        // Turn the y-axis label so it runs vertically
        TextView tvTableY = findViewById(R.id.tv_table_y);
        // The -90 degree rotation turns about the point (0, 40 px) in the label's own coordinates,
        // so the text reads bottom to top around its left edge.
        tvTableY.setPivotX(0);
        tvTableY.setPivotY(40);
        tvTableY.setRotation(-90);
    }

    /**
     * Builds the 2.4 GHz chart: one placeholder per channel 1 to 14, so every channel appears on
     * the axis, then one entry per result at or below 3000 MHz.
     */
    private void showLowBand(List<WiFiSignalInfo> apList) {

        List<AccessPoint> accessPointList = new ArrayList<>();
        Map<FrequencyPair<Integer, Integer>, Integer> channelByFrequency = new HashMap<>();

        // Each key spans 20 MHz around a 2.4 GHz channel centre; for example, channel 1 runs from
        // 2402 to 2422 around 2412, and channel 14 sits apart at 2474 to 2494 around 2484.
        channelByFrequency.put(new FrequencyPair<>(2402, 2422), 1);
        channelByFrequency.put(new FrequencyPair<>(2407, 2427), 2);
        channelByFrequency.put(new FrequencyPair<>(2412, 2432), 3);
        channelByFrequency.put(new FrequencyPair<>(2417, 2437), 4);
        channelByFrequency.put(new FrequencyPair<>(2422, 2442), 5);
        channelByFrequency.put(new FrequencyPair<>(2427, 2447), 6);
        channelByFrequency.put(new FrequencyPair<>(2432, 2452), 7);
        channelByFrequency.put(new FrequencyPair<>(2437, 2457), 8);
        channelByFrequency.put(new FrequencyPair<>(2442, 2462), 9);
        channelByFrequency.put(new FrequencyPair<>(2447, 2467), 10);
        channelByFrequency.put(new FrequencyPair<>(2452, 2472), 11);
        channelByFrequency.put(new FrequencyPair<>(2457, 2477), 12);
        channelByFrequency.put(new FrequencyPair<>(2462, 2482), 13);
        channelByFrequency.put(new FrequencyPair<>(2474, 2494), 14);

        // HashMap iteration has no fixed order, so the placeholders enter the list in arbitrary
        // order; only the frequency span and channel are set on them here, with no SSID or level.
        for (FrequencyPair<Integer, Integer> pair : channelByFrequency.keySet()) {
            AccessPoint ap = AccessPoint.obtain(null);
            ap.setFrequencyStart(pair.first);
            ap.setFrequencyEnd(pair.second);
            ap.setChannel(channelByFrequency.get(pair));
            accessPointList.add(ap);
        }

        for (WiFiSignalInfo signalInfo : apList) {
            // 3000 MHz splits the bands: 2.4 GHz results lie below it and 5 GHz results above it.
            if (signalInfo.frequency <= 3000) {
                AccessPoint ap = AccessPoint.obtain(null);
                ap.setSsid(signalInfo.SSID);
                ap.setLevel(signalInfo.level);
                ap.setChannel(signalInfo.channelInfo.channel);
                ap.setFrequencyStart(signalInfo.channelInfo.getFrequencyStart());
                ap.setFrequencyEnd(signalInfo.channelInfo.getFrequencyEnd());
                // The device's own network, as flagged by isMine, is drawn yellow; other entries
                // keep whatever colour obtain gives them.
                if (signalInfo.isMine) {
                    ap.setColor(Color.YELLOW);
                }
                accessPointList.add(ap);
            }
        }

        graphicsView.setWiFiAps(accessPointList);
    }

    /**
     * Builds the 5 GHz chart from results at or above 3000 MHz, with no fixed placeholders. When
     * fewer than five channel entries are recorded, the nearest registry channel below and above
     * the used range is added as an empty neighbour.
     */
    private void showHighBand(List<WiFiSignalInfo> apList) {

        List<AccessPoint> accessPointList = new ArrayList<>();

        UniqueArrayList<Integer> usedChannels = new UniqueArrayList<>();

        for (WiFiSignalInfo signalInfo : apList) {
            if (signalInfo.frequency >= 3000) {
                AccessPoint ap = AccessPoint.obtain(null);
                ap.setSsid(signalInfo.SSID);
                ap.setLevel(signalInfo.level);
                ap.setChannel(signalInfo.channelInfo.channel);
                ap.setFrequencyStart(signalInfo.channelInfo.getFrequencyStart());
                ap.setFrequencyEnd(signalInfo.channelInfo.getFrequencyEnd());
                if (signalInfo.isMine) {
                    ap.setColor(Color.YELLOW);
                }
                accessPointList.add(ap);
                usedChannels.add(signalInfo.channelInfo.channel);
            }
        }

        // Sorting puts the lowest used channel first and the highest last, which the two index
        // lookups below depend on.
        Collections.sort(usedChannels);
        // With only a few channels in use, add an empty neighbour channel on each side
        if (usedChannels.size() < 5 && usedChannels.size() > 0) {
            // A failure in any registry lookup is swallowed, and any padding added before the
            // failure stays in the list.
            try {
                List<Integer> channels = ChannelRegistry.get5GhzChannels();
                // indexOf gives -1 for a channel that is not in the registry's list; a start index
                // of -1 then skips the lower neighbour.
                int startIndex = channels.indexOf(usedChannels.get(0));
                int endIndex = channels.indexOf(usedChannels.get(usedChannels.size() - 1));
                if (startIndex > 0) {
                    AccessPoint ap = AccessPoint.obtain(null);
                    ap.setSsid("");
                    // A blank SSID at -100 dBm adds a channel that shows no visible network.
                    ap.setLevel(-100);
                    ap.setChannel(channels.get(startIndex - 1));
                    // The neighbour's span comes from converting its channel number to a frequency
                    // and then looking up that frequency's ChannelInfo.
                    ChannelInfo channelInfo = ChannelRegistry.getChannelInfo(
                            ChannelRegistry.channelToFrequency(channels.get(startIndex - 1))
                    );
                    ap.setFrequencyStart(channelInfo.getFrequencyStart());
                    ap.setFrequencyEnd(channelInfo.getFrequencyEnd());
                    accessPointList.add(ap);
                }
                // The upper neighbour is added only when the highest used channel is not the last
                // one in the list.
                if (endIndex + 1 < channels.size()) {
                    AccessPoint ap = AccessPoint.obtain(null);
                    ap.setSsid("");
                    ap.setLevel(-100);
                    ap.setChannel(channels.get(endIndex + 1));
                    ChannelInfo channelInfo = ChannelRegistry.getChannelInfo(
                            ChannelRegistry.channelToFrequency(channels.get(endIndex + 1))
                    );
                    ap.setFrequencyStart(channelInfo.getFrequencyStart());
                    ap.setFrequencyEnd(channelInfo.getFrequencyEnd());
                    accessPointList.add(ap);
                }
            } catch (Exception e) {
            }
        }
        // Runs even when the padding lookup failed, using whatever entries were built by then.
        graphicsView.setWiFiAps(accessPointList);
    }

    @Override
    public void onClick(View view) {
        // Toggle between the 2.4 GHz and the 5 GHz chart
        if (view.getId() == R.id.main_channel_style_view) {
            // Both branches set fiveGhzShown and showingLowBand together, so the style view and
            // the scan listener always agree on the band.
            if (channelStyleView.fiveGhzShown) {
                channelStyleView.fiveGhzShown = false;
                showingLowBand = true;
                channelStyleView.show2GhzStyle();
                // Redraws at once from the scanner's latest results instead of waiting for the
                // next scan.
                showLowBand(wifiScanner.getScanResults());
            } else {
                channelStyleView.show5GhzStyle();
                channelStyleView.fiveGhzShown = true;
                showingLowBand = false;
                showHighBand(wifiScanner.getScanResults());
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A listener is added on every start and removed in onStop; each result is drawn in
        // whichever band showingLowBand names at that moment.
        wifiScanner.addListener(scanListener = new WifiScanner.ScanListener() {
            @Override
            public void onScanResult(List<WiFiSignalInfo> results, boolean connected) {
                if (showingLowBand) {
                    showLowBand(results);
                } else {
                    showHighBand(results);
                }
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes the listener added in the matching onStart, so results that arrive while the
        // screen is stopped do not redraw the chart.
        wifiScanner.removeListener(scanListener);
        try {
            // Any exception from stopping the scan is ignored, so onStop still completes.
            wifiScanner.stopScanning();
        } catch (Exception e) {
        }
    }

    private void initScanner() {
        wifiScanner = WifiScanner.getInstance(this);
        // The first draw is always the low band, which matches the initial value of
        // showingLowBand.
        showLowBand(wifiScanner.getScanResults());
    }

}
