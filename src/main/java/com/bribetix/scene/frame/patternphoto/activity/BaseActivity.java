/*
 * Base screen for the app's activities. onCreate hides the window title, creates the shared
 * PreferenceStore and LockStyleSettings objects, and on API 19 and up makes the status bar
 * translucent and tints it with the title background. setContentView then looks up the titlebar in
 * the new layout, routes its back and action clicks to this activity, and shows the activity
 * title. Subclasses also get a shake animation, a titlebar text setter, and refreshUnlockState,
 * which restarts the shared keyguardDisabler under two conditions.
 */
package com.bribetix.scene.frame.patternphoto.activity;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.data.PreferenceStore;
import com.bribetix.scene.frame.patternphoto.support.DeviceInfo;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockStyleSettings;
import com.bribetix.scene.frame.patternphoto.widget.Titlebar;
import com.bribetix.scene.frame.patternphoto.widget.TitlebarClickListener;
import com.bribetix.scene.frame.patternphoto.widget.TitlebarHelper;

public abstract class BaseActivity extends android.support.v4.app.FragmentActivity implements TitlebarClickListener {
    public PreferenceStore prefs;
    protected LockStyleSettings lockStyle;
    private Titlebar titlebar;

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before super.onCreate and before any content is
        // added. Requesting it later makes Android throw an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);


        this.prefs = new PreferenceStore(LockerApplication.getInstance());
        this.lockStyle = LockStyleSettings.getInstance(getApplicationContext());
        // FLAG_TRANSLUCENT_STATUS only exists from API 19. The tint helper is made only in that
        // case, so older devices keep the plain status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatusBar(true);
            TitlebarHelper mHelper = new TitlebarHelper(this);
            mHelper.setTintEnabled(true);
            mHelper.setTintDrawable(getResources().getDrawable(R.drawable.title_bg));
        }
    }

    @Override // android.app.Activity
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Looks up the titlebar as soon as the layout is inflated. This wires its listener and
        // title before any setTitle or back click can reach it.
        getTitlebar();
    }

    @TargetApi(19)
    private void setTranslucentStatusBar(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets only the translucent-status bit and leaves the other window flags as they were.
            winParams.flags |= bits;
        } else {
            // Clears only that bit.
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Returns null when the current layout has no R.id.titlebar. Until one is found, each call
     * repeats the lookup; after that the cached view is returned.
     */
    protected Titlebar getTitlebar() {
        if (this.titlebar == null) {
            this.titlebar = (Titlebar) findViewById(R.id.titlebar);
            if (this.titlebar != null) {
                this.titlebar.setOnTitleBarClickListener(this);
                this.titlebar.setTitle(getTitle().toString());
            }
        }
        return this.titlebar;
    }

    public void shake(View view) {
        if (view != null) {
            ObjectAnimator oa = ObjectAnimator.ofFloat(view, "translationX",
                    new float[]{-50.0F, 0.0F, 40.0F, 0.0F, -30.0F, 0.0F, 20.0F, 0.0F, -10.0F, 0.0F});
            oa.setDuration(300L);
            oa.setInterpolator(new LinearInterpolator());
            oa.start();
        }
    }

    @Override // android.app.Activity
    public void setTitle(int titleId) {
        // super.setTitle is not called, so only the titlebar text changes and the Activity's own
        // title stays as it was.
        setTitleText(getString(titleId));
    }

    protected void setTitleText(String text) {
        // If no titlebar has been found yet, the text is dropped.
        if (this.titlebar != null) {
            this.titlebar.setTitle(text);
        }
    }

    @Override
    public void onTitlebarBack() {
        finish();
    }

    @Override
    public void onTitlebarAction() {
    }

    @Override // android.app.Activity
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override // android.app.Activity
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override // android.app.Activity
    public void finish() {
        super.finish();
    }

    /**
     * When a lock is active, the disabler is restarted (stop, then start) only if
     * DeviceInfo.isStale judges lastLockTime stale. With no active lock, it is restarted only if
     * it is already running.
     */
    public void refreshUnlockState() {
        if (LockerApplication.keyguardDisabler.getActiveLock() != null) {
            if (DeviceInfo.isStale(this.lockStyle.lastLockTime)) {
                LockerApplication.keyguardDisabler.stop();
                LockerApplication.keyguardDisabler.start();
            }
        } else if (LockerApplication.keyguardDisabler.isRunning()) {
            LockerApplication.keyguardDisabler.stop();
            LockerApplication.keyguardDisabler.start();
        }
    }
}
