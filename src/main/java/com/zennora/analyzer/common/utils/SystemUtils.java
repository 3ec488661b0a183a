/*
 * Reports the running device's Android API level and declares install-location choices.
 */
package com.zennora.analyzer.common.utils;

import android.os.Build;

public class SystemUtils {

    public enum InstallOption {
        AUTO,
        EXTERNAL,
        INTERNAL,
        ERROR
    }

    private static String cachedValue;
    private static int cachedCount = 0;

    /**
     * Returns the device's platform API level at runtime, such as 26 on Android 8.0.
     */
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
}
