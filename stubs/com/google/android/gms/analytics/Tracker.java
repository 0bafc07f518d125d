// Stand-in for Google Analytics' Tracker (not served here): sends nothing, keeps each hit in `sent`.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tracker {
    public final List<Map<String, String>> sent = new ArrayList<>();

    public void send(Map<String, String> params) {
        sent.add(params);
    }
}
