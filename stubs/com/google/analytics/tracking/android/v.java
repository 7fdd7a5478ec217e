package com.google.analytics.tracking.android;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Google Analytics v2's tracker, with the members that w, x, y and z read: it builds
 * each hit through w and keeps it in the hit store j; nothing is sent anywhere.
 */
class v implements Tracker {
    /** The hit store. */
    final HitStore j = new HitStore();
    /** Fields set on the tracker itself; each hit's own fields win over them (ae.a). */
    final Map<String, String> f = new HashMap<String, String>();
    /** The client id that every hit carries. */
    final String h = UUID.randomUUID().toString();
    /** The app's context, from EasyTracker.activityStart. */
    Context k;
    /** Whether the app has opted out; y keeps it in step with the opt-out file. */
    boolean d;
    /** A campaign to credit the next hit with; w clears it once used. */
    String g;
    /** Whether the hits are to go out over a secure connection. */
    boolean e = true;

    @Override
    public void sendEvent(String category, String action, String label, Long value) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("hitType", "event");
        params.put("eventCategory", category);
        params.put("eventAction", action);
        params.put("eventLabel", label);
        params.put("eventValue", value == null ? null : value.toString());
        send(params);
    }

    void sendView(String screen) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("hitType", "appview");
        params.put("description", screen);
        send(params);
    }

    private void send(Map<String, String> params) {
        new w(this, params, System.currentTimeMillis()).run();
    }

    /** A hit without a type can't be sent, so it is dropped. */
    boolean d(Map params) {
        return params.get("hitType") == null;
    }

    void e(Map params) {
        if (k != null) {
            params.put("appId", k.getPackageName());
        }
    }

    void f(Map params) {
        params.put("language", Locale.getDefault().toString());
    }

    void c(Map params) {
        if (k != null) {
            DisplayMetrics metrics = k.getResources().getDisplayMetrics();
            params.put("screenResolution", metrics.widthPixels + "x" + metrics.heightPixels);
        }
    }

    /** The path of the hit: the screen it describes, if any. */
    static String access$2100(v tracker, Map params) {
        return (String)params.get("description");
    }
}
