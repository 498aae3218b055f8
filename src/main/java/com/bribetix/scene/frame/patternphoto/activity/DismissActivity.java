/*
 * Runs a title-less activity that shows over the lock screen and asks the system to dismiss the
 * keyguard, optionally full screen. start() launches it and sendHideBroadcast() sends one of the
 * two actions its DismissReceiver listens for from onCreate to onDestroy; touches on the window go
 * to DismissTouchListener. broadcastDismiss, broadcastUnlock and launchPasswordScreen are
 * package-private, and the last opens the password screen for the unlock style read at creation.
 */
package com.bribetix.scene.frame.patternphoto.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.d.a.a_2;
import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.analytics.EventTracker;
import com.bribetix.scene.frame.patternphoto.data.PreferenceStore;
import com.bribetix.scene.frame.patternphoto.support.Constants;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.support.LocalPreferences;
import com.bribetix.scene.frame.patternphoto.widget.MiuiUtils;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockGPicturePasswordActivity;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockNumberPasswordActivity;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockPPicturePasswordActivity;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockPatternPasswordActivity;

@SuppressLint({"InlinedApi", "NewApi"})
public class DismissActivity extends Activity{

    private static final String TAG = DismissActivity.class.getCanonicalName();
    // Registered in onCreate and unregistered in onDestroy; the null check there covers a create
    // that ended before registration.
    private DismissReceiver receiver = null;
    // Captured in onResume and reused by onPause, so both calls pair up for the same lock state.
    private boolean locked = false;
    private int unlockStyle;
    private PreferenceStore prefs;
    private EventTracker analytics;
    Handler handler = new Handler();

    public static void start(Context context, boolean addFlag) {
        try {
            // The activity is launched only when MiuiUtils.isNotRestricted returns false; any
            // exception from the check or from startActivity is swallowed.
            if (!MiuiUtils.isNotRestricted(context)) {
                Intent intent = new Intent(context, DismissActivity.class);
                // NEW_TASK is required when context is not an Activity, for example the
                // application or a service.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (addFlag) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                context.startActivity(intent);
            }
        } catch (Exception e) {

        }
    }

    public static void sendHideBroadcast(Context context) {
        Intent intent = new Intent("action.hide.dismissact");
        // Setting the package keeps the broadcast within this app, matching the non-exported
        // receiver registered on API 33 and above.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        analytics = EventTracker.getInstance(this.getApplicationContext());
        prefs = new PreferenceStore(LockerApplication.getInstance());
        // Read once per creation; a later UNLOCK_STYLE change is not seen by launchPasswordScreen
        // until the activity is recreated.
        unlockStyle = prefs.getInt("UNLOCK_STYLE", 0);
        Window window = getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        // SHOW_WHEN_LOCKED lets the window appear over the keyguard, and DISMISS_KEYGUARD asks the
        // system to dismiss a non-secure one.
        attr.flags |= WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
        // Flags are added by API level: 18 and up adds no-limits layout and dimming behind, 19 and
        // up also makes the status and navigation bars translucent.
        if (Build.VERSION.SDK_INT >= 18) {
            attr.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            if (Build.VERSION.SDK_INT >= 19) {
                attr.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            }
        }
        window.setAttributes(attr);
        // With HIDE_STATUS_BAR true, FULLSCREEN hides the status bar; the preference defaults to
        // false.
        boolean needHideStatusBar = new LocalPreferences(this).getBoolean("HIDE_STATUS_BAR", false);
        if(needHideStatusBar)
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.hide.dismissact");
        filter.addAction("ACTION_GOOGLE");
        receiver = new DismissReceiver(this);
        // From API 33 a receiver for non-system broadcasts must declare whether it is exported;
        // NOT_EXPORTED limits it to this app's own broadcasts.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        window.getDecorView().setOnTouchListener(new DismissTouchListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on every resume; when not locked, neither the a_2 call nor analytics runs
        // here or in the matching onPause.
        this.locked = ImageStore.isLocked(this);
        if (!locked) {
            return;
        }
        a_2.b(this);
        analytics.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!locked) {
            return;
        }
        a_2.a(this);
        analytics.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            this.unregisterReceiver(receiver);
        }
    }

    final void broadcastDismiss() {
        // Unlike sendHideBroadcast, no package is set, so the broadcast is implicit; EXTRA_PKGNAME
        // is always the empty string.
        Intent intt = new Intent(Constants.ACTION_UNLOCK_GRID);
        intt.putExtra("EXTRA_PKGNAME", "");
        this.sendBroadcast(intt);
    }

    final void broadcastUnlock() {
        // Sends the ACTION_PREVIEW_LOCKER_GRID action with no extras and no package.
        Intent intt = new Intent(Constants.ACTION_PREVIEW_LOCKER_GRID);
        this.sendBroadcast(intt);
    }

    // Styles 2, 3, 5 and 8 open the number screen, 11 the grid-picture screen, 1 the pattern screen
    // and 4 the picture screen.
    // Styles 6, 7 and 9 use their own preference: 1 means number, 2 means pattern, anything else
    // opens nothing. Any other style opens nothing. Each launch clears verify_password first.
    final void launchPasswordScreen() {
        if (unlockStyle == 3 || unlockStyle == 5 || unlockStyle == 8 || unlockStyle == 2 || unlockStyle == 11
                || (unlockStyle == 6 && prefs.getInt("UNLOCK_MYNAME", 0) == 1)
                || (unlockStyle == 7 && prefs.getInt("UNLOCK_MYLOVER", 0) == 1)
                || (unlockStyle == 9 && prefs.getInt("UNLOCK_PUZZLE", 0) == 1)) {
            Intent intent = new Intent(this, unlockStyle == 11 ? LockGPicturePasswordActivity.class : LockNumberPasswordActivity.class);
            intent.putExtra("PASSWORD_SET_TITLE", true);
            // Cleared before startActivity in every branch, so the stored flag is already false
            // when the new screen starts.
            prefs.putBoolean("verify_password", false);
            this.startActivity(intent);
        } else if (unlockStyle == 1 || (unlockStyle == 6 && prefs.getInt("UNLOCK_MYNAME", 0) == 2)
                || (unlockStyle == 7 && prefs.getInt("UNLOCK_MYLOVER", 0) == 2)
                || (unlockStyle == 9 && prefs.getInt("UNLOCK_PUZZLE", 0) == 2)) {
            Intent intent = new Intent(this, LockPatternPasswordActivity.class);
            intent.putExtra("PASSWORD_SET_TITLE", true);
            prefs.putBoolean("verify_password", false);
            this.startActivity(intent);
        } else {
            if (unlockStyle == 4) {
                Intent intent = new Intent(this, LockPPicturePasswordActivity.class);
                intent.putExtra("PASSWORD_SET_TITLE", true);
                prefs.putBoolean("verify_password", false);
                this.startActivity(intent);
            }
        }
    }


}
