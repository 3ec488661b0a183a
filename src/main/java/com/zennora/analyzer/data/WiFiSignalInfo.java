/*
 * A plain Serializable record that WifiScanner fills and screens pass as an intent extra;
 * ChannelInfo is Serializable too, so it travels along.
 */
package com.zennora.analyzer.data;

import java.io.Serializable;

/**
 * One scanned network; isMine marks the network the device is connected to.
 */
public class WiFiSignalInfo implements Serializable {
    public String SSID;
    public String BSSID;
    public String security;
    public int level;
    public int frequency;
    public ChannelInfo channelInfo;
    public boolean isMine;
}
