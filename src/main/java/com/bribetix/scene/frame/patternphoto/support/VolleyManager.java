package com.bribetix.scene.frame.patternphoto.support;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bribetix.scene.frame.patternphoto.LockerApplication;

/**
 * Holds the app's one Volley request queue, made on first use with the application context.
 */
public class VolleyManager {

    private static VolleyManager instance;

    private RequestQueue requestQueue;

    public static synchronized VolleyManager getInstance() {
        if (instance == null) {
            instance = new VolleyManager();
        }
        return instance;
    }

    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(LockerApplication.getInstance());
        }
        return requestQueue;
    }

    /**
     * Stops the queue; the next getRequestQueue() makes a new one.
     */
    public synchronized void release() {
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }
}
