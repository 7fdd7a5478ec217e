package com.google.analytics.tracking.android;

/**
 * Stand-in for Google Analytics v2's tracker interface: only the call the app makes.
 */
public interface Tracker {
    void sendEvent(String category, String action, String label, Long value);
}
