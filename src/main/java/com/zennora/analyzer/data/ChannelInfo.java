/*
 * Pairs a channel number with its band; the edges of the span come from ChannelRegistry's centre
 * frequency.
 */
package com.zennora.analyzer.data;

import com.zennora.analyzer.utils.wifi.ChannelRegistry;

import java.io.Serializable;

/**
 * A Wi-Fi channel and its band; its span is 20 MHz around the centre frequency.
 */
public class ChannelInfo implements Serializable {
    public enum Ranges {
        Channel_2G,
        Channel_5G
    }

    public int channel;
    public Ranges range;

    public ChannelInfo(int channel, Ranges range) {
        this.channel = channel;
        this.range = range;
    }

    public int getFrequencyStart() {
        // Channel 6 has its centre at 2437, so its span runs from 2427 to 2447; channel 0 maps to
        // frequency 0 and gives -10 to 10.
        return ChannelRegistry.channelToFrequency(channel) - 10;
    }

    public int getFrequencyEnd() {
        return ChannelRegistry.channelToFrequency(channel) + 10;
    }
}
