// Replacement for the Firebase Analytics client: records each event and user property it is
// given as a Log line under the tag "FirebaseAnalytics", while collection is on.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private boolean collectionEnabled = true;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void b(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void a(String name, Bundle params) {
        if (!collectionEnabled) return;
        StringBuilder line = new StringBuilder("event ").append(name);
        if (params != null) {
            for (String key : new java.util.TreeSet<>(params.keySet())) {
                line.append(' ').append(key).append('=').append(params.get(key));
            }
        }
        Log.i(TAG, line.toString());
    }

    public void c(String name, String value) {
        if (collectionEnabled) Log.i(TAG, "user property " + name + "=" + value);
    }
}
