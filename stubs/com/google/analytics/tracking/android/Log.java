package com.google.analytics.tracking.android;

/**
 * Stand-in for Google Analytics v2's logger: writes to the Android log.
 */
class Log {
    static void w(String message) {
        android.util.Log.w("GAV2", message);
    }
}
