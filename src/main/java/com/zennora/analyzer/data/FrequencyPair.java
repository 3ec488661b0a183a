/*
 * Holds two edges without checking their order; if first is above second, contains is always
 * false.
 */
package com.zennora.analyzer.data;

/**
 * A frequency span in MHz: first is its lower edge and second its upper edge.
 */
public class FrequencyPair<F, S> {
    public F first;
    public S second;

    public FrequencyPair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    /**
     * True when the frequency lies within the span, both edges included.
     */
    public boolean contains(int frequency) {
        // Both edges are cast to Number, so a pair of non-numeric types throws ClassCastException
        // here.
        return ((Number) first).intValue() <= frequency && frequency <= ((Number) second).intValue();
    }
}
