/*
 * Robolectric tests of the hand-off from SplashActivity to MainActivity and of what the main
 * screen does when it starts and on its simple taps. runSplash drains the bitmap loader's looper,
 * then advances the main looper by a second, after which the splash has written its dot images,
 * started the main screen and finished. Main-screen tests build MainActivity straight away and
 * check started services and activities, view visibility and preferences. packageInfo is shared
 * with MainDialogsTest for installing fake packages.
 */
package com.bribetix.scene.frame.patternphoto.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.data.PreferenceStore;
import com.bribetix.scene.frame.patternphoto.service.LockScreenService;
import com.bribetix.scene.frame.patternphoto.support.Constants;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.wallpaper.WallpaperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static SplashActivity runSplash(Intent intent) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(LockerApplication.bitmapLoaderHandler.getLooper()).idle();
        // One second of main-looper time is enough for the splash to start MainActivity and
        // finish, as the tests below expect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return splash;
    }

    @Test
    public void splashWritesTheDotImagesThenOpensTheMainScreen() {
        SplashActivity splash = runSplash(new Intent());
        LockerApplication app = LockerApplication.getInstance();
        assertTrue(new File(ImageStore.getNormalDotPath(app)).isFile());
        assertTrue(new File(ImageStore.getPressedDotPath(app)).isFile());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Without the extra on the splash intent, the forwarded value is 0.
        assertEquals(0, next.getIntExtra(Constants.EXTRA_NOTIFICATION_GRID, -1));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashHandsTheNotificationActionToTheMainScreen() {
        // The value 3 is passed through unchanged; it is the value the status-bar shortcut for the
        // style tile carries.
        SplashActivity splash = runSplash(new Intent().putExtra(Constants.EXTRA_NOTIFICATION_GRID, 3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(3, next.getIntExtra(Constants.EXTRA_NOTIFICATION_GRID, 0));

        // Built from the forwarded intent, the main screen opens LockStyleActivity within 100 ms.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(LockStyleActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainScreenStartsTheLockServiceAndShowsItsTiles() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The lock service is the first service the main screen starts.
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(LockScreenService.class.getName(), service.getComponent().getClassName());
        // No password is saved yet, so the password row is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.password_layout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.select_image).getVisibility());
        // Facebook is always a share target.
        assertEquals(1, ((android.widget.GridView) main.findViewById(R.id.default_grid)).getAdapter().getCount());
        // The main screen writes FIRST_INSTALL false on its first start.
        assertFalse(new PreferenceStore(main).getBoolean("FIRST_INSTALL", true));

        new PreferenceStore(main).put("UNLOCK_PASSWORD_STYLE_PAST", 1);
        // The password row is checked again on resume, so a password style saved while paused
        // shows it.
        controller.pause().resume();
        assertEquals(View.VISIBLE, main.findViewById(R.id.password_layout).getVisibility());
    }

    @Test
    public void imageAndStyleTilesOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.select_image).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(WallpaperActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.select_style).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(LockStyleActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backLeavesTheMainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The back key sent through onKeyDown finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void keepAlivePromptShowsOnceAndOnlyWithACleanerInstalled() {
        PreferenceStore prefs = new PreferenceStore(LockerApplication.getInstance());
        // No cleaner package is installed, so no prompt.
        assertFalse(ImageStore.shouldShowPrompt(prefs));
        shadowOf(LockerApplication.getInstance().getPackageManager())
                .installPackage(packageInfo("com.qihoo.security"));
        assertTrue(ImageStore.shouldShowPrompt(prefs));
        // True once after the install, then false: the call itself records that the prompt was
        // shown.
        assertFalse(ImageStore.shouldShowPrompt(prefs));
    }

    /**
     * A minimal PackageInfo whose applicationInfo carries the same package name, enough for
     * installPackage.
     */
    static android.content.pm.PackageInfo packageInfo(String name) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = name;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = name;
        return info;
    }

    @Test
    public void firstInstallPromptOpensTheCompanionStorePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first-install prompt is posted 500 ms after start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The positive button opens the store page of the companion package.
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.ztapps.bribetix", store.getDataString());
    }

    @Test
    public void titleBarSitsBelowTheTintedStatusBar() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] at = new int[2];
        main.findViewById(R.id.titlebar).getLocationOnScreen(at);
        // The platform's status_bar_height dimension; the title bar's top must be at or below it,
        // and the height must be positive.
        int status = main.getResources().getDimensionPixelSize(
                main.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        assertTrue(status > 0 && at[1] >= status);
    }
}
