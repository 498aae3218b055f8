package com.bribetix.scene.frame.patternphoto.activity;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

/**
 * An empty overlay that closes on a touch, on the broadcast "action.hide.dismissact" or after
 * FINISH_DELAY ms, whichever comes first.
 */
public class UpdateActivity extends Activity {

    static final long FINISH_DELAY = 3000L;

    private UpdateHideReceiver receiver;
    private final Handler handler = new Handler();
    private final Runnable finishRunnable = new UpdateFinishRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setOnTouchListener(new UpdateTouchListener(this));
        receiver = new UpdateHideReceiver(this);
        IntentFilter filter = new IntentFilter("action.hide.dismissact");
        // From API 33 a runtime receiver must say whether other apps may reach it; the hide
        // broadcast comes from this package only.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        handler.postDelayed(finishRunnable, FINISH_DELAY);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(finishRunnable);
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
