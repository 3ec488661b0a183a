/*
 * A splash screen that starts loading ads and closes itself after a short countdown driven by a
 * Timer. The timer's ticks are moved onto the UI thread, where they decrement the countdown.
 * closeLauncher cancels the timer and finishes the activity, and onDestroy cancels the timer as
 * well.
 */
package com.zennora.analyzer.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.zennora.analyzer.utils.AdManager;
import com.zennora.analyzer.view.activity.base.BaseActivity;
import com.wifianalyzer.networktools.networkanalyzer.R;

import java.util.Timer;
import java.util.TimerTask;

public class LauncherActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The number of timer ticks left before the launcher closes.
     */
    private int countdown = 3;
    private Timer timer;
    /**
     * When set, the next tick restarts the countdown instead of closing.
     */
    private boolean skipRequested = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        startTimer();
        AdManager.getInstance().loadAds();
    }

    private void startTimer() {
        timer = new Timer();
        // The first tick comes after 200 ms, then one every 700 ms. With countdown at 3, the ticks
        // take it to 2, 1 and 0, so the launcher closes on the third tick, at about 1.6 s.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so the countdown and finish are
                // handled on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        countdown--;
                        if (skipRequested) {
                            skipRequested = false;
                            // Reset to 4, so four more ticks (4→3→2→1→0) pass before closing.
                            countdown = 4;
                        } else if (countdown < 1) {
                            closeLauncher();
                        }
                    }
                });
            }
        }, 200, 700);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops any further ticks from calling finish after the activity is
        // gone.
        cancelTimer();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Cancels the timer first so that no later tick tries to close the launcher again.
     */
    private void closeLauncher() {
        cancelTimer();
        finish();
    }

    @Override
    public void onClick(View view) {
        closeLauncher();
    }
}
