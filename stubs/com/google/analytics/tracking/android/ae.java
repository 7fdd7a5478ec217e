package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics v2's hit builder: merges the tracker's fields with a hit's own.
 */
class ae {
    static Map a(Map trackerFields, Map hitFields) {
        Map hit = new HashMap(trackerFields);
        hit.putAll(hitFields);
        return hit;
    }
}
