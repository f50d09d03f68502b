// Stand-in for the analytics library's Tracker (outside code, not served here): it records the
// screen name and the hits it is given and sends nothing.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tracker {
    private String screenName;
    private final List<Map<String, String>> hits = new ArrayList<>();

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        // Records only; the library dispatches hits.
        Map<String, String> recorded = new java.util.HashMap<>(hit);
        recorded.put("screen", screenName);
        hits.add(recorded);
    }
}
