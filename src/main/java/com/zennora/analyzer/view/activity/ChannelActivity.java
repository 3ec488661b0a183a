/*
 * Shows a per-channel rating list for the 2.4 GHz or 5 GHz band, plus a header with the connected
 * network, the current channel, that channel's rating and a list of recommended channels. Every
 * rating comes from WifiScanner.getRating, and buildChannelList turns a band's registry channels
 * into ChannelScore rows. Both the band tabs and the recommendation use buildChannelList.
 * showRange hands those rows to the single ChannelAdapter. onCreate must bind the views and click
 * listeners before setupChannelData runs, because setupChannelData may simulate a click on the 5
 * GHz tab.
 */
package com.zennora.analyzer.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennora.analyzer.data.ChannelInfo;
import com.zennora.analyzer.utils.ActivityNavigator;
import com.zennora.analyzer.utils.IntentUtils;
import com.zennora.analyzer.utils.wifi.ChannelRegistry;
import com.zennora.analyzer.utils.wifi.ConnectionUtils;
import com.zennora.analyzer.utils.wifi.WifiScanner;
import com.zennora.analyzer.view.AssessmentStarsFrameLayout;
import com.zennora.analyzer.view.activity.base.BaseBackActivity;
import com.wifianalyzer.networktools.networkanalyzer.R;

import java.util.ArrayList;
import java.util.List;

public class ChannelActivity extends BaseBackActivity implements Toolbar.OnMenuItemClickListener {
    /**
     * One list row: a channel number and the rating that onBindViewHolder passes to
     * AssessmentStarsFrameLayout.setStar.
     */
    private class ChannelScore {
        private int channel;
        private int rating;
    }

    /**
     * setItems replaces the whole list at once. getItemCount reports 0 while the list is still
     * null, so the adapter can be attached before any data exists.
     */
    private class ChannelAdapter extends RecyclerView.Adapter {
        private List<ChannelScore> items;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used. The
            // row's child views are looked up again on every bind rather than cached in the
            // holder.
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.adapter_assessment, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ChannelScore item = items.get(position);

            TextView channelText = holder.itemView.findViewById(R.id.assessment_list_item_channel);
            // Concatenating with "" turns the int into text. TextView.setText(int) would treat the
            // number as a string resource id instead.
            channelText.setText("" + item.channel);
            ((AssessmentStarsFrameLayout) holder.itemView.findViewById(R.id.assessment_list_item_assess_stars)).setStar(item.rating);
        }

        public void setItems(List<ChannelScore> items) {
            this.items = items;
            // Redraws every row, because the whole list was swapped.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }
    }

    private RecyclerView channelList;
    private TextView text2g;
    private TextView text5g;
    private TextView currentChannelText;
    private TextView connectedText;
    private AssessmentStarsFrameLayout connectedRate;
    private TextView recommendText;

