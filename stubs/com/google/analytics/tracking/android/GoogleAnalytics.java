package com.google.analytics.tracking.android;

/**
 * Stand-in for Google Analytics v2's GoogleAnalytics: only the opt-out callback type that z takes.
 */
public class GoogleAnalytics {
    public interface AppOptOutCallback {
        void reportAppOptOut(boolean optOut);
    }
}
