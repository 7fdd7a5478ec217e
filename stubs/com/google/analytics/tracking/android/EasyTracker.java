package com.google.analytics.tracking.android;

import android.app.Activity;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Analytics v2's EasyTracker (an analytics service, not rebuilt here): each
 * screen start is an app view and each event a hit, built through w and kept in the tracker's hit
 * store, where a test reads them; nothing is sent anywhere.
 */
public class EasyTracker {

    private static EasyTracker instance = new EasyTracker();
    private static v tracker = new v();
    private int startedActivities;

    public static EasyTracker getInstance() {
        return instance;
    }

    public static Tracker getTracker() {
        return tracker;
    }

    /**
     * The real EasyTracker sends this app view only when automatic activity tracking is on in its
     * configuration; this stub always sends one.
     */
    public void activityStart(Activity activity) {
        tracker.k = activity.getApplicationContext();
        startedActivities++;
        tracker.sendView(activity.getClass().getCanonicalName());
    }

    /** When the last started screen stops, the kept hits are dispatched. */
    public void activityStop(Activity activity) {
        startedActivities--;
        if (startedActivities == 0) {
            new x(tracker).run();
        }
    }

    /** For tests: every hit kept so far, oldest first. */
    public static List<Map<String, String>> getHits() {
        return tracker.j.getHits();
    }

    /** For tests: how many of the kept hits a dispatch has handed on. */
    public static int getDispatchedHitCount() {
        return tracker.j.getDispatchedCount();
    }

    /** For tests: a fresh tracker with no hits and no started screens. */
    public static void reset() {
        instance = new EasyTracker();
        tracker = new v();
    }
}
