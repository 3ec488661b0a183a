/*
 * Stand-in for the ad SDK (ad services are not rebuilt): what an ad slot reports back.
 */
package com.zennora.adsdk.listener;

public interface AdListener {

    void onAdLoaded();

    void onAdClicked();

    void onAdFailed();
}