    private ChannelAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_assessment;
    }

    @Override
    protected int getTitleRes() {
        return R.string.channel_assess;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelList = findViewById(R.id.activity_assessment_list);
        text2g = findViewById(R.id.activity_assessment_2g);
        text5g = findViewById(R.id.activity_assessment_5g);
        currentChannelText = findViewById(R.id.activity_assessment_current_channel);
        connectedRate = findViewById(R.id.activity_assessment_connected_rate);
        recommendText = findViewById(R.id.activity_assessment_recommend_channel);
        connectedText = findViewById(R.id.activity_assessment_connected);
        // toolbar comes from the base class. Its menu clicks are routed to onMenuItemClick.
        toolbar.setOnMenuItemClickListener(this);

        text2g.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text2g.setBackgroundResource(R.drawable.text_2g_bg_choose);
                text5g.setBackgroundResource(R.drawable.text_5g_bg);

                showRange(ChannelInfo.Ranges.Channel_2G);
            }
        });

        text5g.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text2g.setBackgroundResource(R.drawable.text_2g_bg);
                text5g.setBackgroundResource(R.drawable.text_5g_bg_choose);

                showRange(ChannelInfo.Ranges.Channel_5G);
            }
        });

        // Must run after the tab listeners are set, because setupChannelData may call
        // text5g.performClick.
        setupChannelData();
    }

    public void onInfoClick(View v) {
        ActivityNavigator.openWifiInfo(this);
    }

    /**
     * Fills the header and the list. The connection text reads "name(detail)" and only appears
     * when an SSID is known. The recommendation uses the band of the current channel.
     */
    private void setupChannelData() {
        String connectedDetail = ConnectionUtils.getIpAddress(getApplicationContext());
        String connectedName = ConnectionUtils.getSsid(getApplicationContext());
        if (!TextUtils.isEmpty(connectedName)) {
            connectedText.setText(connectedName + "(" + connectedDetail + ")");
        }

        // The adapter has to exist before showRange, which silently does nothing while adapter is
        // null.
        adapter = new ChannelAdapter();
        channelList.setAdapter(adapter);
        channelList.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));

        // The 2.4 GHz list is shown by default; the check at the end switches to 5 GHz when the
        // current channel is there.
        showRange(ChannelInfo.Ranges.Channel_2G);
        ChannelInfo channelInfo = WifiScanner.getInstance(this).getCurrentChannelInfo();
        if (channelInfo != null) {
            currentChannelText.setText(channelInfo.channel + "");
        }
        connectedRate.setStar(WifiScanner.getInstance(this).getRating(WifiScanner.getInstance(this).getCurrentChannelInfo().channel));
        String recommendStr = "";
        List<ChannelScore> list = null;
        // The recommendation is built from the band the current channel belongs to, whichever tab
        // is visible.
        if (ChannelInfo.Ranges.Channel_2G.equals(WifiScanner.getInstance(this).getCurrentChannelInfo().range)) {
            list = buildChannelList(ChannelInfo.Ranges.Channel_2G);
        } else {
            list = buildChannelList(ChannelInfo.Ranges.Channel_5G);
        }
        if (list != null) {
            int count = 0;
            for (ChannelScore p : list) {
                // Only channels with the top rating of 10 are kept, at most 11 of them, in
                // registry order. For example, if only channels 1, 6 and 11 are rated 10, the text
                // becomes "1,6,11," before the trim below.
                if (p.rating == 10 && count < 11) {
                    recommendStr += (p.channel + ",");
                    count++;
                }
            }
        }
        // Drops the trailing comma left by the loop. An empty string is left unchanged.
        if (recommendStr.endsWith(",")) {
            recommendStr = recommendStr.substring(0, recommendStr.length() - 1);
        }
        recommendText.setText(recommendStr);

        // performClick runs the 5 GHz listener, which swaps the tab backgrounds and loads the 5
        // GHz list, replacing the default 2.4 GHz one.
        if (ChannelInfo.Ranges.Channel_5G.equals(WifiScanner.getInstance(this).getCurrentChannelInfo().range)) {
            text5g.performClick();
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
                IntentUtils.openApp(this, "com.phonecleaner.memorycleaner.fastcharging");
                return true;
            default:
                return false;
        }
    }

    /**
     * Rebuilds the rows for one band and hands them to the adapter. This is called both by the tab
     * clicks and during setup.
     */
    private void showRange(ChannelInfo.Ranges range) {
        List<ChannelScore> items = buildChannelList(range);

        if (adapter != null) {
            adapter.setItems(items);
        }
    }

    /**
     * Builds one row per channel that ChannelRegistry lists for the band, in the registry's order,
     * each with its current rating from WifiScanner.
     */
    private List<ChannelScore> buildChannelList(ChannelInfo.Ranges range) {
        List<Integer> rangeChannel = null;
        if (ChannelInfo.Ranges.Channel_2G.equals(range)) {
            rangeChannel = ChannelRegistry.get2GhzChannels();
        } else if (ChannelInfo.Ranges.Channel_5G.equals(range)) {
            rangeChannel = ChannelRegistry.get5GhzChannels();
        }
        List<ChannelScore> items = new ArrayList<>();
        for (int i = 0; i < rangeChannel.size(); i++) {
            ChannelScore item = new ChannelScore();
            item.channel = rangeChannel.get(i);
            item.rating = WifiScanner.getInstance(this).getRating(rangeChannel.get(i));
            items.add(item);
        }
        return items;
    }
}
