package com.teltarix.babyCrossword.analytics;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

// The app's Application (named in the manifest); hands out the one analytics tracker.
public class babycrossword extends Application {
    private Tracker tracker;

    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = new Tracker();
        }
        return tracker;
    }
}
