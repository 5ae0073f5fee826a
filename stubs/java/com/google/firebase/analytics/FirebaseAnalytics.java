// Stand-in for com.google.firebase:firebase-analytics, which Maven Central does not serve. It
// sends nothing: it keeps the user id and the events it is given, so they can be looked at.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    public String userId;
    public final List<String> eventNames = new ArrayList<>();
    public final List<Bundle> eventParams = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setUserId(String id) {
        userId = id;
    }

    public void logEvent(String name, Bundle params) {
        eventNames.add(name);
        eventParams.add(params);
    }
}
