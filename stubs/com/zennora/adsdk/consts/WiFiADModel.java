/*
 * Stand-in for the ad SDK (ad services are not rebuilt): the ad model that the app asks for.
 */
package com.zennora.adsdk.consts;

public class WiFiADModel {

    public static final int AD_MODEL_LIGHT_MIDDLE = 1;
}
