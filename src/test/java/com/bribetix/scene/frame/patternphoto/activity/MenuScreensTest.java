/*
 * Tests follow taps on the main screen's menu and tiles into the screens they start, using
 * follow() to check each started intent's class and then build that activity from the same intent.
 * Fake packages added to Robolectric's package manager decide which feedback, cleaner or app-lock
 * path the code takes. The feedback choice also depends on Locale.getDefault, so the default
 * locale is saved before each test and restored after it. UrlLauncher's static webView is cleared
 * on both sides of each test, so its last loaded URL belongs to the current test.
 */
package com.bribetix.scene.frame.patternphoto.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.data.PreferenceStore;
import com.bribetix.scene.frame.patternphoto.data.PropertyCache;
import com.bribetix.scene.frame.patternphoto.service.LockScreenService;
import com.bribetix.scene.frame.patternphoto.support.Constants;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.support.UrlLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.Locale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's menus and the screens behind them: feedback, settings and its rows, the
 * keep-alive prompt, the store links and the small overlay screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

    /**
     * Locale.setDefault changes the JVM-wide value, which tearDown restores from here.
     */
    private Locale savedLocale;

    @Before
    public void setUp() {
        savedLocale = Locale.getDefault();
        // The off-screen WebView of UrlLauncher is static and would outlive an earlier test.
        UrlLauncher.webView = null;
    }

    @After
    public void tearDown() {
        Locale.setDefault(savedLocale);
        UrlLauncher.webView = null;
    }

    // --- helpers -------------------------------------------------------------------------------

    private static Context app() {
        // Robolectric's application for the current test.
        return RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ShadowPackageManager packages() {
        return shadowOf(app().getPackageManager());
    }

    /** Installs a package; a launchable one also gets a MAIN/LAUNCHER activity. */
    private static void install(String pkg, boolean launchable) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // After this, lookups by package name find the package, but nothing resolves a launch
        // intent for it.
        packages().installPackage(info);
        if (launchable) {
            // A launchable package gets a pkg.Home activity with a MAIN/LAUNCHER filter, so
            // launch-intent queries resolve to it.
            ComponentName home = new ComponentName(pkg, pkg + ".Home");
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            packages().addActivityIfNotPresent(home);
            try {
                // addIntentFilterForActivity declares a checked exception; it is wrapped so the
                // helper needs no throws clause.
                packages().addIntentFilterForActivity(home, filter);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }

    private static Intent nextStarted(Activity from) {
        // Robolectric removes the intent it returns, so the next call sees the activity started
        // after it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", next);
        return next;
    }

    /** Takes the activity that {@code from} just started, checks its class and builds it. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The activity is built from the started intent itself, so it gets the same extras it
        // would at run time.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static MainActivity mainScreen() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static SettingsFragment settingsFromMenu() {
        MainActivity main = mainScreen();
        main.findViewById(R.id.menu_setting).performClick();
        // The settings menu item starts SettingsFragment, which the test builds and returns.
        return follow(main, SettingsFragment.class);
    }

    private static <T extends Activity> T fromSettingsRow(int rowId, Class<T> type) {
        SettingsFragment settings = settingsFromMenu();
        settings.findViewById(rowId).performClick();
        return follow(settings, type);
    }

    private static Intent clickFeedback(MainActivity main) {
        main.findViewById(R.id.select_feedback).performClick();
        return nextStarted(main);
    }

    /** The intent opens the launch activity of {@code pkg} in a new task. */
    private static void assertLaunches(Intent intent, String pkg) {
        assertEquals(Intent.ACTION_MAIN, intent.getAction());
        assertEquals(pkg, intent.getComponent().getPackageName());
        // Tested as a bit, since other flags may also be set.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    private static void assertStorePage(Intent intent, String pkg) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + pkg, intent.getDataString());
    }

    private static String clipboardText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Text of the first item of the primary clip.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog was shown", dialog);
        // A dialog already dismissed fails here, not just a missing one.
        assertTrue(dialog.isShowing());
        return dialog;
    }

    // --- feedback ----------------------------------------------------------------------

    @Test
    public void feedbackPrefersLineInChineseThenWechatInEnglishThenGmailThenMail() {
        // The three packages are installed but not launchable; the main screen is built once and
        // the locale is changed between clicks, so the choice is made at each click.
        install("jp.naver.line.android", false);
        install("com.tencent.mm", false);
        install("com.google.android.gm", false);
        MainActivity main = mainScreen();

        // LINE wins over WeChat when both are installed and the locale is Chinese.
        Locale.setDefault(Locale.CHINESE);
        // With the locale Chinese and both chat packages present, the LINE screen wins.
        assertEquals(LineFeedbackActivity.class.getName(), clickFeedback(main).getComponent().getClassName());

        // LINE is still installed, but only a Chinese locale picks it.
        Locale.setDefault(Locale.ENGLISH);
        assertEquals(WechatFeedbackActivity.class.getName(), clickFeedback(main).getComponent().getClassName());

        // Neither locale rule holds: Gmail gets the feedback mail.
        Locale.setDefault(Locale.FRENCH);
        // For French neither chat screen is chosen; the send goes to the installed mail package
        // with the feedback address in EXTRA_EMAIL.
        Intent gmail = clickFeedback(main);
        assertEquals(Intent.ACTION_SEND, gmail.getAction());
        assertEquals("com.google.android.gm", gmail.getPackage());
        assertArrayEquals(new String[] { "feedback@mail.example" }, gmail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // Without Gmail any mail app gets a mailto intent.
        packages().deletePackage("com.google.android.gm");
        // Without that mail package, a mailto: SENDTO with the same address, a subject and a body
        // is started instead.
        Intent mail = clickFeedback(main);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[] { "feedback@mail.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertNotNull(mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertNotNull(mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void lineFeedbackCopiesTheIdAndOpensLine() {
        // Launchable, so the enter button's launch intent resolves.
        install("jp.naver.line.android", true);
        Locale.setDefault(Locale.CHINESE);
        MainActivity main = mainScreen();
        main.findViewById(R.id.select_feedback).performClick();
        LineFeedbackActivity line = follow(main, LineFeedbackActivity.class);

        line.findViewById(R.id.copy_line_id).performClick();
        // The copy button puts the contact id on the clipboard.
        assertEquals("examplecontact", clipboardText(line));

        line.findViewById(R.id.enter_line).performClick();
        assertLaunches(nextStarted(line), "jp.naver.line.android");
    }

    @Test
    public void wechatFeedbackCopiesTheIdAndOpensWechat() {
        install("com.tencent.mm", true);
        Locale.setDefault(Locale.ENGLISH);
        MainActivity main = mainScreen();
        main.findViewById(R.id.select_feedback).performClick();
        WechatFeedbackActivity wechat = follow(main, WechatFeedbackActivity.class);

        wechat.findViewById(R.id.copy_wechat_id).performClick();
        assertEquals("examplecontact", clipboardText(wechat));

        wechat.findViewById(R.id.enter_wechat).performClick();
        assertLaunches(nextStarted(wechat), "com.tencent.mm");
    }

    @Test
    public void recommendButtonOpensThisAppsStorePage() {
        RecommendActivity recommend = Robolectric
                .buildActivity(RecommendActivity.class, new Intent(app(), RecommendActivity.class)).setup().get();
        recommend.findViewById(R.id.recommend_open).performClick();
        assertStorePage(nextStarted(recommend), "com.bribetix.scene.frame.grid");
    }

    @Test
    public void miuiGuideShowsItsTitleOnRequestAndOpensThePermissionEditor() {
        // A MIUI V6 ROM: the permission lives in the security center's editor.
        new PropertyCache(app()).putString("ro.miui.ui.version.name", "V6");
        SetMIUIActivity untitled = Robolectric
                .buildActivity(SetMIUIActivity.class, new Intent(app(), SetMIUIActivity.class)).setup().get();
        // Without SHOW_TITLE the title bar is hidden; with it true, it is shown.
        assertEquals(View.GONE, untitled.findViewById(R.id.titlebar).getVisibility());

        SetMIUIActivity guide = Robolectric.buildActivity(SetMIUIActivity.class,
                new Intent(app(), SetMIUIActivity.class).putExtra("SHOW_TITLE", true)).setup().get();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.titlebar).getVisibility());

        guide.findViewById(R.id.miui_setting).performClick();
        Intent editor = nextStarted(guide);
        // The button opens this permission editor component, naming this app's package in
        // extra_pkgname.
        assertEquals(new ComponentName("com.miui.securitycenter",
                "com.miui.permcenter.permissions.AppPermissionsEditorActivity"), editor.getComponent());
        assertEquals("com.bribetix.scene.frame.grid", editor.getStringExtra("extra_pkgname"));
    }

    // --- settings -----------------------------------------------------------------

    @Test
    public void statusBarDialogStoresTheChoiceAndTicksTheBox() {
        SettingsFragment settings = settingsFromMenu();
        PreferenceStore prefs = new PreferenceStore(app());
        CompoundButton box = (CompoundButton) settings.findViewById(R.id.status_bar_check);
        // The box starts checked.
        assertTrue(box.isChecked());

        // The tap unticks the box; Enable ticks it again and stores true.
        box.performClick();
        Dialog dialog = latestDialog();
        dialog.findViewById(R.id.status_bar_enable).performClick();
        idle();
        // The dialog closes only after the looper runs.
        assertFalse(dialog.isShowing());
        assertTrue(box.isChecked());
        assertTrue(prefs.getBoolean("STATUS_BAR_NOTIFY", false));

        // Disable leaves the box unchecked and stores false.
        box.performClick();
        dialog = latestDialog();
        dialog.findViewById(R.id.status_bar_disable).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(box.isChecked());
        assertFalse(prefs.getBoolean("STATUS_BAR_NOTIFY", true));
    }

    @Test
    public void systemLockOkOpensSecuritySettingsAndTheRowsOpenTheirScreens() {
        SettingsFragment settings = settingsFromMenu();
        CompoundButton systemLock = (CompoundButton) settings.findViewById(R.id.system_lock_check);
        // The tap checks the box and opens the system-lock dialog.
        systemLock.performClick();
        assertTrue(systemLock.isChecked());
        Dialog dialog = latestDialog();
        dialog.findViewById(R.id.system_lock_ok).performClick();
        idle();
        // The security settings are started through the application, not the settings activity, so
        // the application's shadow is read; OK also closes the dialog and unchecks the box.
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, shadowOf((android.app.Application) app()).getNextStartedActivity().getAction());
        assertFalse(dialog.isShowing());
        assertFalse(systemLock.isChecked());

        // Each row starts its own screen; the intents are read off the settings activity in turn.
        settings.findViewById(R.id.unlock_ring).performClick();
        assertEquals(PersonSettingsFragment.class.getName(), nextStarted(settings).getComponent().getClassName());
        settings.findViewById(R.id.right_screen).performClick();
        assertEquals(WidgetSettingsFragment.class.getName(), nextStarted(settings).getComponent().getClassName());
        settings.findViewById(R.id.privacy).performClick();
        assertEquals(PrivacyActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
    }

    @Test
    public void ringChoiceIsStoredAndShownAsTheSummary() throws InterruptedException {
        PersonSettingsFragment ring = fromSettingsRow(R.id.unlock_ring, PersonSettingsFragment.class);
        // Robolectric has no notification sounds; RingLoadTask reuses titles already loaded.
        ring.ringTitles = new String[] { "Ping", "Chime", "Bell" };
        // The tap shows ring.loadingDialog while the task runs on another thread.
        ring.ringSummaryView.performClick();

        AlertDialog picker = null;
        // Polls for up to 100 × 50 ms = 5 s for a showing dialog that is not the loading dialog;
        // the loading dialog is closed by then.
        for (int i = 0; i < 100 && picker == null; i++) {
            Thread.sleep(50);
            idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest != ring.loadingDialog && latest.isShowing()) {
                picker = (AlertDialog) latest;
            }
        }
        assertNotNull("the ring dialog did not open", picker);
        assertFalse(ring.loadingDialog.isShowing());

        // Row 1 is chosen and confirmed: UNLOCK_RING gets "2", SYSTEM_RING_DEFAULT gets the row
        // index 1 and the summary gets ringTitles[1].
        shadowOf(picker).clickOnItem(1);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        PreferenceStore prefs = new PreferenceStore(app());
        assertEquals("2", prefs.getString("UNLOCK_RING", null));
        assertEquals(1, prefs.getInt("SYSTEM_RING_DEFAULT", -1));
        assertEquals("Chime", prefs.getString("SYSTEM_RING_DEFAULT_SUMMARY", null));
        assertEquals("Chime", ring.ringSummaryView.getText().toString());

        // The screen opened again shows the stored choice.
        PersonSettingsFragment again = Robolectric.buildActivity(PersonSettingsFragment.class).setup().get();
        assertEquals("Chime", ((TextView) again.findViewById(R.id.ring_summary)).getText().toString());
    }

    @Test
    public void rightScreenSwitchTogglesThePreference() {
        WidgetSettingsFragment widget = fromSettingsRow(R.id.right_screen, WidgetSettingsFragment.class);
        PreferenceStore prefs = new PreferenceStore(app());
        CompoundButton toggle = (CompoundButton) widget.findViewById(R.id.right_screen_switch);
        // The switch starts checked.
        assertTrue(toggle.isChecked());

        // Each tap writes the new state straight away, with no dialog.
        toggle.performClick();
        assertFalse(prefs.getBoolean("RIGHT_SCREEN_PREFERENCE", true));
        toggle.performClick();
        assertTrue(prefs.getBoolean("RIGHT_SCREEN_PREFERENCE", false));
    }

    @Test
    public void privacyPageLoadsWithProgressThenShowsThePageOrTheError() {
        PrivacyActivity privacy = fromSettingsRow(R.id.privacy, PrivacyActivity.class);
        WebView web = (WebView) privacy.findViewById(R.id.privacy_web);
        View progress = privacy.findViewById(R.id.privacy_progress);
        View error = privacy.findViewById(R.id.privacy_error);
        // Loading starts in onCreate with the progress view visible.
        assertEquals(PrivacyActivity.PRIVACY_URL, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, progress.getVisibility());

        // Robolectric's WebView loads nothing: the page events are played to the app's client.
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Started keeps the progress showing; finished hides it and shows the page with the error
        // view gone.
        client.onPageStarted(web, PrivacyActivity.PRIVACY_URL, null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(web, PrivacyActivity.PRIVACY_URL);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, error.getVisibility());

        // A later error shows the error view and hides the page.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", PrivacyActivity.PRIVACY_URL);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, web.getVisibility());
    }

    // --- keep-alive -------------------------------------------------------------------

    @Test
    public void keepAlivePromptAppearsAfterASecondAndOpensTheCleanerChooser() {
        // Only one cleaner package is installed, not launchable.
        install("com.cleanmaster.mguard", false);
        // Keeps the first-install prompt out of the way.
        new PreferenceStore(app()).put("FIRST_INSTALL", false);
        MainActivity main = mainScreen();

        // No dialog at 900 ms; the prompt appears by 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Dialog prompt = latestDialog();
        assertNotNull(prompt.findViewById(R.id.unkiller_cancel));

        // Set closes the prompt and opens a second dialog, the cleaner chooser.
        prompt.findViewById(R.id.unkiller_set).performClick();
        idle();
        assertFalse(prompt.isShowing());
        Dialog chooser = latestDialog();
        assertNotSame(prompt, chooser);
        // Only the row for the installed cleaner is visible.
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.clean_cm).getVisibility());
        assertEquals(View.GONE, chooser.findViewById(R.id.clean_qihu).getVisibility());
        // The main screen stays shown behind the dialogs.
        assertTrue(main.findViewById(R.id.select_image).isShown());
    }

    @Test
    public void cleanerChoiceOpensTheCleanerAndItsNotice() {
        install("com.qihoo.security", true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain Activity is enough to host the chooser, which is opened directly.
        ImageStore.openUnkillerSettings(host);
        Dialog chooser = latestDialog();
        // The row for the package not installed is hidden.
        assertEquals(View.GONE, chooser.findViewById(R.id.clean_cm).getVisibility());
        chooser.findViewById(R.id.clean_qihu).performClick();
        // The choice closes the chooser and starts two activities through the application: the
        // cleaner itself and the notice.
        idle();
        assertFalse(chooser.isShowing());

        // Robolectric hands back the started activities last first.
        android.app.Application application = (android.app.Application) app();
        Intent noticeIntent = shadowOf(application).getNextStartedActivity();
        assertLaunches(shadowOf(application).getNextStartedActivity(), "com.qihoo.security");
        assertEquals(CleanNoticeActivity.class.getName(), noticeIntent.getComponent().getClassName());
        // The notice is told which cleaner was picked through EXTRA_CLEAN.
        assertEquals("EXTRA_QIHU_CLEAN", noticeIntent.getStringExtra("EXTRA_CLEAN"));

        CleanNoticeActivity notice = Robolectric.buildActivity(CleanNoticeActivity.class, noticeIntent).setup().get();
        // The notice shows only the section for that cleaner.
        assertEquals(View.VISIBLE, notice.findViewById(R.id.qihu_clean).getVisibility());
        assertEquals(View.GONE, notice.findViewById(R.id.cm_clean).getVisibility());
        assertEquals(View.GONE, notice.findViewById(R.id.om_clean).getVisibility());
        assertEquals(View.GONE, notice.findViewById(R.id.opda_clean).getVisibility());
        // The button finishes the notice.
        notice.findViewById(R.id.button_know).performClick();
        assertTrue(notice.isFinishing());
    }

    @Test
    public void updateOverlayClosesOnTheHideBroadcastAfterItsDelayAndOnTouch() {
        // Three separate instances, one for each way the overlay closes.
        UpdateActivity byBroadcast = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        // The hide broadcast is limited to this app's package and delivered when the looper idles.
        app().sendBroadcast(new Intent("action.hide.dismissact").setPackage(app().getPackageName()));
        idle();
        assertTrue(byBroadcast.isFinishing());

        UpdateActivity byDelay = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        // 100 ms before FINISH_DELAY the overlay is still open; at FINISH_DELAY it is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(UpdateActivity.FINISH_DELAY - 100));
        assertFalse(byDelay.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(byDelay.isFinishing());

        UpdateActivity byTouch = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN is enough to finish it; the event is recycled after dispatch.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0);
        byTouch.dispatchTouchEvent(down);
        down.recycle();
        assertTrue(byTouch.isFinishing());
    }

    @Test
    public void lockerTitleOpensItsStorePageAndTheAdOpensApplockOrTheTracker() {
        MainActivity main = mainScreen();
        View lockerTitle = main.findViewById(R.id.locker_title);
        assertEquals(View.VISIBLE, lockerTitle.getVisibility());
        lockerTitle.performClick();
        // The title opens the companion package's store page.
        assertStorePage(nextStarted(main), "com.ztapps.bribetix");

        // App lock missing: the tracker link loads through UrlLauncher's off-screen WebView.
        main.findViewById(R.id.ad_layout).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNotNull(UrlLauncher.webView);
        assertEquals("https://app.adjust.com/YOUR_TRACKER_TOKEN", shadowOf(UrlLauncher.webView).getLastLoadedUrl());

        // Once the package is installed and launchable, the same tap launches it in a new task.
        install("com.diy.applock", true);
        main.findViewById(R.id.ad_layout).performClick();
        assertLaunches(nextStarted(main), "com.diy.applock");
    }

    // --- status-bar shortcuts ------------------------------------------------------------------

    @Test
    public void lockServicePostsTheShortcutNotificationAndSwitchingItOffRemovesIt() {
        // Opening settings first builds the main screen, which starts the lock service.
        SettingsFragment settings = settingsFromMenu();
        // The service the main screen started, started for real.
        ServiceController<LockScreenService> service = Robolectric.buildService(LockScreenService.class,
                shadowOf((android.app.Application) app()).getNextStartedService()).create().startCommand(0, 1);
        ShadowNotificationManager notifications = shadowOf(
                (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
        // One ongoing notification.
        assertEquals(1, notifications.size());
        Notification notification = notifications.getAllNotifications().get(0);
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // The three actions, in order, carry these labels and grid values on SplashActivity
        // intents, so a shortcut goes through the splash to the matching screen.
        int[] labels = { R.string.select_image, R.string.select_style, R.string.select_try };
        int[] grids = { 1, 3, 4 };
        assertEquals(3, notification.actions.length);
        for (int i = 0; i < 3; i++) {
            assertEquals(app().getString(labels[i]), notification.actions[i].title.toString());
            Intent intent = shadowOf(notification.actions[i].actionIntent).getSavedIntent();
            assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(grids[i], intent.getIntExtra(Constants.EXTRA_NOTIFICATION_GRID, 0));
        }

        // Switching the status-bar box off and choosing Disable removes the notification with no
        // idle in between.
        settings.findViewById(R.id.status_bar_check).performClick();
        latestDialog().findViewById(R.id.status_bar_disable).performClick();
        assertEquals(0, notifications.size());
        // Destroyed so the service does not outlive the test.
        service.destroy();
    }
}
