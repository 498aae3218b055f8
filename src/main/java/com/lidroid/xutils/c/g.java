package com.lidroid.xutils.c;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class g extends Handler {

    g() {
        // Bound to the main looper, so every callback it dispatches runs on the UI thread.
        super(Looper.getMainLooper());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        f result = (f) msg.obj;
        switch (msg.what) {
            // What 1 carries the single result in b[0], and what 2 carries the whole progress
            // array.
            case 1:
                result.a.e(result.b[0]);
                break;
            case 2:
                result.a.b(result.b);
                break;
        }
    }

}
