package com.bribetix.scene.frame.patternphoto.service;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.TestInput;
import com.bribetix.scene.frame.patternphoto.activity.DismissActivity;
import com.bribetix.scene.frame.patternphoto.activity.PersonSettingsFragment;
import com.bribetix.scene.frame.patternphoto.data.PreferenceStore;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockGPicturePasswordActivity;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockNumberPasswordActivity;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockPatternUtil;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockSlideStyleActivity;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockStyleSettings;
import com.bribetix.scene.frame.patternphoto.patternview.lockscreen.BaseLockScreenLayout;
import com.bribetix.scene.frame.patternphoto.patternview.lockscreen.LockScreen;
import com.bribetix.scene.frame.patternphoto.patternview.lockscreen.SlidingCellLayout;
import com.bribetix.scene.frame.patternphoto.patternview.lockscreen.SlidingMyLoverCellLayout;
import com.bribetix.scene.frame.patternphoto.patternview.lockscreen.SlidingMyNameCellLayout;
import com.bribetix.scene.frame.patternphoto.patternview.lockscreen.SlidingPuzzleCellLayout;
import com.bribetix.scene.frame.patternphoto.receiver.BatteryStatusObservable;
import com.bribetix.scene.frame.patternphoto.receiver.PackageChangeObservable;
import com.bribetix.scene.frame.patternphoto.receiver.PhoneStateObservable;
import com.bribetix.scene.frame.patternphoto.receiver.ScreenStateObservable;
import com.bribetix.scene.frame.patternphoto.support.Constants;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.support.LocalPreferences;
import com.bribetix.scene.frame.patternphoto.support.ToastUtil;
import com.bribetix.scene.frame.patternphoto.support.VolleyManager;
import com.bribetix.scene.frame.patternphoto.widget.HorizontalSlideUnlockView;
import com.bribetix.scene.frame.patternphoto.widget.LockGridPictureView;
import com.bribetix.scene.frame.patternphoto.widget.LockPatternPictureView;
import com.bribetix.scene.frame.patternphoto.widget.LockPluginCalendarView;
import com.bribetix.scene.frame.patternphoto.widget.PictureNumberView;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTypeface;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import wallpaperserver.WallpaperServer;

