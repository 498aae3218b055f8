/*
 * Runs the app's home screen: it wires the menu, tile and share-grid views to click handlers,
 * loads two kinds of native ads, starts the lock service, and takes the user through lock-style
 * and password setup. onCreate builds all views and helpers once and posts delayed prompts on
 * mHandler. onResume takes a snapshot of the current unlock style, updates the password tile, and
 * replaces the ad loader. Setup moves through onActivityResult: an applied style (request 4) may
 * need the old password checked through openPasswordSetting (request 2), then goes to the
 * security-question dialog or to saveStyleSettings. saveStyleSettings copies the pending values in
 * lockSettings into prefs and ends at the ROM settings screen or the recommend screen.
 */
package com.bribetix.scene.frame.patternphoto.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.analytics.EventTracker;
import com.bribetix.scene.frame.patternphoto.data.PreferenceStore;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockGPicturePasswordActivity;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockNumberPasswordActivity;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockPPicturePasswordActivity;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockPatternPasswordActivity;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockPatternUtil;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockStyleSettings;
import com.bribetix.scene.frame.patternphoto.service.LockScreenService;
import com.bribetix.scene.frame.patternphoto.support.AppUtils;
import com.bribetix.scene.frame.patternphoto.support.Constants;
import com.bribetix.scene.frame.patternphoto.support.DeviceInfo;
import com.bribetix.scene.frame.patternphoto.support.FileCleaner;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.support.LocalPreferences;
import com.bribetix.scene.frame.patternphoto.support.AdLoader;
import com.bribetix.scene.frame.patternphoto.support.PasswordStyleUtils;
import com.bribetix.scene.frame.patternphoto.support.UrlLauncher;
import com.bribetix.scene.frame.patternphoto.wallpaper.BitmapCacheUtil;
import com.bribetix.scene.frame.patternphoto.wallpaper.FileUtils;
import com.bribetix.scene.frame.patternphoto.widget.Titlebar;
import com.bribetix.scene.frame.patternphoto.widget.LuckyDialog;
import com.bribetix.scene.frame.patternphoto.widget.MiuiUtils;
import com.bribetix.scene.frame.patternphoto.widget.RecyclingImageView;
import com.bribetix.scene.frame.patternphoto.widget.ScreenConfig;
import com.bribetix.scene.frame.patternphoto.widget.ShareGridAdapter;
import com.bribetix.scene.frame.patternphoto.widget.ShareUtils;
import com.bribetix.scene.frame.patternphoto.widget.WallpaperSetFinishedDialog;
import com.pingstart.adsdk.a_2;

import java.util.ArrayList;

