/*
 * Stand-in for the ad SDK's loader (ad services are not rebuilt): it loads nothing and every ad
 * slot fails, as with no ad network.
 */
package com.zennora.analyzer.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.zennora.adsdk.listener.AdListener;

public class AdLoader {
    /**
     * Created when the class loads, so getInstance always hands out this one object without
     * locking.
     */
    private static final AdLoader instance = new AdLoader();

    public static AdLoader getInstance() {
        return instance;
    }

    public void init(Context context) {
    }

    public void loadAd(Activity activity, String placement, int adModel) {
    }

    /**
     * Reports failure through the listener before it returns, so the caller's failure path runs at
     * once; a null listener throws NullPointerException.
     */
    public void showAd(FrameLayout container, AdListener listener) {
        listener.onAdFailed();
    }
}
