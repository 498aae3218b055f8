/*
 * Keeps one EventTracker, created lazily, that holds the application context. track and the
 * lifecycle methods only write formatted debug lines to the log. sendFeedback builds a mail intent
 * and starts it.
 */
package com.bribetix.scene.frame.patternphoto.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.support.AppUtils;

/**
 * The app's analytics wrapper: screen sessions and events (category, action, label, value). No
 * analytics service is reachable, so they go to the log.
 */
public class EventTracker {
    private static final String TAG = "EventTracker";
    /**
     * Created once, inside the synchronized getInstance.
     */
    private static EventTracker instance;

    private final Context context;

    private EventTracker(Context context) {
        this.context = context;
    }

    public static synchronized EventTracker getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context rather than the caller's context, because the single
            // instance outlives any one screen.
            instance = new EventTracker(context.getApplicationContext());
        }
        return instance;
    }

    public static void track(Context context, String event) {
        // Only the category is filled in, so an event "open" is logged as "open/null/null/null".
        getInstance(context).logEvent(event, null, null, null);
    }

    public void onResume(Activity activity) {
        Log.d(TAG, "resume " + activity.getClass().getSimpleName());
    }

    public void onPause(Activity activity) {
        Log.d(TAG, "pause " + activity.getClass().getSimpleName());
    }

    public void logEvent(String category, String action, String label, Long value) {
        // Concatenation turns each null part into "null"; a value of 5 prints as "5".
        Log.d(TAG, category + "/" + action + "/" + label + "/" + value);
    }

    /**
     * Opens a Gmail message to the feedback address with the app version and device filled in.
     */
    public void sendFeedback(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        // setPackage restricts the send to the Gmail app, so no chooser is shown, and
        // startActivity throws ActivityNotFoundException when Gmail is not installed.
        intent.setPackage("com.google.android.gm");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });
        intent.putExtra(Intent.EXTRA_SUBJECT,
                activity.getString(R.string.feedback_subject, AppUtils.getVersionName(activity)));
        intent.putExtra(Intent.EXTRA_TEXT,
                activity.getString(R.string.feedback_message, Build.MODEL, Build.VERSION.RELEASE));
        activity.startActivity(intent);
    }
}
