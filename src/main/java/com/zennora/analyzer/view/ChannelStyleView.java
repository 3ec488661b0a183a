/*
 * Swaps the two tabs' backgrounds to mark the chosen band. The show methods look the children up
 * by id, so they work only once the layout's children exist, and they do not change fiveGhzShown.
 */
package com.zennora.analyzer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.wifianalyzer.networktools.networkanalyzer.R;

/**
 * The band toggle: its layout holds the tabs tv_2g and tv_5g, and the chosen one is marked.
 */
public class ChannelStyleView extends LinearLayout {
    public boolean fiveGhzShown;

    public ChannelStyleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show2GhzStyle() {
        findViewById(R.id.tv_2g).setBackgroundResource(R.drawable.text_2g_bg_choose);
        findViewById(R.id.tv_5g).setBackgroundResource(R.drawable.text_5g_bg);
    }

    public void show5GhzStyle() {
        findViewById(R.id.tv_2g).setBackgroundResource(R.drawable.text_2g_bg);
        findViewById(R.id.tv_5g).setBackgroundResource(R.drawable.text_5g_bg_choose);
    }
}
