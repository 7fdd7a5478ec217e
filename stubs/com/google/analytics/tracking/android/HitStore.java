package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Analytics v2's hit store: keeps the hits in memory, where a test reads them.
 * A dispatch hands them on to nowhere: nothing leaves the device.
 */
class HitStore {
    private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
    private int dispatched;

    /** Keeps a hit with its time, path and whether it goes out securely. */
    void a(Map hit, long timeMillis, String path, boolean secure) {
        Map<String, String> kept = new HashMap<String, String>(hit);
        kept.put("hitTime", String.valueOf(timeMillis));
        kept.put("path", path);
        kept.put("secure", String.valueOf(secure));
        hits.add(kept);
    }

    /** Dispatch. */
    void a() {
        dispatched = hits.size();
    }

    /** Opt-out: the kept hits are dropped. */
    void b() {
        hits.clear();
        dispatched = 0;
    }

    List<Map<String, String>> getHits() {
        return hits;
    }

    int getDispatchedCount() {
        return dispatched;
    }
}