/**
 * Acts as its own listener for view clicks, share-grid item clicks and native-ad manager
 * callbacks, so every button, including the ones inside dialogs it inflates, is routed through
 * onClick.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, com.facebook.ads.NativeAdsManager.Listener {
    LayoutInflater inflater;
    /**
     * Read once in onCreate, with a default; the update prompt is scheduled only when it is
     * non-empty.
     */
    String updateLink;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The application-wide ad loader, kept so showWallpaperSetDialog can hand it to the
        // wallpaper-set dialog.
        adLoader = LockerApplication.adLoader;
        localPrefs = new LocalPreferences(this);
        Titlebar titlebar = (Titlebar) findViewById(R.id.titlebar);
        titlebar.setTitleIconVisibility(View.GONE);
        titlebar.setBackEnable(false);

        nativeAdContainer = (LinearLayout) findViewById(R.id.mutil_native_ads_container);
        initFacebookAd();

        analytics = EventTracker.getInstance(this.getApplicationContext());
        prefs = new PreferenceStore(LockerApplication.getInstance());

        ImageStore.initialize(this);
        wallpaperPath = ImageStore.getPath(this);
        sharePath = ImageStore.getSharePath(this);
        configManager = ScreenConfig.getInstance();
        inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Created on the main thread before any delayed task is posted; handleIntentAction,
        // onClick, showPasswordWarning and openRecommendScreen all post through it, so it must
        // exist before handleIntentAction runs below.
        mHandler = new Handler();
        lockSettings = LockStyleSettings.getInstance(this.getApplicationContext());
        lockStyleManager = new LockPatternUtil(this.getApplicationContext());

        menuLikeView = (ImageView) findViewById(R.id.menu_like);
        menuLikeView.setOnClickListener(this);
        menuSettingView = (ImageView) findViewById(R.id.menu_setting);
        menuSettingView.setOnClickListener(this);

        selectImageView = (RecyclingImageView) findViewById(R.id.select_image);
        selectStyleView = (RecyclingImageView) findViewById(R.id.select_style);
        selectPasswordView = (RecyclingImageView) findViewById(R.id.select_password);
        stanceSpace = (Space) findViewById(R.id.stance_layout);
        selectTryView = (RecyclingImageView) findViewById(R.id.select_try);
        selectFeedbackView = (RecyclingImageView) findViewById(R.id.select_feedback);
        passwordLayout = findViewById(R.id.password_layout);

        defaultGrid = (GridView) findViewById(R.id.default_grid);
        adLayout = findViewById(R.id.ad_layout);
        adDownloadView = (RecyclingImageView) findViewById(R.id.ad_download);
        adLayout.setOnClickListener(this);
        shareUtils = new ShareUtils(this);
        defaultGrid.setAdapter(new ShareGridAdapter(shareUtils));
        defaultGrid.setOnItemClickListener(this);

        selectImageView.setOnClickListener(this);
        selectStyleView.setOnClickListener(this);
        selectPasswordView.setOnClickListener(this);
        selectTryView.setOnClickListener(this);
        selectFeedbackView.setOnClickListener(this);

        // The locker title row is shown and made clickable only when that package is missing;
        // otherwise it keeps its layout visibility.
        if (!AppUtils.isPackageInstalled(MainActivity.this, "com.ztapps.bribetix")) {
            findViewById(R.id.locker_title).setVisibility(View.VISIBLE);
            findViewById(R.id.locker_title).setOnClickListener(this);
        }

        if (ImageStore.shouldShowPrompt(prefs)) {
            mHandler.postDelayed(new UnkillerDialogRunnable(this), 1000);
        }

        // FIRST_INSTALL is cleared as soon as the prompt is posted, so the prompt is scheduled at
        // most once, even if the activity is created again before the runnable fires.
        if (prefs.getBoolean("FIRST_INSTALL", true) && !AppUtils.isPackageInstalled(LockerApplication.getInstance(), "com.ztapps.bribetix")) {
            mHandler.postDelayed(new MainPromptRunnable(this), 500);
            prefs.put("FIRST_INSTALL", false);
        }
        // Runs before luckyDialog is assigned on the next lines; the case-4 path still works
        // because showLuckyDialog creates the dialog when the field is null.
        handleIntentAction();
        startLockService();
        migratePasswordStyle();
        luckyDialog = new LuckyDialog(this);

        updateLink = prefs.getString("update_link", Constants.DEFAULT_UPDATE_LINK);
        // All four checks must pass: the installed version code is below the stored version_code
        // (default 5920), push is on, the link is non-empty, and DeviceInfo.isTimeElapsed is given
        // the last prompt time with an interval of 43200000 ms (12 hours).
        if (AppUtils.getVersionCode(this) < prefs.getInt("version_code", 5920) && prefs.getBoolean("push", false) && !TextUtils.isEmpty(updateLink)
                && DeviceInfo.isTimeElapsed(prefs.getLong("UPDATE_LOCKER_TIME", 0L), 43200000L)) {
            updateContent = prefs.getString("content_text", "");
            // The timestamp is stored before the prompt is posted, so another onCreate within the
            // interval skips the prompt even if the dialog never showed.
            prefs.put("UPDATE_LOCKER_TIME", System.currentTimeMillis());
            mHandler.postDelayed(new MainUpdateRunnable(this), 1000);
        }

    }

    /**
     * Called on every onCreate; repeated startService calls deliver to the already running service
     * instead of creating a second one.
     */
    private void startLockService() {
        Intent intent = new Intent(this, LockScreenService.class);
        startService(intent);
    }

    /**
     * Requests up to 5 native ads with all media cached; results come back asynchronously through
     * onAdsLoaded or onAdError, because this activity is set as the listener.
     */
    private void initFacebookAd() {
        fbAdLoader = new com.facebook.ads.NativeAdsManager(MainActivity.this, "YOUR_PLACEMENT_ID",
                5);
        fbAdLoader.setListener(this);
        fbAdLoader.loadAds(com.facebook.ads.NativeAd.MediaCacheFlag.ALL);
        WindowManager wm = getWindow().getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
    }

    /**
     * Maps the notification extra to an action: 1 posts the image-chooser task, 3 posts the style
     * task, and 4 reloads the settings store and shows the lucky dialog, or a toast when the
     * market is unavailable. A missing extra reads as 0 and returns early, like any other unknown
     * value.
     */
    public void handleIntentAction() {
        if (getIntent() == null) {
            return;
        }
        int extra = getIntent().getIntExtra(Constants.EXTRA_NOTIFICATION_GRID, 0);
        if (extra == 0) {
            return;
        }

        switch (extra) {
        case 1:
            // The 100 ms delay lets onCreate finish before the chooser task runs.
            mHandler.postDelayed(new ShowSelectImageTask(this), 100);
            break;
        case 3:
            mHandler.postDelayed(new ShowSelectStyleTask(this), 100);
            break;
        case 4:
            if (DeviceInfo.isMarketAvailable(this)) {
                // Case 4 always resets before loading, so stale store data is dropped; the
                // select_try click loads only when no data is present.
                LockerApplication.settingsStore.reset();
                LockerApplication.settingsStore.load();
                showLuckyDialog();
            } else {
                Toast.makeText(this, R.string.error_market, Toast.LENGTH_SHORT).show();
            }
            break;
        default:
            break;
        }
    }

    /**
     * Each call inflates a fresh cardAdView and builds a new loader; d() is called on the previous
     * loader first so only the newest one is kept. showWallpaperAdDialog later uses whatever
     * cardAdView the last call produced.
     */
    private void loadNativeAd() {
        cardAdView = LayoutInflater.from(this).inflate(R.layout.card_native_ad_pager_item, null);
        if (pingstartAdLoader != null) {
            pingstartAdLoader.d();
        }
        pingstartAdLoader = new a_2(this, 1004, 1349);
        pingstartAdLoader.a(new NativeAdLoadCallback(this));
        pingstartAdLoader.a();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // currentStyle is a snapshot taken on each resume; openPasswordSetting and
        // showPasswordWarning read this snapshot, so changes to lockSettings.unlockStyle are not
        // seen until the next resume.
        currentStyle = lockSettings.unlockStyle;

        // The saved password style decides tile visibility, and the in-memory style is the
        // fallback when the key is absent. For example, with no key saved and unlockPasswordStyle
        // 2, the tile is shown and the spacer removed. The spacer switches between INVISIBLE and
        // GONE so it keeps its space only while the tile is hidden.
        if (prefs.getInt("UNLOCK_PASSWORD_STYLE_PAST", lockSettings.unlockPasswordStyle) == 0) {
            passwordLayout.setVisibility(View.GONE);
            stanceSpace.setVisibility(View.INVISIBLE);
        } else {
            passwordLayout.setVisibility(View.VISIBLE);
            stanceSpace.setVisibility(View.GONE);
        }

        // Uses the same installed-package check as openAdLink, so the download badge is hidden
        // exactly when a click would open the installed app.
        if (AppUtils.isPackageInstalled(LockerApplication.getInstance(), "com.diy.applock")) {
            adDownloadView.setVisibility(View.GONE);
        } else {
            adDownloadView.setVisibility(View.VISIBLE);
        }

        // A new card view and loader are created on every resume, and the previous loader is
        // destroyed. pingstartAd is cleared here.
        loadNativeAd();
        pingstartAd = null;
        analytics.onResume(this);
        com.d.a.a_2.b(this);
    }

    /**
     * One-time migration keyed on its own flag: on the first run, a saved UNLOCK_STYLE of 0 forces
     * the saved and in-memory password style to 0. The flag is cleared whether or not the style
     * was changed.
     */
    private void migratePasswordStyle() {
        if (prefs.getBoolean("FRIST_PASSWORD_STYLE", true)) {
            if (prefs.getInt("UNLOCK_STYLE", 0) == 0) {
                prefs.put("UNLOCK_PASSWORD_STYLE_PAST", 0);
                lockSettings.unlockPasswordStyle = 0;
            }
            prefs.put("FRIST_PASSWORD_STYLE", false);
        }
    }

    /**
     * Shows the card ad only while the flag is set and clears it right after, so each time the
     * flag is set the dialog appears once.
     */
    final void showWallpaperAdDialog() {
        if (prefs.getBoolean("WALLPAPER_FACEBOOK_AD", false)) {
            adDialog = new AlertDialog.Builder(this).setView(cardAdView).create();
            adDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            adDialog.show();
            prefs.put("WALLPAPER_FACEBOOK_AD", false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        analytics.onPause(this);
        com.d.a.a_2.a(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Every click in this screen arrives here, including the two buttons inflated by
     * showUnkillerDialog; ids not listed fall through without action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.select_image:
            // The image and style tasks are posted with a 50 ms delay instead of being run inline
            // in the click callback.
            mHandler.postDelayed(new SelectImageTask(this), 50);
            break;
        case R.id.menu_like:
            ShareUtils.share(this, 2);
            break;
        case R.id.menu_setting:
            startActivity(new Intent(this, SettingsFragment.class));
            break;
        case R.id.locker_title:
            ImageStore.openLockerPromotion(this);
            break;
        case R.id.select_style:
            mHandler.postDelayed(new SelectStyleTask(this), 50);
            break;
        case R.id.select_feedback:
            // The checks run in order and the first match wins: a locale-specific in-app feedback
            // screen, then the analytics feedback sender, then a plain mail intent.
            if (AppUtils.isPackageInstalled(this, "jp.naver.line.android") && AppUtils.isChineseLocale()) {
                startActivity(new Intent(this, LineFeedbackActivity.class));
            } else if (AppUtils.isPackageInstalled(this, "com.tencent.mm") && AppUtils.isEnglishLocaleAlt()) {
                startActivity(new Intent(this, WechatFeedbackActivity.class));
            } else if (AppUtils.isPackageInstalled(this, "com.google.android.gm")) {
                analytics.sendFeedback(this);
            } else {
                // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps; the body
                // carries the device model and OS release, and the subject carries the app version
                // name.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                String osDeviceName = Build.MODEL;
                String osVersion = Build.VERSION.RELEASE;
                String content = getString(R.string.feedback_message, osDeviceName, osVersion);
                String packageName = AppUtils.getVersionName(this);
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject, packageName));
                intent.putExtra(Intent.EXTRA_TEXT, content);
                intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });
                startActivity(intent);
            }
            break;
        case R.id.select_password:
            openPasswordSetting();
            break;
        case R.id.select_try:
            analytics.logEvent("AD_CLICK", "AD_MENU_RECOMMEND", null, null);
            // Loads the settings store only when it has no data, so an already loaded store is
            // reused here.
            if (LockerApplication.settingsStore.getData() == null) {
                LockerApplication.settingsStore.load();
            }
            if (DeviceInfo.isMarketAvailable(this)) {
                showLuckyDialog();
            } else {
                Toast.makeText(this, R.string.error_market, Toast.LENGTH_SHORT).show();
            }
            break;
        case R.id.ad_layout:
            openAdLink();
            break;
        case R.id.unkiller_cancel:
            if (unkillerDialog != null) {
                unkillerDialog.dismiss();
            }
            break;
        case R.id.unkiller_set:
            if (unkillerDialog != null) {
                unkillerDialog.dismiss();
            }
            ImageStore.openUnkillerSettings(this);
            break;
        }
    }

    // Verifies the saved password when the style changed, otherwise opens the screen for the current style.
    private void openPasswordSetting() {
        // Both values default to 0 when nothing is saved, which counts as having no saved
        // password.
        int passwordStylePast = prefs.getInt("UNLOCK_PASSWORD_STYLE_PAST", 0);
        int lockStylePast = prefs.getInt("UNLOCK_STYLE", 0);

        // A pending password style that differs from the saved one means the user is switching
        // kinds, and every branch below starts a screen for a result on request 2.
        if (lockSettings.unlockPasswordStyle != passwordStylePast) {
            // No saved password yet: the screen for the new style opens with verify_password
            // false, so it is set up rather than checked. The style-1 branch looks at
            // lockSettings.unlockStyle (11 picks the G picture screen), while the style-2 branch
            // looks at the resume snapshot currentStyle (4 picks the P picture screen).
            if (passwordStylePast == 0) {
                if (lockSettings.unlockPasswordStyle == 1) {
                    if (lockSettings.unlockStyle == 11) {
                        prefs.put("verify_password", false);
                        prefs.put("app_verify_password", true);
                        startActivityForResult(new Intent(this, LockGPicturePasswordActivity.class), PASSWORD_VERIFY_REQUESTCODE);
                    } else {
                        prefs.put("verify_password", false);
                        prefs.put("app_verify_password", true);
                        startActivityForResult(new Intent(this, LockNumberPasswordActivity.class), PASSWORD_VERIFY_REQUESTCODE);
                    }
                } else if (lockSettings.unlockPasswordStyle == 2) {
                    if (currentStyle == 4) {
                        prefs.put("verify_password", false);
                        prefs.put("app_verify_password", true);
                        startActivityForResult(new Intent(this, LockPPicturePasswordActivity.class), PASSWORD_VERIFY_REQUESTCODE);
                    } else {
                        prefs.put("verify_password", false);
                        prefs.put("app_verify_password", true);
                        startActivityForResult(new Intent(this, LockPatternPasswordActivity.class), PASSWORD_VERIFY_REQUESTCODE);
                    }
                }
            } else if (passwordStylePast == 1) {
                if (lockStylePast == 11) {
                    prefs.put("verify_password", true);
                    prefs.put("app_verify_password", true);
                    startActivityForResult(new Intent(this, LockGPicturePasswordActivity.class), PASSWORD_VERIFY_REQUESTCODE);
                } else {
                    prefs.put("verify_password", true);
                    prefs.put("app_verify_password", true);
                    startActivityForResult(new Intent(this, LockNumberPasswordActivity.class), PASSWORD_VERIFY_REQUESTCODE);
                }
            } else if (passwordStylePast == 2) {
                if (lockStylePast == 4) {
                    prefs.put("verify_password", true);
                    prefs.put("app_verify_password", true);
                    startActivityForResult(new Intent(this, LockPPicturePasswordActivity.class), PASSWORD_VERIFY_REQUESTCODE);
                } else {
                    prefs.put("verify_password", true);
                    prefs.put("app_verify_password", true);
                    startActivityForResult(new Intent(this, LockPatternPasswordActivity.class), PASSWORD_VERIFY_REQUESTCODE);
                }
            }
        } else {
            if (PasswordStyleUtils.isPatternStyle(currentStyle, lockSettings.unlockPasswordStyle) && lockStyleManager.hasPattern()) {
                prefs.put("verify_password", true);
                prefs.put("app_verify_password", false);
                startActivity(new Intent(this, LockPatternPasswordActivity.class));
            } else if (currentStyle == 4 && lockStyleManager.hasPattern()) {
                prefs.put("verify_password", true);
                prefs.put("app_verify_password", false);
                startActivity(new Intent(this, LockPPicturePasswordActivity.class));
            } else if (PasswordStyleUtils.isNumberStyle(currentStyle, lockSettings.unlockPasswordStyle) && lockStyleManager.hasPassword()) {
                if (currentStyle == 11) {
                    prefs.put("verify_password", true);
                    prefs.put("app_verify_password", false);
                    startActivity(new Intent(this, LockGPicturePasswordActivity.class));
                } else {
                    prefs.put("verify_password", true);
                    prefs.put("app_verify_password", false);
                    startActivity(new Intent(this, LockNumberPasswordActivity.class));
                }
            } else if (currentStyle == 0 || PasswordStyleUtils.isStyleMatched(currentStyle, lockSettings.unlockPasswordStyle)) {
                showPasswordWarning();
            } else {
                startActivity(new Intent(this, PasswordSettingActivity.class));
            }

        }
    }

    /**
     * Opens the installed app when present, and otherwise the tracking link in a browser; the
     * installed-package check matches the badge logic in onResume.
     */
    private void openAdLink() {
        if (AppUtils.isPackageInstalled(LockerApplication.getInstance(), "com.diy.applock")) {
            ImageStore.openApp(MainActivity.this, "com.diy.applock");
        } else {
            UrlLauncher.openUrl(MainActivity.this, "https://app.adjust.com/YOUR_TRACKER_TOKEN", true);
        }
    }

    /**
     * Creates the dialog lazily because onDestroy nulls the field, and the animation style is set
     * again on every show.
     */
    public void showLuckyDialog() {
        if (luckyDialog == null) {
            luckyDialog = new LuckyDialog(this);
        }
        luckyDialog.getWindow().setWindowAnimations(R.style.dialog_lucky);
        luckyDialog.show();
    }

    /**
     * The security question dialog closed on the first run: the lock settings are saved then.
     */
    void onQuestionDialogClosed() {
        saveStyleSettings();
    }

    // Persists the pending lock style settings, then continues with the ROM setup or the recommend screen.
    public void saveStyleSettings() {
        // The whole save runs in one try block: on any exception, the keys already written stay
        // written, a save_failed toast is shown, and neither the ROM settings screen nor the
        // recommend screen is opened.
        try {
            prefs.put("DIGIT_COLOR", lockSettings.digitColor);
            prefs.put("DIGIT_SHAPE_RESID", lockSettings.digitShape);
            prefs.put("UNLOCK_PASSWORD_STYLE_PAST", lockSettings.unlockPasswordStyle);
            prefs.put("UNLOCK_STYLE", lockSettings.unlockStyle);
            prefs.putString("LOCK_PATTERN_SOURCE", lockSettings.patternSource);
            prefs.put("PLUGIN_CALENDAR", lockSettings.calendarEnabled);
            prefs.put("PLUGIN_CALENDAR_TIME_SIZE_ONE", lockSettings.getCalendarTimeSize());
            prefs.put("PLUGIN_CALENDAR_DATE_SIZE_ONE", lockSettings.getCalendarDateSize());
            prefs.put("PLUGIN_CALENDAR_COLOR", lockSettings.calendarColor);
            prefs.put("PLUGIN_CALENDAR_FONT", lockSettings.calendarFont);
            prefs.put("PLUGIN_ONLY_TEXT_SIZE_ONE", lockSettings.getOnlyTextSize());
            prefs.put("PLUGIN_ONLY_TEXT", lockSettings.onlyTextEnabled);
            prefs.put("PLUGIN_ONLY_TEXT_COLOR", lockSettings.getOnlyTextColor());
            prefs.put("PLUGIN_ONLY_TEXT_SIZE_ONE", lockSettings.getOnlyTextSize());
            prefs.put("PLUGIN_COUNT_UP_TIME", lockSettings.getCountUpTime());
            prefs.put("PLUGIN_COUNT_UP_TEXT_SIZE", lockSettings.getCountUpTextSize());
            prefs.put("PLUGIN_COUNT_UP_TIME_SIZE", lockSettings.getCountUpTimeSize());
            prefs.put("PLUGIN_COUNT_UP_COLOR", lockSettings.getCountUpColor());
            prefs.put("PLUGIN_COUNT_DOWN", lockSettings.countDownEnabled);
            prefs.put("PLUGIN_COUNT_DOWN_TIME", lockSettings.getCountDownTime());
            prefs.put("PLUGIN_COUNT_DOWN_TEXT_SIZE", lockSettings.getCountDownTextSize());
            prefs.put("PLUGIN_COUNT_DOWN_TIME_SIZE", lockSettings.getCountDownTimeSize());
            prefs.put("PLUGIN_COUNT_DOWN_COLOR", lockSettings.getCountDownColor());
            prefs.put("SLIDE_COLOR", lockSettings.slideColor);
            prefs.putString("SLIDE_TEXT", lockSettings.getSlideText());
            prefs.put("SLIDE_FONT", lockSettings.slideFont);
            prefs.put("SLIDE_FONT_SIZE", lockSettings.getSlideFontSize());
            prefs.put("UNLOCK_MYNAME", lockSettings.unlockMyName);
            prefs.put("UNLOCK_MYLOVER", lockSettings.unlockMyLover);
            prefs.put("UNLOCK_PUZZLE", lockSettings.unlockPuzzle);
            prefs.put("MYNAME_COLOR", lockSettings.myNameColor);
            prefs.putString("MYNAME_TEXT", lockSettings.myNameText);
            prefs.put("MYNAME_FONT", lockSettings.myNameFont);
            prefs.put("CURRENT_BACKGROUND_INDEX", lockSettings.backgroundIndex);
            prefs.put("TIME_PASSCODE", lockSettings.timePasscode);
            prefs.put("NOT_SHOW_CAMERA", lockSettings.cameraHidden);
            prefs.put("PLUGIN_STYLE", lockSettings.getPluginStyle());
            // The pattern is saved only when items exist, and customTitle is written as the
            // password with a second argument of 0 only when it is non-empty, so a style without
            // one keeps the stored value.
            if (lockSettings.getItems() != null) {
                lockStyleManager.savePattern(lockSettings.getItems());
            }
            if (!TextUtils.isEmpty(lockSettings.customTitle)) {
                lockStyleManager.writePassword(lockSettings.customTitle, 0);
            }
            // Copies the wallpaper into the download folder as a new background, then points
            // backgroundIndex at the last entry of the wallpaper list. For example, 5 wallpapers
            // give index 4. An empty list gives -1.
            if (lockSettings.useCustomImage) {
                FileCleaner.copyFile(FileUtils.newDownloadPath(LockerApplication.getInstance()), ImageStore.getImageDir(LockerApplication.getInstance()));
                // The flag is cleared right after the copy so a later save does not copy the same
                // wallpaper again.
                lockSettings.useCustomImage = false;
                ArrayList wposList = new ArrayList();
                // The index comes from the count that fillWallpaperList returns, not from
                // wposList, which is not read afterwards.
                int size = FileUtils.fillWallpaperList(wposList, this);
                int index = size - 1;
                lockSettings.backgroundIndex = index;
            }
            // Any of the three ROM checks sends the user to SetMIUIActivity. The share image write and
            // recommend screen then run only on the final path.
            if (MiuiUtils.isNotRestricted(this)) {
                openMiuiSettings(true);
            } else if (MiuiUtils.isMiuiV6Rom() && !MiuiUtils.isPermissionGranted(this)) {
                openMiuiSettings(true);
            } else if (MiuiUtils.isMiuiV7Rom() && !MiuiUtils.isPermissionGranted(this)) {
                openMiuiSettings(true);
            } else {
                // The share image is written on a separate thread while the recommend screen
                // starts, so the UI does not wait for the file.
                startShareImageWrite();
                openRecommendScreen();
            }
        } catch (Exception e) {
            Toast.makeText(this, R.string.save_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Skipped while the activity is finishing, because showing a dialog on a finishing activity
     * can fail when its window token is gone.
     */
    final void showUpdateDialog() {
        if (!isFinishing()) {
            View view = inflater.inflate(R.layout.view_show_update, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(view);
            // Builder.show() both creates and shows the dialog; the returned instance is passed to
            // both button listeners so they can act on it.
            AlertDialog dialog = builder.show();
            TextView textView = (TextView) view.findViewById(R.id.update_content);
            // An empty or missing update text falls back to the move_update string resource.
            if (!TextUtils.isEmpty(updateContent)) {
                textView.setText(updateContent);
            } else {
                textView.setText(R.string.move_update);
            }
            Button cancel = (Button) view.findViewById(R.id.cancel);
            cancel.setOnClickListener(new UpdateCancelListener(this, dialog));
            Button save = (Button) view.findViewById(R.id.save);
            save.setOnClickListener(new MainDialogClickListener(this, dialog));
        }
    }

    /**
     * The flag is passed as the SHOW_TITLE extra; every call in this file passes true.
     */
    private void openMiuiSettings(boolean flag) {
        Intent intent = new Intent(this, SetMIUIActivity.class);
        intent.putExtra("SHOW_TITLE", flag);
        startActivity(intent);
    }

    /**
     * Anchored below the password tile; the tip text is replaced only for style 0, so any other
     * case shows the layout's default text.
     */
    private void showPasswordWarning() {
        View view = inflater.inflate(R.layout.view_warn_set_password, null);
        TextView tipTextView = (TextView) view.findViewById(R.id.warn_tip);
        if (currentStyle == 0) {
            tipTextView.setText(R.string.need_set_style);
        }
        // The last constructor argument makes the popup focusable, and together with
        // outside-touchable and the transparent background, a tap outside can close it.
        warnPopup = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        warnPopup.setBackgroundDrawable(this.getApplicationContext().getResources().getDrawable(R.drawable.transparent));
        warnPopup.setAnimationStyle(R.style.menushow);
        warnPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        warnPopup.setTouchable(true);
        warnPopup.setOutsideTouchable(true);

        view.setFocusableInTouchMode(true);
        warnPopup.showAsDropDown(selectPasswordView);
        warnPopup.update();
        // A dismiss task is posted to run 1000 ms after the popup shows.
        mHandler.postDelayed(new DismissDialogRunnable(this), 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 33 returns from the guide; notification preview is turned on when access was
        // granted, using a check that depends on the API level. Nothing here turns it off.
        if (requestCode == GUIDE_REQUESTCODE) {
            if (ImageStore.isHighApiLevel()) {
                if (ImageStore.isNotificationAccessGranted(this)) {
                    LocalPreferences prefs = new LocalPreferences(LockerApplication.getInstance());
                    prefs.putBoolean("NOTIFICATION_PREVIEW", true);
                }
            } else {
                if (ImageStore.isNotificationAccessGrantedLegacy(this)) {
                    LocalPreferences prefs = new LocalPreferences(LockerApplication.getInstance());
                    prefs.putBoolean("NOTIFICATION_PREVIEW", true);
                }
            }
        }

        // A style applied in the catalogue that changes the kind of a saved password is saved only
        // after the old password is checked (openPasswordSetting, request 2); any other is saved
        // as a checked one is.
        if (requestCode == SELECT_STYLE_REQUESTCODE && resultCode == RESULT_OK) {
            int passwordStylePast = prefs.getInt("UNLOCK_PASSWORD_STYLE_PAST", 0);
            if (passwordStylePast != 0 && passwordStylePast != lockSettings.unlockPasswordStyle) {
                openPasswordSetting();
                return;
            }
            // Rewriting the request code lets the verification block below handle an accepted
            // style exactly like a checked password.
            requestCode = PASSWORD_VERIFY_REQUESTCODE;
        }

        if (requestCode == PASSWORD_VERIFY_REQUESTCODE && resultCode == RESULT_OK) {
            // The first time a saved password style is non-zero, the security-question dialog
            // opens instead of saving; per onQuestionDialogClosed, its close path calls
            // saveStyleSettings.
            if (prefs.getBoolean("FIRST_UNLOCK_QUESTION", true) && prefs.getInt("UNLOCK_PASSWORD_STYLE_PAST", 0) != 0) {
                prefs.put("FIRST_UNLOCK_QUESTION", true);
                SecurityQuestionDialogFragment fragment = SecurityQuestionDialogFragment.newInstance(1);
                fragment.show(getSupportFragmentManager(), "dialog");
            } else if (!lockStyleManager.hasPattern() && !lockStyleManager.hasPassword() && ((lockSettings.unlockStyle != 6 || lockSettings.unlockPasswordStyle != 0) && (lockSettings.unlockStyle != 7 || lockSettings.unlockPasswordStyle != 0))) {
                lockSettings.unlockStyle = 0;
                lockSettings.unlockPasswordStyle = 0;
            } else {
                saveStyleSettings();
            }
        } else if (requestCode == PASSWORD_VERIFY_LOW_REQUESTCODE && resultCode == RESULT_OK) {
            showWallpaperSetDialog();
        }
    }

    /**
     * The dialog is created once and reused, but ad data and animation are set again on every show
     * so each showing reflects the current loader.
     */
    private void showWallpaperSetDialog() {
        if (wallpaperSetDialog == null) {
            wallpaperSetDialog = new WallpaperSetFinishedDialog(this);
        }
        wallpaperSetDialog.setAdData(adLoader);
        wallpaperSetDialog.getWindow().setWindowAnimations(R.style.Theme_Dialog_Anim);
        wallpaperSetDialog.show();
    }

    /**
     * Back finishes the activity and marks the process to be killed in onDestroy, and returns true
     * to consume the key; any other key gets default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            killProcessOnDestroy = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void onDestroy() {
        // Clears the bitmap cache and dismisses dialogs before teardown so no window outlives the
        // activity.
        BitmapCacheUtil.clearCache(MainActivity.this);
        pingstartAdLoader.d();
        if (wallpaperSetDialog != null) {
            if (wallpaperSetDialog.isShowing()) {
                wallpaperSetDialog.dismiss();
            }
            wallpaperSetDialog = null;
        }
        if (luckyDialog != null) {
            if (luckyDialog.isShowing()) {
                luckyDialog.dismiss();
            }
            luckyDialog = null;
        }
        if (adDialog != null) {
            adDialog.dismiss();
        }
        // The process kill is asked for only after a Back press, and comes after the dialog
        // cleanup but before super.onDestroy().
        if (killProcessOnDestroy) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        super.onDestroy();
    }

    /**
     * Starts the recommend screen, then sets active_locker_preference and activates the locker
     * only when the stored value is false; an absent key reads as true and skips activation. The
     * unlock broadcast task is posted 500 ms later.
     */
    private void openRecommendScreen() {
        Intent intent = new Intent(this, RecommendActivity.class);
        startActivity(intent);
        if (!localPrefs.getBoolean("active_locker_preference", true)) {
            localPrefs.putBoolean("active_locker_preference", true);
            ImageStore.activateLocker(LockerApplication.getInstance());
        }
        mHandler.postDelayed(new SendUnlockBroadcastRunnable(this), 500);
    }

    /**
     * Both buttons send their clicks to this activity's onClick, where the unkiller_cancel and
     * unkiller_set cases dismiss this dialog.
     */
    final void showUnkillerDialog() {
        if (!isFinishing()) {
            View view = inflater.inflate(R.layout.view_set_unkiller, null);
            view.findViewById(R.id.unkiller_cancel).setOnClickListener(this);
            view.findViewById(R.id.unkiller_set).setOnClickListener(this);
            unkillerDialog = new AlertDialog.Builder(this).setView(view).create();
            unkillerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            unkillerDialog.show();
        }
    }

    /**
     * A plain thread, not the handler, so the share image is written off the main thread.
     */
    private void startShareImageWrite() {
        Thread t = new Thread(new ShareImageRunnable(this));
        t.start();
    }

    /**
     * A share-grid item shares to its own target; the package also names the event.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position is turned into a package name, which serves both as the share target
        // and as the name passed along with it.
        String packageName = shareUtils.getPackageName(position);
        shareToApp(packageName, packageName);
    }

    private void shareToApp(String appName, String packageName) {
        // The loading dialog is inflated once and reused; it is shown before the share thread
        // starts so it appears while the work runs.
        if (loadingDialog == null) {
            View progressView = LayoutInflater.from(this).inflate(R.layout.view_progress, null);
            loadingDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            loadingDialog.setContentView(progressView);
        }
        loadingDialog.show();
        Thread t = new Thread(new ShareRunnable(MainActivity.this, appName, packageName));
        t.start();
    }

    @Override
    public void onAdsLoaded() {
        // The previous scroll view is removed first, so a second load replaces the ad view rather
        // than stacking another one.
        if (fbNativeAdView != null) {
            nativeAdContainer.removeView(fbNativeAdView);
        }
        fbNativeAdView = new com.facebook.ads.NativeAdScrollView(this, fbAdLoader, com.facebook.ads.NativeAdView.Type.HEIGHT_300);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) this.getResources().getDimension(R.dimen.card_marginTop);
        lp.bottomMargin = (int) this.getResources().getDimension(R.dimen.card_marginBottom);
        fbNativeAdView.setLayoutParams(lp);
        nativeAdContainer.addView(fbNativeAdView);
        // The container is made visible only here, so it keeps its layout visibility until ads
        // arrive.
        nativeAdContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdError(com.facebook.ads.AdError error) {

    }

    /**
     * Receives resume and pause calls from the lifecycle methods and ad-click events from onClick.
     */
    EventTracker analytics;

    PopupWindow warnPopup;
    private Handler mHandler;
    /**
     * Persisted settings; comparing UNLOCK_PASSWORD_STYLE_PAST here with lockSettings decides
     * whether a password check is needed.
     */
    private PreferenceStore prefs;
    Dialog adDialog;
    Dialog loadingDialog;
    /**
     * Pending, in-memory style settings shared through a singleton; they reach prefs only through
     * saveStyleSettings.
     */
    LockStyleSettings lockSettings;
    /**
     * Request code for the password screens opened by openPasswordSetting; a RESULT_OK on it leads
     * to the question dialog, a reset or a save.
     */
    private static final int PASSWORD_VERIFY_REQUESTCODE = 2;
    /**
     * Request code for the guide screen; its result only updates the notification-preview
     * preference.
     */
    private static final int GUIDE_REQUESTCODE = 33;
    /** The wallpaper screen: a wallpaper set there shows the wallpaper-set dialog. */
    static final int PASSWORD_VERIFY_LOW_REQUESTCODE = 3;
    /** The lock-style catalogue: an applied style. */
    static final int SELECT_STYLE_REQUESTCODE = 4;

    /**
     * Unlock style copied from lockSettings on each resume; all style checks in
     * openPasswordSetting read this value except the style-11 check in the style-1 branch.
     */
    private int currentStyle;
    private LockPatternUtil lockStyleManager;
    private WallpaperSetFinishedDialog wallpaperSetDialog;
    private LuckyDialog luckyDialog;
    private ImageView menuLikeView;
    private ImageView menuSettingView;
    private AdLoader adLoader;

    private LinearLayout nativeAdContainer;

    ScreenConfig configManager;
    private RecyclingImageView selectStyleView;
    private RecyclingImageView selectImageView;
    private RecyclingImageView selectPasswordView;
    private RecyclingImageView selectFeedbackView;
    private View passwordLayout;
    private Space stanceSpace;
    View cardAdView;
    private com.facebook.ads.NativeAdScrollView fbNativeAdView;
    private com.facebook.ads.NativeAdsManager fbAdLoader;
    private Dialog unkillerDialog;
    private RecyclingImageView selectTryView;
    private View adLayout;
    private RecyclingImageView adDownloadView;
    /**
     * Replaced on every resume by loadNativeAd; onDestroy calls d() on the last one.
     */
    a_2 pingstartAdLoader;
    private GridView defaultGrid;
    private ShareUtils shareUtils;
    String wallpaperPath;
    String sharePath;


    /**
     * Set only by the Back key, and read in onDestroy.
     */
    private boolean killProcessOnDestroy;
    /**
     * Update text read in onCreate when the update prompt is scheduled, and shown by
     * showUpdateDialog.
     */
    private String updateContent;
    /**
     * Cleared on every resume, before any new ad is assigned.
     */
    com.pingstart.adsdk.a.a pingstartAd;

    /**
     * A second preference store, separate from prefs; it holds active_locker_preference, while
     * NOTIFICATION_PREVIEW goes to a new LocalPreferences made on the application context.
     */
    LocalPreferences localPrefs;
    TextView statusText;
    Button actionButton;
    ImageView guideImageView;
    ImageView guideImageSecondView;
    TextView promptText;

}
