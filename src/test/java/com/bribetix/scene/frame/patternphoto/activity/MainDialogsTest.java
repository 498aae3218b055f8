/*
 * Robolectric tests follow the dialogs and flows that start from MainActivity, and the theme
 * intent handled by SplashActivity, checking what each one writes to preferences, starts or shows.
 * setUp turns off the first-install prompt and clears the lock-settings singleton, and the @After
 * method clears it again, so tests do not leak state into each other. The helpers advance the
 * paused main looper by a fixed time, or poll a condition with real sleeps when work runs on other
 * threads. dialogShownBy tells a dialog the action itself opened apart from one left over from an
 * earlier step.
 */
package com.bribetix.scene.frame.patternphoto.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.data.PreferenceStore;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockStyleSettings;
import com.bribetix.scene.frame.patternphoto.support.AppUtils;
import com.bribetix.scene.frame.patternphoto.support.Constants;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.support.LocalPreferences;
import com.bribetix.scene.frame.patternphoto.support.VolleyManager;
import com.bribetix.scene.frame.patternphoto.widget.LuckyDialog;
import com.bribetix.scene.frame.patternphoto.widget.WallpaperSetFinishedDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import configserver.ConfigServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainDialogsTest {

    /**
     * JUnit gives each test a new folder, deleted after it, for the config JSON and the theme
     * images.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private LockerApplication app;
    private PreferenceStore prefs;

    @Before
    public void setUp() {
        app = LockerApplication.getInstance();
        // Tests put values in this store before startMain and read back what the activity wrote.
        prefs = new PreferenceStore(app);
        // Keeps the first-install companion prompt (posted at 500 ms) out of the dialogs under test.
        prefs.put("FIRST_INSTALL", false);
        // Also called here, not only after each test, so the first test in this class starts
        // without a settings object left by another test class in the same process.
        resetLockSettings();
    }

    /** The lock settings are a process singleton, which Robolectric keeps from test to test. */
    @After
    public void resetLockSettings() {
        // Drops whatever object the static field holds, so values a test wrote into the lock
        // settings cannot reach the next test.
        ReflectionHelpers.setStaticField(LockStyleSettings.class, "instance", null);
    }

    private static MainActivity startMain() {
        // setup() runs the activity through create, start and resume; tasks it posts with a delay
        // stay queued until the looper is advanced.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idleFor(long ms) {
        // Moves the paused main looper's clock forward by ms and runs every task due by then, so
        // delayed posts such as the 500 ms prompt fire at a known point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Polls a condition that worker threads bring about, idling the main looper in between. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about 10 s of real time; idling each round runs the results
        // that worker threads posted back to the main looper. A condition already true returns at
        // once.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Reached after the last round as well, so a condition that never holds fails with "timed
        // out" instead of passing silently.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The dialog the action shows, or null when it shows none. */
    private static Dialog dialogShownBy(Runnable action) {
        int before = ShadowDialog.getShownDialogs().size();
        action.run();
        // Compares counts instead of just taking the latest dialog, because the latest may be one
        // shown by an earlier step of the same test.
        return ShadowDialog.getShownDialogs().size() > before ? ShadowDialog.getLatestDialog() : null;
    }

    private static void clickItem(AdapterView<?> list, int position) {
        // performItemClick needs a row view, so the adapter builds one for that position; the
        // position is also passed as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static Bitmap bitmap(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static void writeJpeg(File file, Bitmap bitmap) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 JPEG; the tests check only the decoded size, which the compression
            // keeps.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    @Test
    public void selectTryListsTheRecommendedAppsOnlyWhenAStoreCanOpenThem() {
        LockerApplication.settingsStore.reset(); // as in a new process: nothing loaded yet
        MainActivity main = startMain();
        // With no activity that can open the store intent, the tap shows the error_market toast
        // and no dialog.
        main.findViewById(R.id.select_try).performClick();
        assertEquals(main.getString(R.string.error_market), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // An activity registered for the store-details intent of this app's package makes the same
        // tap show the list instead of the toast.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "com.android.vending.AssetBrowserActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName())), store);
        main.findViewById(R.id.select_try).performClick();

        Dialog lucky = ShadowDialog.getLatestDialog();
        assertTrue(lucky instanceof LuckyDialog);
        assertTrue(lucky.isShowing());
        // The list is reached as the first child of the dialog's content frame.
        ListView list = (ListView) ((ViewGroup) lucky.findViewById(android.R.id.content)).getChildAt(0);
        String[] names = main.getResources().getStringArray(R.array.recommend_names);
        assertEquals(names.length, list.getAdapter().getCount());
        assertEquals(names[1], list.getAdapter().getItem(1));

        // recommend_names and recommend_packages are parallel by index: tapping row 1 opens the
        // store page of package 1 and dismisses the dialog.
        clickItem(list, 1);
        String pkg = main.getResources().getStringArray(R.array.recommend_packages)[1];
        assertEquals("market://details?id=" + pkg, shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(lucky.isShowing());
    }

    @Test
    public void shareGridSendsTheRenderedShareImageToTheTappedApp() throws Exception {
        // WhatsApp is installed and takes shared images, so the grid lists it before Facebook.
        shadowOf(app.getPackageManager()).installPackage(MainScreenTest.packageInfo("com.whatsapp"));
        ComponentName picker = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(picker);
        // The filter matches a default-category ACTION_SEND of image/jpeg, so an image-share query
        // resolves to the picker activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/jpeg");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(picker, filter);

        MainActivity main = startMain();
        File shareImage = new File(ImageStore.getSharePath(main));
        assertFalse(shareImage.exists());
        GridView grid = main.findViewById(R.id.default_grid);
        // The installed package plus the entry that is there with nothing installed
        // (MainScreenTest sees 1).
        assertEquals(2, grid.getAdapter().getCount());
        clickItem(grid, 0);
        // The tap shows main.loadingDialog while the share image is prepared off the main thread.
        Dialog loading = main.loadingDialog;
        assertSame(loading, ShadowDialog.getLatestDialog());
        assertTrue(loading.isShowing());

        // Waits for both the started activity and the loading dialog's dismissal, since either can
        // come first.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null && !loading.isShowing());
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The send goes to the tapped package with a stream extra, and the share file, absent
        // before the tap, now decodes as an image.
        assertEquals("com.whatsapp", sent.getPackage());
        assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertNotNull(BitmapFactory.decodeFile(shareImage.getPath()));

        // The heart in the menu offers the same targets in a dialog.
        main.findViewById(R.id.menu_like).performClick();
        // The menu's dialog lists the same two targets as the grid.
        Dialog shareDialog = ShadowDialog.getLatestDialog();
        assertTrue(shareDialog.isShowing());
        GridView targets = (GridView) ((ViewGroup) shareDialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, targets.getAdapter().getCount());
    }

    @Test
    public void securityQuestionNeedsAnAnswerThenSavesItAndTheNewStyle() {
        MainActivity main = startMain();
        // A password style is saved and a new lock style (3) waits for the verified password.
        prefs.put("UNLOCK_PASSWORD_STYLE_PAST", 1);
        // These fields are set on main.lockSettings before the result, so request code 2 with
        // RESULT_OK finds a pending style to save.
        main.lockSettings.unlockStyle = 3;
        main.lockSettings.unlockPasswordStyle = 1;
        main.onActivityResult(2, Activity.RESULT_OK, null);
        // The question dialog is posted rather than shown inside onActivityResult, hence the idle
        // before reading it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog question = ShadowDialog.getLatestDialog();
        assertTrue(question.isShowing());
        LocalPreferences local = new LocalPreferences(app);

        // An empty answer only shows the empty-answer toast: the question index stays 0, the
        // answer stays empty, UNLOCK_STYLE stays unset (-1 is the default passed) and the dialog
        // stays open.
        question.findViewById(R.id.save).performClick();
        assertEquals(main.getString(R.string.settings_question_emplty_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(0, local.getQuestionIndex());
        assertEquals("", local.getSecurityAnswer());
        assertEquals(-1, prefs.getInt("UNLOCK_STYLE", -1));
        assertTrue(question.isShowing());

        ((EditText) question.findViewById(R.id.ed_q)).setText("Rex");
        // With an answer, save stores question index 1 and the answer and closes the dialog once
        // the looper runs.
        question.findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(question.isShowing());
        assertEquals(1, local.getQuestionIndex());
        assertEquals("Rex", local.getSecurityAnswer());
        // First run: closing the dialog saves the pending style settings.
        assertEquals(3, prefs.getInt("UNLOCK_STYLE", -1));
        // The first-run flag is written false and RecommendActivity is started.
        assertFalse(prefs.getBoolean("FIRST_UNLOCK_QUESTION", true));
        assertEquals(RecommendActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The lock preview that follows, with the answer, goes to this app alone.
        idleFor(500);
        // Broadcasts are searched by action because others may have been sent too; the preview one
        // must be limited to this app's package.
        Intent preview = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> Constants.ACTION_PREVIEW_LOCKER_GRID.equals(i.getAction())).findFirst().get();
        assertEquals(app.getPackageName(), preview.getPackage());
    }

    @Test
    public void verifiedLowPasswordShowsTheFinishedDialogWhichCloses() {
        MainActivity main = startMain();
        // Request code 3 with RESULT_OK shows the finished dialog at once, without idling.
        main.onActivityResult(3, Activity.RESULT_OK, null);
        Dialog finished = ShadowDialog.getLatestDialog();
        assertTrue(finished instanceof WallpaperSetFinishedDialog);
        assertTrue(finished.isShowing());
        idleFor(2000); // past the intro animation, when the ad polling has started
        // The close button works once ad polling runs, and dismisses the dialog.
        finished.findViewById(R.id.ad_close).performClick();
        assertFalse(finished.isShowing());
    }

    @Test
    public void loadedAdShowsTheCardAdDialogOnceWhenFlagged() {
        // Sets the flag that lets a loaded ad show the card dialog.
        prefs.put("WALLPAPER_FACEBOOK_AD", true);
        MainActivity main = startMain();
        // The listener the main screen gave its ad loader.
        com.pingstart.adsdk.o listener = ReflectionHelpers.getField(main.pingstartAdLoader, "listener");

        // The first call of a shows main.adDialog with main.cardAdView attached and writes the
        // flag false.
        Dialog adDialog = dialogShownBy(() -> listener.a(new com.pingstart.adsdk.a.a()));
        assertNotNull(adDialog);
        assertSame(main.adDialog, adDialog);
        assertTrue(adDialog.isShowing());
        assertNotNull(main.cardAdView.getParent());
        assertFalse(prefs.getBoolean("WALLPAPER_FACEBOOK_AD", true));

        // With the flag now false, a second call shows no dialog.
        assertNull(dialogShownBy(() -> listener.a(new com.pingstart.adsdk.a.a())));
    }

    @Test
    public void configAlarmFetchesTheUpdateSettingsFromTheServer() throws Exception {
        // The JSON holds the four keys the app copies into preferences.
        File json = tmp.newFile("configuration.json");
        Files.write(json.toPath(), ("{\"version_code\": 6100, \"push\": true, "
                + "\"update_link\": \"market://details?id=com.bribetix.scene.frame.grid\", "
                + "\"content_text\": \"New styles\"}").getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the server take any free port; its URL goes into the config.host system
        // property, cleared in finally so later tests do not see it.
        ConfigServer server = new ConfigServer(json, 0);
        System.setProperty("config.host", server.getUrl());
        try {
            VolleyManager.getInstance().release(); // a queue made for this test's application
            // A device always has an id; the query carries it.
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "d1");
            AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
            // The alarm is already scheduled when the test body runs; firing it starts the fetch.
            ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
            assertNotNull(alarm);
            shadowOf(alarms).fireAlarm(alarm);

            // The fetch and its parsing run on other threads, so the test polls until version_code
            // reads 6100 before checking the rest.
            waitFor(() -> prefs.getInt("version_code", 0) == 6100);
            assertTrue(prefs.getBoolean("push", false));
            assertEquals("market://details?id=com.bribetix.scene.frame.grid", prefs.getString("update_link", ""));
            assertEquals("New styles", prefs.getString("content_text", ""));
            // The query starts with the installed version code, the device id set above and a
            // campaign parameter; the message shows the actual query on failure.
            assertTrue(server.getLastQuery(), server.getLastQuery()
                    .startsWith("version_code=" + AppUtils.getVersionCode(app) + "&device_id=d1&campaign="));
        } finally {
            System.clearProperty("config.host");
            // Releasing again keeps later tests from getting a queue made while this server was
            // set.
            VolleyManager.getInstance().release();
            server.stop();
        }
    }

    @Test
    public void updatePromptShowsOnlyWhenNewerPushedLinkedAndTwelveHoursOn() {
        String link = "market://details?id=com.bribetix.scene.frame.grid";
        int installed = AppUtils.getVersionCode(app);
        // All four conditions hold at first: a newer version code, push on, a link and content
        // text.
        prefs.put("version_code", installed + 1);
        prefs.put("push", true);
        prefs.putString("update_link", link);
        prefs.putString("content_text", "New styles");
        // A one-element array lets the lambda store each activity it starts; start idles 1000 ms
        // so the delayed update check runs.
        MainActivity[] main = new MainActivity[1];
        Runnable start = () -> {
            main[0] = startMain();
            idleFor(1000);
        };

        Dialog prompt = dialogShownBy(start);
        assertNotNull(prompt);
        assertEquals("New styles", ((TextView) prompt.findViewById(R.id.update_content)).getText().toString());
        // Cancel closes the prompt and starts nothing.
        prompt.findViewById(R.id.cancel).performClick();
        assertFalse(prompt.isShowing());
        assertNull(shadowOf(main[0]).getNextStartedActivity());

        // A second start right away shows no prompt.
        assertNull("again within 12 h", dialogShownBy(start));

        // 13 × 3600 × 1000 = 46,800,000 ms back, which puts the last prompt outside the
        // twelve-hour window.
        long thirteenHoursAgo = System.currentTimeMillis() - 13 * 3600 * 1000L;
        prefs.put("UPDATE_LOCKER_TIME", thirteenHoursAgo);
        // Each remaining case turns off one condition with the others true: push off, then a
        // version equal to the installed one, which is not newer.
        prefs.put("push", false);
        assertNull("push off", dialogShownBy(start));
        prefs.put("push", true);
        prefs.put("version_code", installed);
        assertNull("not newer", dialogShownBy(start));

        prefs.put("version_code", installed + 1);
        prompt = dialogShownBy(start);
        assertNotNull(prompt);
        // With all conditions true again the prompt returns, and save starts the store link.
        prompt.findViewById(R.id.save).performClick();
        assertFalse(prompt.isShowing());
        assertEquals(link, shadowOf(main[0]).getNextStartedActivity().getDataString());
    }

    @Test
    public void notificationAccessResultTurnsOnThePreviewOnlyWhenGranted() {
        MainActivity main = startMain();
        LocalPreferences local = new LocalPreferences(app);
        // The settings screen comes back with "canceled" either way.
        main.onActivityResult(33, Activity.RESULT_CANCELED, null);
        // The result alone does not turn the preview on; only the listener setting checked below
        // does.
        assertFalse(local.getBoolean("NOTIFICATION_PREVIEW", false));

        // enabled_notification_listeners is a colon-separated list of components; an entry for
        // this app's package counts even among other apps' entries.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                "com.other.app/com.other.app.Listener:" + app.getPackageName() + "/com.bribetix.Listener");
        main.onActivityResult(33, Activity.RESULT_CANCELED, null);
        assertTrue(local.getBoolean("NOTIFICATION_PREVIEW", false));
    }

    /** A theme folder with a 40x70 wallpaper and ten 120 px masks, and the intent naming them. */
    private Intent themeIntent() throws Exception {
        // newFolder fails if the folder exists, so each test can call themeIntent only once.
        File theme = tmp.newFolder("theme");
        writeJpeg(new File(theme, "bg.jpg"), bitmap(40, 70, Color.RED));
        Intent intent = new Intent(app, SplashActivity.class)
                .putExtra("IMAGE_PATH", theme.getPath())
                .putExtra("WALLPAPER", "bg.jpg")
                .putExtra("UNLOCK_STYLE", 3)
                .putExtra("CALENDAR_COLOR", 0xFF123456);
        // Masks m0.jpg to m9.jpg go in as MASK_0 to MASK_9, named relative to IMAGE_PATH like the
        // wallpaper.
        for (int i = 0; i < 10; i++) {
            writeJpeg(new File(theme, "m" + i + ".jpg"), bitmap(120, 120, Color.BLUE));
            intent.putExtra("MASK_" + i, "m" + i + ".jpg");
        }
        return intent;
    }

    private static void runSplash(Intent intent) {
        Robolectric.buildActivity(SplashActivity.class, intent).setup();
        // The wallpaper and masks are handled on the bitmap loader's looper, which is idled so
        // that work is done before the assertions.
        shadowOf(LockerApplication.bitmapLoaderHandler.getLooper()).idle();
    }

    private void assertThemeWallpaper() {
        Bitmap wallpaper = BitmapFactory.decodeFile(ImageStore.getWallpaperPath(app));
        // A 40x70 result shows the theme's picture was written, not another wallpaper.
        assertEquals(Arrays.asList(40, 70), Arrays.asList(wallpaper.getWidth(), wallpaper.getHeight()));
    }

    @Test
    public void themeIntentSetsTheWallpaperCalendarColourAndPinMasks() throws Exception {
        runSplash(themeIntent());
        assertThemeWallpaper();
        // The colour extra is stored as PLUGIN_CALENDAR_COLOR.
        assertEquals(0xFF123456, prefs.getInt("PLUGIN_CALENDAR_COLOR", 0));
        for (int i = 0; i < 10; i++) {
            // Each mask is copied to pnin_mask_<i>.jpg at the app's file path.
            assertTrue("pnin_mask_" + i, new File(ImageStore.getFilePath(app, "pnin_mask_" + i + ".jpg")).isFile());
        }
    }

    // The launch after the first: the splash's own setup must not replace the theme's wallpaper.
    @Test
    public void themeIntentOnTheSecondLaunchKeepsTheThemeWallpaper() throws Exception {
        // A plain launch first, so the theme intent below arrives on a later launch.
        runSplash(new Intent());
        runSplash(themeIntent());
        assertThemeWallpaper();
    }
}
