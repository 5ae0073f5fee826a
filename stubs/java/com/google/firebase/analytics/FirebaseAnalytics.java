// Stand-in for com.google.firebase:firebase-analytics, which Maven Central does not serve. It
// sends and keeps nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {

    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    public void setUserId(String id) {
    }

    public void logEvent(String name, Bundle params) {
    }
}
