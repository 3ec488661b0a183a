/*
 * Shows a summary of the connected network and a list of all scanned access points, each with a
 * strength bar. refreshUi reads the scanner's latest results and the connection details, fills the
 * header texts, and then either creates the list adapter or merges the new results into it. A scan
 * listener added in onCreate and removed in onDestroy calls refreshUi at most once every five
 * seconds. Tapping a row opens the detail screen for that access point, and the toolbar menu opens
 * the Wi-Fi list or another app.
 */
package com.zennora.analyzer.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennora.analyzer.data.ChannelInfo;
import com.zennora.analyzer.data.WiFiSignalInfo;
import com.zennora.analyzer.utils.ActivityNavigator;
import com.zennora.analyzer.utils.IntentUtils;
import com.zennora.analyzer.utils.wifi.ConnectionUtils;
import com.zennora.analyzer.utils.wifi.WifiScanner;
import com.zennora.analyzer.view.ProgressView;
import com.zennora.analyzer.view.activity.base.BaseBackActivity;
import com.wifianalyzer.networktools.networkanalyzer.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SignalStrengthActivity extends BaseBackActivity implements Toolbar.OnMenuItemClickListener {
    private TextView connectedSsidView;
    private TextView ipView;
    private TextView channelView;
    private TextView speedView;
    private TextView ssidCountView;
    private TextView fiveGhzView;
    private TextView twoGhzView;
    private RecyclerView listView;
    /**
     * Time of the last refresh triggered by the listener, in ms; its starting value of 0 makes the
     * first scan result always refresh.
     */
    private long lastRefresh;
    private Random random;
    private WifiScanner.ScanListener scanListener;

    /**
     * Starting an activity from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK,
     * because there is no existing task to join.
     */
    public static void start(Context context) {
        if (context instanceof Activity) {
            context.startActivity(new Intent(context, SignalStrengthActivity.class));
        } else {
            Intent intent = new Intent(context, SignalStrengthActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_signal_intensity;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        connectedSsidView = findViewById(R.id.activity_signal_intensity_connected_ssid);
        ipView = findViewById(R.id.activity_signal_intensity_ip);
        channelView = findViewById(R.id.activity_signal_intensity_channel);
        speedView = findViewById(R.id.activity_signal_intensity_speed);
        ssidCountView = findViewById(R.id.activity_signal_intensity_title_ssid_count);
        fiveGhzView = findViewById(R.id.activity_signal_intensity_title_5g);
        twoGhzView = findViewById(R.id.activity_signal_intensity_title_2g);
        listView = findViewById(R.id.activity_signal_intensity_list);
        toolbar.setOnMenuItemClickListener(this);
        // Fills the screen once from the scanner's current results, before any scan callback
        // arrives.
        refreshUi();
        // Refresh at most every five seconds
        WifiScanner.getInstance(this).addListener(scanListener = new WifiScanner.ScanListener() {
            @Override
            public void onScanResult(List<WiFiSignalInfo> results, boolean connected) {
                // Results that arrive within five seconds of the last refresh are dropped, not
                // queued. For example, with lastRefresh at 10000 ms, a result at 14000 ms is
                // skipped and one at 15001 ms refreshes.
                if (System.currentTimeMillis() - lastRefresh > 5 * 1000) {
                    lastRefresh = System.currentTimeMillis();
                    refreshUi();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning true marks the item as handled; unknown ids fall through to false.
        switch (item.getItemId()) {
            case R.id.menu_wifi_list:
                IntentUtils.openWifiList(this);
                return true;
            case R.id.menu_phone_cleaner:
                IntentUtils.openApp(this,"com.phonecleaner.memorycleaner.fastcharging");
                return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener added in onCreate so the scanner stops calling into this activity.
        WifiScanner.getInstance(this).removeListener(scanListener);
    }

    @Override
    protected int getTitleRes() {
        return R.string.signal_intensity;
    }

    private void refreshUi() {
        // A null or empty SSID is shown as "-".
        final String connectedSsid = ConnectionUtils.getSsid(this);
        String ssid = "-";
        if (!TextUtils.isEmpty(connectedSsid)) {
            ssid = connectedSsid;
        }
        List<WiFiSignalInfo> results = WifiScanner.getInstance(this).getScanResults();
        // Without cached results nothing on screen changes, including the header texts.
        if (results == null) return;
        connectedSsidView.setText(ssid);
        ipView.setText(ConnectionUtils.getIpAddress(this));
        ChannelInfo info = WifiScanner.getInstance(this).getCurrentChannelInfo();
        // The frequency shown is the midpoint of the channel's span; for example, a span of 2402
        // to 2422 MHz shows as 2412 MHz.
        channelView.setText(info.channel + "(" + (info.getFrequencyStart() + info.getFrequencyEnd()) / 2 + " MHz)");
        speedView.setText(ConnectionUtils.getLinkSpeed(this) + "Mbps");
        int _5GCount = 0;
        int _2GCount = 0;
        // Results are counted by ChannelInfo range; a result in neither range counts toward the
        // total in ssidCountView but toward neither band count.
        for (WiFiSignalInfo result : results) {
            if (ChannelInfo.Ranges.Channel_2G.equals(result.channelInfo.range)) {
                _2GCount++;
            } else if (ChannelInfo.Ranges.Channel_5G.equals(result.channelInfo.range)) {
                _5GCount++;
            }
        }
        ssidCountView.setText("WiFi " + results.size() + " （ " + _2GCount + " )");
        fiveGhzView.setText("5GHz : " + _5GCount);
        twoGhzView.setText("2.4GHz : " + _2GCount);
        // The first call creates the adapter and attaches it. Later calls merge into the adapter's
        // list instead of replacing it, so rows keep their order and networks that are no longer
        // seen stay listed.
        if (adapter == null) {
            adapter = new SignalAdapter();
            adapter.setItems(results);
            listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            listView.setAdapter(adapter);
        } else {
            adapter.mergeItems(results);
        }
    }

    private SignalAdapter adapter;

    private class SignalAdapter extends RecyclerView.Adapter {

        private List<WiFiSignalInfo> items;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(getLayoutInflater().inflate(R.layout.activity_signal_intensity_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Declaring info final lets the anonymous click listener below capture the entry bound
            // to this row.
            final WiFiSignalInfo info = items.get(position);
            ((ItemViewHolder) holder).channelTextView.setText(getString(R.string.channel) + ": " + info.channelInfo.channel + "(" + (info.channelInfo.getFrequencyStart() + info.channelInfo.getFrequencyEnd()) / 2 + ")");
            ((ItemViewHolder) holder).ssidView.setText(info.SSID + "[" + info.BSSID + "]");
            ((ItemViewHolder) holder).capView.setText(getString(R.string.security) + ": " + info.security);
            ((ItemViewHolder) holder).signalView.setText(info.level + "dBm");
            ((ItemViewHolder) holder).channelGraphicsView.setPercent(calcPercent(info.level));
            // A new listener is set on every bind, replacing the one left from the holder's
            // previous row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openSignalInfo(SignalStrengthActivity.this, info);
                }
            });
        }

        // Maps a dBm level to a 0-100 percentage, piecewise
        private int calcPercent(int level) {
            // The Random is created on first use and stored in the activity field.
            if (random == null) random = new Random();
            // Worked values for signalLevel = level + 35: -30 dBm gives 99 or 100 at random, -50
            // gives 95, -60 gives 85, -70 gives 60, -85 gives 10, and -90 or weaker gives 0. The
            // pieces meet at -65 dBm (80) and -80 dBm (20), and the result drops from 94 to 89
            // between -55 and -56 dBm.
            int signalLevel = (level + 35);
            if (signalLevel >= 0) {
                signalLevel = 100 - random.nextInt(2);
            } else if (signalLevel >= -20) {
                // Integer division truncates toward zero, so -1 and -2 both give 100, and -20
                // gives 94.
                signalLevel = 100 + signalLevel / 3;
            } else if (signalLevel >= -30) {
                signalLevel = 110 + signalLevel;
            } else if (signalLevel >= -45) {
                signalLevel = 80 + 4 * (30 + signalLevel);
            } else if (signalLevel >= -55) {
                signalLevel = 20 + 2 * (45 + signalLevel);
            } else {
                signalLevel = 0;
            }
            return signalLevel;
        }

        @Override
        public int getItemCount() {
            // A null list, before setItems or mergeItems has run, shows no rows.
            return items == null ? 0 : items.size();
        }

        public void setItems(List<WiFiSignalInfo> items) {
            // Keeps the given list object itself rather than a copy.
            this.items = items;
            notifyDataSetChanged();
        }

        // Updates levels of known access points by BSSID and appends new ones
        public void mergeItems(List<WiFiSignalInfo> results) {
            // When no list is held yet, the results are copied into a new list.
            if (items == null) {
                items = new ArrayList<>();
                items.addAll(results);
            } else {
                // Each result is checked against every held item by BSSID. The loop does not stop
                // at the first match, so every held item with that BSSID gets the new level.
                for (WiFiSignalInfo result : results) {
                    boolean found = false;
                    for (WiFiSignalInfo item : items) {
                        if (item.BSSID.equals(result.BSSID)) {
                            found = true;
                            if (item.level != result.level) {
                                item.level = result.level;
                            }
                        }
                    }
                    // Unmatched results are appended at the end; held items that are missing from
                    // the new results are never removed.
                    if (!found) items.add(result);
                }
            }
            notifyDataSetChanged();
        }

        private class ItemViewHolder extends RecyclerView.ViewHolder {

            private TextView ssidView;
            private TextView capView;
            private TextView signalView;
            private TextView channelTextView;
            private ProgressView channelGraphicsView;

            public ItemViewHolder(View itemView) {
                super(itemView);
                ssidView = itemView.findViewById(R.id.activity_signal_intensity_list_item_ssid);
                capView = itemView.findViewById(R.id.activity_signal_intensity_list_item_cap);
                signalView = itemView.findViewById(R.id.activity_signal_intensity_list_item_signal);
                channelTextView = itemView.findViewById(R.id.activity_signal_intensity_list_item_channel);
                channelGraphicsView = itemView.findViewById(R.id.activity_signal_intensity_list_item_channel_graphics);
            }
        }
    }

    /**
     * Has the public void signature with a View argument that Android needs for an android:onClick
     * handler.
     */
    public void onInfoClick(View view) {
        ActivityNavigator.openWifiInfo(this);
    }

}
