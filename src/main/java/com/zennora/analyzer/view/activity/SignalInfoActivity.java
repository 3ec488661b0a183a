/*
 * Shows the details of one scanned access point that is passed in by intent: SSID, BSSID,
 * security, level in dBm, channel, and frequency in MHz. onCreate reads the extra and fills the
 * text views once; nothing refreshes them afterwards.
 */
package com.zennora.analyzer.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zennora.analyzer.data.WiFiSignalInfo;
import com.zennora.analyzer.view.activity.base.BaseBackActivity;
import com.wifianalyzer.networktools.networkanalyzer.R;

public class SignalInfoActivity extends BaseBackActivity {

    private WiFiSignalInfo signalInfo;
    private CardView adContainer;
    private FrameLayout adFrame;


    @Override
    protected int getLayout() {
        return R.layout.activity_singal_info;
    }

    @Override
    protected int getTitleRes() {
        return R.string.channel;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adContainer = findViewById(R.id.cv_ad_container);
        adFrame = findViewById(R.id.fl_ad_container);
        // getSerializableExtra returns null when nothing is stored under "signal_info", and the
        // cast needs the stored extra to be a WiFiSignalInfo.
        signalInfo = (WiFiSignalInfo) getIntent().getSerializableExtra("signal_info");
        showSignalInfo();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void showSignalInfo() {
        // Without an extra, every field keeps the text from the layout.
        if (signalInfo != null) {
            TextView ssidView = findViewById(R.id.tv_ssid);
            ssidView.setText(signalInfo.SSID);
            TextView macView = findViewById(R.id.tv_mac);
            macView.setText(signalInfo.BSSID);
            TextView securityView = findViewById(R.id.tv_security);
            securityView.setText(signalInfo.security);
            TextView signalStrengthView = findViewById(R.id.tv_signal_strength);
            signalStrengthView.setText(signalInfo.level + " dBm");
            TextView channelView = findViewById(R.id.tv_channel);
            // The channel goes through String.valueOf because setText with a bare int would treat
            // it as a string resource id.
            channelView.setText(String.valueOf(signalInfo.channelInfo.channel));
            TextView frequencyView = findViewById(R.id.tv_frequency);
            frequencyView.setText(signalInfo.frequency + " MHz");
        }
    }



}
