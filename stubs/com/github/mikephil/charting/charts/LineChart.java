/*
 * Stand-in for MPAndroidChart's LineChart (served from JitPack only): a plain View that keeps
 * the chart's place in the layout and draws nothing.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LineChart extends View {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
