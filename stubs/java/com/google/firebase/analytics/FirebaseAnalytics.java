/*
 * Stand-in for Firebase Analytics: the service needs a Firebase project, which this build has not.
 * Events and user properties are only written to the log; they go nowhere.
 */
package com.google.firebase.analytics;

import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static final class Event {
        public static final String SCREEN_VIEW = "screen_view";
        public static final String SEARCH = "search";
    }

    public static final class Param {
        public static final String SCREEN_NAME = "screen_name";
        public static final String SEARCH_TERM = "search_term";
    }

    public static FirebaseAnalytics getInstance() {
        return INSTANCE;
    }

    public void setUserProperty(String name, String value) {
        Log.d("Analytics", "user property " + name + " = " + value);
    }

    public void logEvent(String name, Bundle params) {
        Log.d("Analytics", "event " + name + " " + params);
    }
}
