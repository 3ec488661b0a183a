/*
 * A single action with no arguments that a caller hands over to be run, as runWithAd does.
 */
package com.zennora.analyzer.callback;

public interface ActionCallback {
    void onAction();
}
