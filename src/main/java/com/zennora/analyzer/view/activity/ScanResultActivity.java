/*
 * Fills every view once in onCreateContent from the live connection and the scanner's stored list.
 * It adds no listener, so later scans don't change it. If no scan has finished yet, the list is
 * empty and no rows appear.
 */
package com.zennora.analyzer.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.zennora.analyzer.binding.ActivityScanResultBinding;
import com.zennora.analyzer.data.WiFiSignalInfo;
import com.zennora.analyzer.utils.wifi.ConnectionUtils;
import com.zennora.analyzer.utils.wifi.WifiScanner;
import com.zennora.analyzer.view.activity.base.BindingBaseActivity;
import com.wifianalyzer.networktools.networkanalyzer.R;

/**
 * The scan's result: the device model, the connected signal, the link speed and one row per
 * network found.
 */
public class ScanResultActivity extends BindingBaseActivity<ActivityScanResultBinding> {

    @Override
    protected Toolbar getToolbar() {
        // Valid here because the base class assigns binding before it asks for the toolbar.
        return binding.viewTitle.toolbar;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.scan_result);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_scan_result;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        WifiScanner wifiScanner = WifiScanner.getInstance(this);
        binding.tvModel.setText(Build.MODEL);
        // The level is the connection's RSSI in dBm.
        binding.tvSignal.setText(wifiScanner.getConnectedInfo().level + " dBm");
        binding.tvTrafficSpeed.setText(ConnectionUtils.getLinkSpeed(this) + "Mbps");
        for (WiFiSignalInfo info : wifiScanner.getScanResults()) {
            TextView row = new TextView(this);
            // One plain text row per network: the name, the BSSID in brackets, then the level in
            // dBm.
            row.setText(info.SSID + "[" + info.BSSID + "]  " + info.level + "dBm");
            binding.deviceDetailList.addView(row);
        }
    }

    @Override
    protected void initListeners() {

    }
}