import static com.bribetix.scene.frame.patternphoto.TestInput.touch;
import static com.bribetix.scene.frame.patternphoto.TestInput.cells;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lock screen as the running service shows it: screen off, its pages, plugins and tools, and
 * what hides it and brings it back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class LockScreenTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private LockerApplication app;
    private PreferenceStore prefs;
    private ServiceController<LockScreenService> service;

    /** Each test starts like a new process: settings and observers are made again. */
    @Before
    public void startService() {
        ReflectionHelpers.setStaticField(LockStyleSettings.class, "instance", null);
        ReflectionHelpers.setStaticField(ScreenStateObservable.class, "instance", null);
        ReflectionHelpers.setStaticField(BatteryStatusObservable.class, "instance", null);
        ReflectionHelpers.setStaticField(PhoneStateObservable.class, "instance", null);
        ReflectionHelpers.setStaticField(PackageChangeObservable.class, "instance", null);
        // The key paths are kept statically for the process; each test has its own data folder.
        ReflectionHelpers.setStaticField(LockPatternUtil.class, "gestureKeyPath", null);
        app = LockerApplication.getInstance();
        prefs = new PreferenceStore(app);
        service = Robolectric.buildService(LockScreenService.class).create().startCommand(0, 1);
    }

    @After
    public void stopService() {
        service.destroy();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for what worker threads bring about, running the main looper. */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(20);
        }
        assertTrue("timed out: " + what, condition.getAsBoolean());
    }

    /** The lock window the window manager holds, or null. */
    private LockScreen lock() {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (view instanceof LockScreen) {
                return (LockScreen) view;
            }
        }
        return null;
    }

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        idle(50);
    }

    private LockScreen screenOff() {
        send(new Intent(Intent.ACTION_SCREEN_OFF));
        assertNotNull(lock());
        return lock();
    }

    private void installLauncherApp(ComponentName app, String action, String category) {
        shadowOf(this.app.getPackageManager()).addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(category);
        shadowOf(this.app.getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    private void setAppInFront(String packageName) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(packageName, 1,
                new String[]{packageName});
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
    }

    /** Lets a running page snap finish, frame by frame. */
    private static void settle(View workspace) {
        for (int i = 0; i < 60; i++) {
            idle(16);
            workspace.computeScroll();
        }
        idle(500);
    }

    private static void writeImage(String path, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(path);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /** Drags the workspace one page to the right and lets it snap. */
    private static void swipeRight(View workspace) {
        long down = SystemClock.uptimeMillis();
        float y = workspace.getHeight() * 0.7f;
        workspace.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, y, 0));
        for (int i = 1; i <= 5; i++) {
            workspace.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, 20 + 50 * i, y, 0));
        }
        workspace.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, 270, y, 0));
        settle(workspace);
    }

    /** Presses and releases the keys tagged with the given values, each wrong entry settling. */
    private static void press(View keypad, Object... keys) {
        TestInput.press(keypad, keys);
        idle(300);
    }

    /** Draws a pattern through the cells (row * 3 + column) of a pattern pad. */
    private static void draw(View pad, int... cells) {
        TestInput.draw(pad, cells);
        idle(300);
    }

    /** The lock of a style with a password (style 6, 7, 9 take passwordStyle: 1 number, 2 pattern). */
    private LockScreen lockWith(int style, int passwordStyle) {
        prefs.put("UNLOCK_STYLE", style);
        prefs.put("UNLOCK_PASSWORD_STYLE_PAST", passwordStyle);
        return screenOff();
    }

    private static int middleColor(ImageView view) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    // The started service shows the lock when the screen turns off, over a keyguard cover,
    // with the slide page of the slide style as applied; screen on starts its sweep.
    @Test
    public void screenOffShowsTheSlideStylesPageAndScreenOnStartsItsPlugins() {
        LockSlideStyleActivity style = Robolectric.buildActivity(LockSlideStyleActivity.class).setup().get();
        ((EditText) style.findViewById(R.id.slide_text)).setText("Swipe me");
        style.findViewById(R.id.button_apply).performClick();
        assertTrue(new LocalPreferences(app).getBoolean("SHUT_DOWN", false));

        LockScreen lock = screenOff();
        assertTrue(lock.isAttachedToWindow());
        assertEquals(DismissActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        SlidingCellLayout slide = (SlidingCellLayout) lock.getWorkspace().getSlidingCellLayout();
        HorizontalSlideUnlockView text = (HorizontalSlideUnlockView) slide.findViewById(R.id.slide_unlock_view);
        assertEquals("Swipe me", ReflectionHelpers.getField(text, "text"));
        assertNull(ReflectionHelpers.getField(text, "sweep"));

        send(new Intent(Intent.ACTION_SCREEN_ON));
        assertNotNull(ReflectionHelpers.getField(text, "sweep"));
    }

    // The slide page is the right one of two; dragging to the empty page on its left
    // unlocks a lock with no password.
    @Test
    public void swipingFromTheSlidePageToTheEmptyPageUnlocks() {
        BaseLockScreenLayout workspace = screenOff().getWorkspace();
        assertEquals(2, workspace.getChildCount());
        assertTrue(workspace.getChildAt(1) instanceof SlidingCellLayout);
        assertEquals(workspace.getWidth(), workspace.getScrollX());

        swipeRight(workspace);
        assertNull(lock());
    }

    // An unlock broadcast removes the lock and the keyguard cover and opens the package it
    // names; the preview broadcast shows the lock again.
    @Test
    public void unlockHidesTheLockAndOpensTheNamedPackagePreviewShowsItAgain() {
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Inbox");
        installLauncherApp(mail, Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        screenOff();
        shadowOf(app).clearNextStartedActivities();

        send(new Intent(Constants.ACTION_UNLOCK_GRID).putExtra("EXTRA_PKGNAME", "com.example.mail"));
        assertNull(lock());
        assertEquals(mail, shadowOf(app).getNextStartedActivity().getComponent());
        Intent hide = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("action.hide.dismissact", hide.getAction());

        send(new Intent(Constants.ACTION_PREVIEW_LOCKER_GRID));
        assertNotNull(lock());
    }

    // The my-name, my-lover and puzzle pages show the photos, text, colour and
    // font their style screens stored.
    @Test
    public void namePagesShowTheStoredPhotosTextColourAndFont() throws Exception {
        writeImage(ImageStore.getMyPhotoPath(app), Color.RED);
        writeImage(ImageStore.getLoverBoyPath(app), Color.BLUE);
        writeImage(ImageStore.getLoverGirlPath(app), Color.GREEN);
        writeImage(ImageStore.getPuzzlePath(app), Color.YELLOW);
        prefs.put("MY_NAME_CHANGE", true);
        prefs.putString("MYNAME_TEXT", "Ann");
        prefs.put("MYNAME_COLOR", Color.RED);
        prefs.put("MYNAME_FONT", 2);
        prefs.put("LOVER_NAME_CHANGE", true);
        prefs.putString("MYLOVER_TEXT", "Bo and Jo");
        prefs.put("MYLOVER_COLOR", Color.BLUE);
        prefs.put("MYLOVER_FONT", 1);
        prefs.put("PUZZLE_NAME_CHANGE", true);
        prefs.putString("PUZZLE_TEXT", "Piece");
        prefs.put("PUZZLE_COLOR", Color.YELLOW);
        prefs.put("PUZZLE_FONT", 3);

        prefs.put("UNLOCK_STYLE", 6);
        final SlidingMyNameCellLayout name = (SlidingMyNameCellLayout) screenOff().getWorkspace().getSlidingCellLayout();
        assertCaption(name.findViewById(R.id.myname), "Ann", Color.RED, "font1.otf");
        waitFor("my photo", () -> ((ImageView) name.findViewById(R.id.myphoto)).getDrawable() instanceof BitmapDrawable);
        send(new Intent(Constants.ACTION_UNLOCK_GRID));

        prefs.put("UNLOCK_STYLE", 7);
        final SlidingMyLoverCellLayout lover = (SlidingMyLoverCellLayout) screenOff().getWorkspace().getSlidingCellLayout();
        assertCaption(lover.findViewById(R.id.mylover), "Bo and Jo", Color.BLUE, "font3.otf");
        waitFor("lover photos", () -> ((ImageView) lover.findViewById(R.id.myboy)).getDrawable() instanceof BitmapDrawable
                && ((ImageView) lover.findViewById(R.id.mygirl)).getDrawable() instanceof BitmapDrawable);
        send(new Intent(Constants.ACTION_UNLOCK_GRID));

        prefs.put("UNLOCK_STYLE", 9);
        final SlidingPuzzleCellLayout puzzle = (SlidingPuzzleCellLayout) screenOff().getWorkspace().getSlidingCellLayout();
        assertCaption(puzzle.findViewById(R.id.puzzle_tv), "Piece", Color.YELLOW, "font3.otf");
        waitFor("puzzle", () -> ((ImageView) puzzle.findViewById(R.id.puzzle_iv)).getDrawable() instanceof BitmapDrawable);
    }

    private static void assertCaption(View view, String text, int color, String font) {
        TextView caption = (TextView) view;
        assertEquals(View.VISIBLE, caption.getVisibility());
        assertEquals(text, caption.getText().toString());
        assertEquals(color, caption.getCurrentTextColor());
        Typeface typeface = caption.getTypeface();
        assertEquals(font, ((ShadowTypeface) Shadow.extract(typeface)).getFontDescription().getFamilyName());
    }

    // The calendar plugin is the plugin page; the service sends it today's date,
    // and battery changes while the screen is on show in its battery line.
    @Test
    public void calendarPluginShowsTheDateAndTheBattery() {
        LockScreen lock = screenOff();
        ViewPager plugins = (ViewPager) lock.getWorkspace().getSlidingCellLayout().findViewById(R.id.viewpager);
        assertEquals(1, plugins.getAdapter().getCount());
        LockPluginCalendarView calendar = (LockPluginCalendarView) lock.findViewById(R.id.calendar_date).getParent();
        assertEquals(android.text.format.DateUtils.formatDateTime(app, System.currentTimeMillis(),
                android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_SHOW_WEEKDAY),
                ((TextView) calendar.findViewById(R.id.calendar_date)).getText().toString());

        send(new Intent(Intent.ACTION_SCREEN_ON));
        send(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 42).putExtra("plugged", 1).putExtra("status", 2));
        assertEquals("Charging 42%", ((TextView) calendar.findViewById(R.id.battery)).getText().toString());
    }

    // A message sent to the lock shows as a row; tapping it unlocks (no password here)
    // and opens its app.
    @Test
    public void aMessageRowOpensItsAppOnceTheLockIsPassed() {
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Inbox");
        installLauncherApp(mail, Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        BaseLockScreenLayout workspace = screenOff().getWorkspace();
        Notification notification = new Notification.Builder(app).setContentTitle("Bo").setContentText("Lunch?")
                .setWhen(System.currentTimeMillis()).build();
        send(new Intent(Constants.ACTION_SHOW_APP_MESSAGE_GRID).putExtra(Constants.EXTRA_NOTIFICATION_GRID, notification)
                .putExtra(Constants.EXTRA_NOTIFICATION_FROM_GRID, "com.example.mail"));
        RecyclerView messages = (RecyclerView) workspace.getSlidingCellLayout().findViewById(R.id.message_layout);
        View row = messages.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Bo", ((TextView) row.findViewById(R.id.message_contenttitle)).getText().toString());
        assertEquals("Lunch?", ((TextView) row.findViewById(R.id.message_contenttext)).getText().toString());
        shadowOf(app).clearNextStartedActivities();

        row.performClick();
        idle(50);
        settle(workspace);
        assertNull(lock());
        assertEquals(mail, shadowOf(app).getNextStartedActivity().getComponent());
    }

    // The camera shortcut's broadcast puts the lock aside and opens the camera; the
    // lock returns once another app is in front.
    @Test
    public void cameraOpensAndTheLockReturnsWhenTheCameraLeaves() throws Exception {
        installLauncherApp(new ComponentName("com.example.camera", "com.example.camera.Shoot"),
                MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, Intent.CATEGORY_DEFAULT);
        setAppInFront("com.example.camera");
        screenOff();
        shadowOf(app).clearNextStartedActivities();

        send(new Intent(Constants.ACTION_CLICK_CAMERA_GRID).putExtra("ACTION_OPEN_CAMERA", 1));
        assertNull(lock());
        assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, shadowOf(app).getNextStartedActivity().getAction());
        Thread.sleep(1000);
        idle(50);
        assertNull(lock());

        setAppInFront("com.example.home");
        waitFor("the lock back", () -> lock() != null);
    }

    // An alarm clock or a ringing app in front when the screen turns on puts the lock aside
    // until it is gone.
    @Test
    public void aClockOrARingingAppKeepsTheLockAsideUntilItLeaves() throws Exception {
        screenOff();
        setAppInFront("com.android.deskclock");
        send(new Intent(Intent.ACTION_SCREEN_ON));
        assertNull(lock());
        setAppInFront("com.example.home");
        waitFor("the lock back after the clock", () -> lock() != null);
        // The clock watcher's thread may send one more broadcast after it is stopped.
        Thread.sleep(300);
        idle(50);

        screenOff();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setMode(AudioManager.MODE_RINGTONE);
        send(new Intent(Intent.ACTION_SCREEN_ON));
        assertNull(lock());
        audio.setMode(AudioManager.MODE_NORMAL);
        waitFor("the lock back after ringing", () -> lock() != null);
    }

    // A call puts the lock aside; back to idle it returns.
    @Test
    public void aCallPutsTheLockAsideUntilItEnds() {
        screenOff();
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "555");
        idle(50);
        assertNull(lock());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        idle(50);
        assertNotNull(lock());
    }

    // A camera app installed brings the camera shortcut (back) to the lock.
    @Test
    public void anInstalledCameraAppShowsTheCameraShortcut() {
        prefs.put("NOT_SHOW_CAMERA", true);
        installLauncherApp(new ComponentName("com.example.camera", "com.example.camera.Shoot"),
                MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, Intent.CATEGORY_DEFAULT);
        send(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.camera")));
        assertFalse(prefs.getBoolean("NOT_SHOW_CAMERA", true));
        assertEquals(View.VISIBLE, screenOff().findViewById(R.id.shortcut_camera).getVisibility());
    }

    // A changed wallpaper shows on the lock at once, and its blurred copy (a quarter of its
    // size) is made off the main thread for the password page.
    @Test
    public void aChangedWallpaperShowsAndIsBlurred() throws Exception {
        final LockScreen lock = screenOff();
        writeImage(ImageStore.getPath(app), Color.GREEN);
        ImageStore.refreshLockBackground(app);
        idle(50);
        Bitmap wallpaper = ((BitmapDrawable) ((ImageView) lock.findViewById(R.id.lock_wallpaper)).getDrawable()).getBitmap();
        assertEquals(90, wallpaper.getWidth());
        waitFor("the blurred copy", () -> {
            shadowOf(LockerApplication.bitmapLoaderHandler.getLooper()).idle();
            return ((ImageView) lock.findViewById(R.id.lock_blur)).getDrawable() != null;
        });
        assertEquals(22, ((BitmapDrawable) ((ImageView) lock.findViewById(R.id.lock_blur)).getDrawable()).getBitmap().getWidth());
    }

    /** Taps the shuffle button at the bottom of the lock. */
    private static void tapShuffle(LockScreen lock) {
        View drag = lock.findViewById(R.id.drag_layout);
        long down = SystemClock.uptimeMillis();
        float y = drag.getHeight() - 10;
        drag.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, y, 0));
        drag.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 10, y, 0));
        idle(50);
    }

    // The tools shortcut shuffles the wallpaper: a random one of the server's shuffle list
    // becomes the lock wallpaper. A served file that is no image fails the shuffle
    // with its message.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theToolsShortcutShufflesInAWallpaperOfTheServer() throws Exception {
        File images = tmp.newFolder("images");
        writeImage(new File(images, "w01.png").getPath(), Color.MAGENTA);
        WallpaperServer server = new WallpaperServer(images, 0);
        System.setProperty("wallpaper.host", server.getUrl());
        VolleyManager.getInstance().release();
        try {
            final LockScreen lock = screenOff();
            tapShuffle(lock);
            assertEquals(View.VISIBLE, lock.findViewById(R.id.shuffle_layout).getVisibility());

            waitFor("the shuffled wallpaper", () -> new File(ImageStore.getPath(app)).exists()
                    && lock.findViewById(R.id.shuffle_layout).getVisibility() == View.GONE);
            // The lock reads the wallpaper back from its JPEG file, a step or two off in colour.
            waitFor("the lock showing it", () -> (middleColor((ImageView) lock.findViewById(R.id.lock_wallpaper))
                    & 0xF0F0F0) == (Color.MAGENTA & 0xF0F0F0));

            new File(images, "w01.png").delete();
            java.nio.file.Files.write(new File(images, "w02.png").toPath(), "no image".getBytes());
            ReflectionHelpers.setStaticField(ToastUtil.class, "lastToastTime", 0L);
            tapShuffle(lock);
            waitFor("the failed shuffle", () -> app.getString(R.string.shuffle_wallpaper_failed).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.clearProperty("wallpaper.host");
            VolleyManager.getInstance().release();
            server.stop();
            ReflectionHelpers.setStaticField(Glide.class, "glide", null);
            ReflectionHelpers.setStaticField(ToastUtil.class, "lastToastTime", 0L);
        }
    }

    // The lock detached, attached again and detached once more gets its plugin page and
    // time updates back in between, and the second detach goes through.
    @Test
    public void theLockAttachedAgainGetsItsPluginPageAndTimeUpdatesBack() {
        LockScreen lock = screenOff();
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        wm.removeView(lock);
        idle(50);
        wm.addView(lock, lock.getLayoutParams());
        idle(50);
        ViewPager plugins = (ViewPager) lock.getWorkspace().getSlidingCellLayout().findViewById(R.id.viewpager);
        assertEquals(1, plugins.getAdapter().getCount());
        send(new Intent("update_time").putExtra("update_time", "Someday"));
        assertEquals("Someday", ((TextView) lock.findViewById(R.id.calendar_date)).getText().toString());

        send(new Intent(Constants.ACTION_UNLOCK_GRID));
        assertNull(lock());
    }

    // The clean action ends another app's background processes and plays the boost over
    // the lock, which leaves once its ring has swept.
    @Test
    public void cleanActionEndsOtherAppsAndPlaysTheBoostOverTheLock() {
        setAppInFront("com.example.game");
        LockScreen lock = screenOff();
        send(new Intent(Constants.ACTION_CLEAN_MOBILE_GRID));
        assertEquals("com.example.game", shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .getBackgroundPackage());
        assertNotNull(lock.findViewById(R.id.progress_view));
        idle(5000);
        assertNull(lock.findViewById(R.id.progress_view));
    }

    // The pattern page and the picture-pattern page pass only the stored pattern.
    @Test
    public void patternAndPicturePatternPagesUnlockWithTheStoredPatternOnly() {
        new LockPatternUtil(app).savePattern(cells(0, 1, 2, 5));
        LockScreen lock = lockWith(1, 2);
        draw(lock.findViewById(R.id.pattern_locker), 0, 3, 6);
        assertNotNull(lock());
        draw(lock.findViewById(R.id.pattern_locker), 0, 1, 2, 5);
        assertNull(lock());

        lock = lockWith(4, 2);
        assertTrue(lock.findViewById(R.id.pattern_locker) instanceof LockPatternPictureView);
        draw(lock.findViewById(R.id.pattern_locker), 0, 1, 2, 5);
        assertNull(lock());
    }

    // The number page passes the stored PIN, and the time code while TIME_PASSCODE is on.
    @Test
    public void numberPageUnlocksWithThePinOrTheTimeCode() {
        new LockPatternUtil(app).writePassword("1234", 2);
        prefs.put("TIME_PASSCODE", true);
        View keypad = lockWith(2, 1).findViewById(R.id.digit_locker);
        press(keypad, "5", "6", "7", "8");
        assertNotNull(lock());
        String time = new SimpleDateFormat("HHmm", Locale.US).format(new Date());
        press(keypad, time.substring(0, 1), time.substring(1, 2), time.substring(2, 3), time.substring(3));
        assertNull(lock());

        keypad = screenOff().findViewById(R.id.digit_locker);
        press(keypad, "1", "2", "3", "4");
        assertNull(lock());
    }

    // The grid-picture keys show the pictures the crop screen saved and pass the stored PIN.
    @Test
    public void gridPicturePageShowsThePicturesAndUnlocksWithThePin() throws Exception {
        writeImage(ImageStore.getPicturePath(app, LockGridPictureView.gridPictures[1]), Color.RED);
        new LockPatternUtil(app).writePassword("4321", 2);
        View keypad = lockWith(11, 1).findViewById(R.id.digit_locker);
        assertTrue(keypad.findViewWithTag(1).getBackground() instanceof BitmapDrawable);
        press(keypad, 4, 3, 2, 1);
        assertNull(lock());
    }

    // The D-picture keypad shows the key photos and passes the stored PIN; the fourth
    // wrong entry shows the recovery choices.
    @Test
    public void pictureKeypadUnlocksWithThePinAndTheFourthWrongEntryShowsRecovery() throws Exception {
        writeImage(ImageStore.getFilePath(app, "pnin_2.jpg"), Color.RED);
        new LockPatternUtil(app).writePassword("2580", 2);
        LockScreen lock = lockWith(3, 1);
        View keypad = lock.findViewById(R.id.digit_locker);
        Field pictures = PictureNumberView.class.getDeclaredField("pictures");
        pictures.setAccessible(true);
        assertNotNull(((Object[]) pictures.get(keypad))[1]);
        for (int i = 0; i < 4; i++) {
            tap(keypad, 0, 0, 0, 0);
        }
        assertEquals(View.VISIBLE, lock.findViewById(R.id.password_question_layout).getVisibility());
        tap(keypad, 1, 4, 7, 10);
        assertNull(lock());
    }

    /** Presses and releases the picture keys at the given cells (row * 3 + column). */
    private static void tap(View keypad, int... cells) {
        for (int cell : cells) {
            float x = keypad.getWidth() * (cell % 3 + 0.5f) / 3;
            float y = keypad.getHeight() * (cell / 3 + 0.5f) / 4;
            touch(keypad, MotionEvent.ACTION_DOWN, x, y);
            touch(keypad, MotionEvent.ACTION_UP, x, y);
        }
        idle(300);
    }

    // The backup password unlocks and opens the screen to set a new number password.
    @Test
    public void backupPasswordUnlocksAndOpensTheNewPasswordScreen() {
        new LockPatternUtil(app).writePassword("1234", 2);
        new LockPatternUtil(app).writeBackup("9999");
        LockScreen lock = lockWith(2, 1);
        lock.findViewById(R.id.backup_password_button).performClick();
        assertEquals(View.VISIBLE, lock.findViewById(R.id.password_layout).getVisibility());
        EditText entry = (EditText) lock.findViewById(R.id.password_entry);
        entry.setText("1111");
        lock.findViewById(R.id.positive_button).performClick();
        assertEquals(app.getString(R.string.lockbackup_password_wrong),
                ((TextView) lock.findViewById(R.id.password_notice)).getText().toString());
        shadowOf(app).clearNextStartedActivities();

        entry.setText("9999");
        lock.findViewById(R.id.positive_button).performClick();
        idle(50);
        assertNull(lock());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LockNumberPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("PASSWORD_SET_TITLE", false));
        assertFalse(prefs.getBoolean("verify_password", true));
    }

    // Done in the answer field checks the answer; the right one unlocks and opens the
    // grid-picture password screen.
    @Test
    public void securityAnswerDoneKeyUnlocksAndOpensThePasswordScreen() {
        new LocalPreferences(app).saveAnswer("Rex");
        new LocalPreferences(app).saveQuestionIndex(2);
        LockScreen lock = lockWith(11, 1);
        lock.findViewById(R.id.security_forget_button).performClick();
        assertEquals(View.VISIBLE, lock.findViewById(R.id.password_security_layout).getVisibility());
        assertEquals(app.getResources().getStringArray(R.array.confirm_questions)[1],
                ((TextView) lock.findViewById(R.id.question_text)).getText().toString());
        EditText answer = (EditText) lock.findViewById(R.id.password_security_entry);
        answer.setText("Rex");
        shadowOf(app).clearNextStartedActivities();
        answer.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle(50);
        assertNull(lock());
        assertEquals(LockGPicturePasswordActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    // With no answer, the confirmed account unlocks and then opens the style's password
    // screen (grid picture here).
    @Test
    public void aConfirmedAccountUnlocksAndOpensThePasswordScreen() {
        Account account = new Account("me@example.com", "com.google");
        shadowOf(AccountManager.get(app)).addAuthenticator("com.google");
        shadowOf(AccountManager.get(app)).addAccount(account);
        LockScreen lock = lockWith(11, 1);
        DismissActivity dismiss = Robolectric.buildActivity(DismissActivity.class).setup().get();
        lock.findViewById(R.id.google_text).performClick();
        idle(50);
        assertNull(lock());
        idle(1000);
        assertEquals(LockGPicturePasswordActivity.class.getName(),
                shadowOf(dismiss).getNextStartedActivity().getComponent().getClassName());
    }

    // A confirmation that fails (no authenticator answers for the account) leaves the lock.
    @Test
    public void aFailedAccountConfirmationKeepsTheLock() {
        shadowOf(AccountManager.get(app)).addAccount(new Account("me@example.com", "com.google"));
        LockScreen lock = lockWith(11, 1);
        Robolectric.buildActivity(DismissActivity.class).setup();
        lock.findViewById(R.id.google_text).performClick();
        idle(1000);
        assertNotNull(lock());
    }

    // With a password, reaching the password page does not unlock and an empty entry's
    // Cancel goes back to the slide page; within the grace delay after an unlock the slide alone
    // unlocks.
    @Test
    public void cancelGoesBackToTheSlidePageAndTheGraceDelaySkipsThePassword() {
        new LockPatternUtil(app).writePassword("1234", 2);
        BaseLockScreenLayout workspace = lockWith(2, 1).getWorkspace();
        int slidePage = workspace.getScrollX();
        swipeRight(workspace);
        assertNotNull(lock());
        assertEquals(0, workspace.getScrollX());
        press(workspace.findViewById(R.id.digit_locker), "Cancel");
        settle(workspace);
        assertEquals(slidePage, workspace.getScrollX());

        prefs.put("DELAY_PASSWORD_TIME ", 60000L);
        send(new Intent(Constants.ACTION_UNLOCK_GRID));
        swipeRight(screenOff().getWorkspace());
        assertNull(lock());
    }

    // The notification listener puts another app's notifications on the shown lock as
    // message rows; the app's own stay off.
    @Test
    public void theNotificationListenerShowsAnotherAppsNotificationsAsRows() {
        BaseLockScreenLayout workspace = screenOff().getWorkspace();
        AppMessageListenerService listener = Robolectric.buildService(AppMessageListenerService.class).create().get();
        String[][] posts = { { "com.example.mail", "Bo" }, { app.getPackageName(), "Own" }, { "com.example.mail", "Jo" } };
        for (String[] post : posts) {
            Notification notification = new Notification.Builder(app).setContentTitle(post[1]).build();
            listener.onNotificationPosted(new StatusBarNotification(post[0], post[0], 1, post[1], 10001, 0, notification,
                    Process.myUserHandle(), null, System.currentTimeMillis()));
        }
        idle(50);
        RecyclerView messages = (RecyclerView) workspace.getSlidingCellLayout().findViewById(R.id.message_layout);
        assertEquals(2, messages.getAdapter().getItemCount());
    }

    /** The system's notification sounds as the media store lists them: Ping, Chime, Bell. */
    public static class Sounds extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            String[] titles = uri.getPath().contains("internal") ? new String[] { "Ping", "Chime", "Bell" } : new String[0];
            for (int i = 0; i < titles.length; i++) {
                Object[] row = new Object[columns.length];
                for (int c = 0; c < columns.length; c++) {
                    row[c] = "_id".equals(columns[c]) ? (Object) (i + 1) : titles[i];
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // The sound chosen on the unlock-sound screen plays once when the lock is passed;
    // with none chosen, none plays.
    @Test
    public void theChosenUnlockSoundPlaysWhenTheLockIsPassed() throws Exception {
        Robolectric.setupContentProvider(Sounds.class, "media");
        final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // The notification volume is up, as on a phone out of the box; no sound is chosen yet.
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_NOTIFICATION, 5, 0);
        swipeRight(screenOff().getWorkspace());
        assertTrue(players.isEmpty());

        PersonSettingsFragment settings = Robolectric.buildActivity(PersonSettingsFragment.class).setup().get();
        settings.findViewById(R.id.ring_summary).performClick();
        waitFor("the sound list", () -> ShadowDialog.getLatestDialog() != null
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(picker).clickOnItem(1);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        swipeRight(screenOff().getWorkspace());
        assertNull(lock());
        assertEquals(1, players.size());
        assertEquals(DataSource.toDataSource("content://media/internal/audio/media/2"), players.get(0).getDataSource());
        // Half a second of sound, played through once while the lock page settled.
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, players.get(0).getState());
    }
}
