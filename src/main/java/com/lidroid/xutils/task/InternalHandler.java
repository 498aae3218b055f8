package com.lidroid.xutils.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class InternalHandler extends Handler {

    InternalHandler() {
        // Bound to the main looper, so every callback it dispatches runs on the UI thread.
        super(Looper.getMainLooper());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        AsyncTaskResult result = (AsyncTaskResult) msg.obj;
        switch (msg.what) {
            // What 1 carries the single result in mData[0], and what 2 carries the whole progress
            // array.
            case 1:
                result.mTask.finish(result.mData[0]);
                break;
            case 2:
                result.mTask.onProgressUpdate(result.mData);
                break;
        }
    }

}
