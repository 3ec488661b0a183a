/*
 * Shows a string resource as a toast through the application instance, so no activity is needed;
 * warnings stay on screen longer.
 */
package com.zennora.analyzer.utils;

import android.widget.Toast;

import com.zennora.analyzer.AnalyzerApplication;

public class ToastUtils {

    public static void showToast(int resId) {
        Toast.makeText(AnalyzerApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showWarning(int resId) {
        Toast.makeText(AnalyzerApplication.getInstance(), resId, Toast.LENGTH_LONG).show();
    }
}
