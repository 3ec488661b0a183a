/*
 * Stand-in for the app's ad manager (ad services are not rebuilt): there are no ads to show or
 * preload.
 */
package com.zennora.analyzer.utils;

public class AdManager {
    /**
     * Created when the class loads; both lifecycle hooks are empty, so calling them in any order
     * has no effect.
     */
    private static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    public void onAppForeground() {
    }

    public void loadAds() {
    }
}
