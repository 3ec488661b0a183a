/*
 * Uses the horizontal bar style with the default maximum of 100, so setPercent passes the share
 * straight through; ProgressBar clamps values outside 0 to 100.
 */
package com.zennora.analyzer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal bar filled to a share of 100.
 */
public class ProgressView extends ProgressBar {

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void setPercent(int percent) {
        setProgress(percent);
    }
}
