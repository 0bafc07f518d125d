// Stand-in for Google Analytics' HitBuilders (not served here): builds an event hit as a plain map.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    public static class EventBuilder {
        private final Map<String, String> map = new HashMap<>();

        public EventBuilder setCategory(String category) {
            // Plain key names are used here, unlike the library's builder, which uses its own
            // parameter keys.
            map.put("category", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            map.put("action", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            map.put("label", label);
            return this;
        }

        public EventBuilder setValue(long value) {
            map.put("value", Long.toString(value));
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(map);
        }
    }
}
