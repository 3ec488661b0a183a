/*
 * Converts between channel numbers and centre frequencies in MHz and builds each band's channel
 * list; both conversions return 0 for anything outside the known ranges.
 */
package com.zennora.analyzer.utils.wifi;

import com.zennora.analyzer.data.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel numbers of the 2.4 GHz and 5 GHz bands and their centre frequencies in MHz.
 */
public class ChannelRegistry {

    public static int frequencyToChannel(int frequency) {
        if (frequency >= 2412 && frequency <= 2472) {
            // 2437 gives (2437 - 2407) / 5 = 6; integer division drops an offset off the 5 MHz
            // grid, so 2439 also gives 6.
            return (frequency - 2407) / 5;
        } else if (frequency == 2484) {
            return 14;
        } else if (frequency > 5000 && frequency < 5900) {
            // 5180 gives (5180 - 5000) / 5 = 36.
            return (frequency - 5000) / 5;
        }
        return 0;
    }

    public static int channelToFrequency(int channel) {
        if (channel >= 1 && channel <= 13) {
            // The inverse: channel 6 gives 2437, and in the branch below channel 36 gives 5180.
            return 2407 + channel * 5;
        } else if (channel == 14) {
            return 2484;
        } else if (channel > 14 && channel < 180) {
            return 5000 + channel * 5;
        }
        return 0;
    }

    public static List<Integer> get2GhzChannels() {
        return channels(1, 14, 1);
    }

    public static List<Integer> get5GhzChannels() {
        // Three blocks in steps of 4: 36 to 64, 100 to 144 and 149 to 165, 25 channels in all.
        List<Integer> channels = channels(36, 64, 4);
        channels.addAll(channels(100, 144, 4));
        channels.addAll(channels(149, 165, 4));
        return channels;
    }

    private static List<Integer> channels(int first, int last, int step) {
        List<Integer> channels = new ArrayList<>();
        // Both ends are included, so 1 to 14 gives 14 channels.
        for (int channel = first; channel <= last; channel += step) {
            channels.add(channel);
        }
        return channels;
    }

    /**
     * Never null: an unknown frequency gives channel 0 and no range.
     */
    public static ChannelInfo getChannelInfo(int frequency) {
        int channel = frequencyToChannel(frequency);
        ChannelInfo.Ranges range = null;
        // Channel 0 matches neither test and keeps a null range.
        if (channel >= 1 && channel <= 14) {
            range = ChannelInfo.Ranges.Channel_2G;
        } else if (channel > 14) {
            range = ChannelInfo.Ranges.Channel_5G;
        }
        return new ChannelInfo(channel, range);
    }
}
