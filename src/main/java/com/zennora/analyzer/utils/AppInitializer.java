/*
 * Creates the WifiScanner singleton at startup, and that registers its scan-results receiver on
 * the application context.
 */
package com.zennora.analyzer.utils;

import android.app.Application;

import com.zennora.analyzer.utils.wifi.WifiScanner;

public class AppInitializer {

    public static void init(Application application) {
        WifiScanner.getInstance(application);
    }
}
