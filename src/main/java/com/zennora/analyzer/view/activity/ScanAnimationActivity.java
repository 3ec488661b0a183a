/*
 * Spins the radar image and registers a listener on the shared scanner, which also starts
 * scanning. The first scan result opens the result page and closes this screen. Results arrive
 * every five seconds, and resultShown keeps a later one from opening a second page before
 * onDestroy removes the listener.
 */
package com.zennora.analyzer.view.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.zennora.analyzer.binding.ActivityScanAnimationBinding;
import com.zennora.analyzer.data.WiFiSignalInfo;
import com.zennora.analyzer.utils.wifi.WifiScanner;
import com.zennora.analyzer.view.activity.base.BaseActivity;
import com.wifianalyzer.networktools.networkanalyzer.R;

import java.util.List;

/**
 * Turns the radar while a Wi-Fi scan runs, then opens the result page once.
 */
public class ScanAnimationActivity extends BaseActivity {
    private ActivityScanAnimationBinding binding;
    private boolean resultShown;
    private WifiScanner.ScanListener scanListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_scan_animation);
        binding.tvScanContent.setText(R.string.scanning);
        // Pivots on the view's own centre; one linear turn per second, repeated without end, gives
        // a steady speed.
        RotateAnimation rotation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(1000);
        rotation.setRepeatCount(Animation.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
        binding.widgetLeidabo.startAnimation(rotation);

        WifiScanner.getInstance(this).addListener(scanListener = new WifiScanner.ScanListener() {
            @Override
            public void onScanResult(List<WiFiSignalInfo> result, boolean connected) {
                if (!resultShown) {
                    resultShown = true;
                    startActivity(new Intent(ScanAnimationActivity.this, ScanResultActivity.class));
                    // Finishing keeps back navigation from the result page from returning to this
                    // screen.
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen's listener so the singleton stops holding it; the scan cycle itself
        // keeps running.
        WifiScanner.getInstance(this).removeListener(scanListener);
    }
}
