/*
 * Holds the lock screen's style choices as one shared object. The first getInstance call builds it
 * under LOCK, and the constructor reads every stored choice once from PreferenceStore, with a
 * default for each missing key. Later calls return that object and ignore their Context. Screens
 * read and change the public fields and the few accessors directly, so every holder sees a change
 * at once, but no code here writes a value back to the store. Several fields have no stored key
 * and keep Java's default until a caller assigns them.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.content.Context;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.data.PreferenceStore;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;

import java.util.List;

public class LockStyleSettings {
    /**
     * Guards the check-and-create in getInstance. The field is package-visible, so other classes
     * in this package can synchronize on the same object.
     */
    static final Object LOCK = new Object();
    /**
     * Set once by getInstance and never reset by this class.
     */
    private static LockStyleSettings instance;
    /**
     * Static, and assigned by the constructor from the application object; only the constructor
     * reads it.
     */
    private static PreferenceStore preferences;

    /**
     * Not loaded in the constructor, so it starts at Java's default (0, false or null) until a
     * caller sets it. The same holds for customTitle, useCustomImage, changed, selectedIndex,
     * digitStyle, lastUnlockTime, lastLockTime, themeId, lastUpdateTime and items.
     */
    public int cameraStyle;

    public String customTitle;

    public boolean useCustomImage;

    public boolean changed;

    public int selectedIndex;

    /**
     * Resolved once from ImageStore when the object is built and not re-read afterwards.
     */
    public String storagePath;

    public int unlockStyle;
    public int digitStyle;

    public long lastUnlockTime;

    public long lastLockTime;

    public int themeId;
    /**
     * Private with a getter only, like the other only-text, count-up and count-down fields.
     * Callers can read these sizes, colors and times after loading but cannot change them through
     * this class.
     */
    private float calendarTimeSize;
    private float calendarDateSize;

    public int calendarColor;
    public boolean calendarEnabled;

    public int calendarFont;

    private int onlyTextColor;
    private float onlyTextSize;
    public boolean onlyTextEnabled;

    /**
     * Epoch milliseconds. When the key is absent, the default is twelve hours before the moment
     * the object is built.
     */
    private long countUpTime;
    private float countUpTextSize;
    private float countUpTimeSize;
    private int countUpColor;

    private long countDownTime;
    private float countDownTextSize;
    private float countDownTimeSize;
    private int countDownColor;
    public boolean countDownEnabled;

    public boolean cameraHidden;

    public boolean fireflyHidden;

    /**
     * Loaded from PATTERN_STYLE_ID with default -1 and changed only through setPatternStyleId;
     * this class has no getter for it.
     */
    private int patternStyleId;
    /**
     * Defaults to PATTERN_IN_APP. LockTypeFragment.onResume also writes that value here while
     * unlockMyLover is 2.
     */
    public String patternSource;
    public int slideColor;
    public int slideFont;
    private String slideText;
    public float slideFontSize;

    public int backgroundIndex;

    public int digitColor;
    public int digitShape;

    public int pictureFontColor;
    public boolean pictureShowDigit;
    public boolean pictureShowBorder;
    public boolean pictureShowAnimation;
    public int pictureBorderAlpha;
    public int pictureShape;
    public float pictureScale;
    public int lPictureFontColor;
    public boolean lPictureShowDigit;
    public boolean lPictureShowBorder;
    public boolean lPictureShowAnimation;
    public int lPictureShape;
    public int lPictureBorderAlpha;
    public float lPictureScale;
    public int circleFontColor;
    public boolean circleShowDigit;
    public boolean circleShowBorder;
    public boolean circleShowAnimation;
    public int circleShape;
    public int circleBorderAlpha;
    public float circleScale;
    public boolean timePasscode;
    public int unlockMyName;
    public String myNameText;
    public int myNameColor;
    public int myNameFont;
    public boolean myNameShowBorder;
    public int myNameShape;
    public int myNameBorderAlpha;
    public int ppictureBorderAlpha;
    public int ppictureBorderColor;
    public int ppictureShape;
    public boolean ppictureShowBorder;
    public boolean ppictureShowAnimation;
    public float ppictureScale;
    /**
     * Read by LockTypeFragment.onResume to choose the ticked unlock option. It loads from
     * UNLOCK_MYLOVER with default 0, which that screen shows as slide.
     */
    public int unlockMyLover;
    public int myLoverColor;
    public String myLoverText;
    public int myLoverBorderAlpha;
    public int myLoverBorderShape;
    public boolean myLoverShowBorder;
    public int unlockPuzzle;
    public int puzzleColor;
    public String puzzleText;
    public int puzzleShape;
    public int gridFontColor;
    public boolean gridShowDigit;
    public int gridStyleShape;
    public boolean gridShowBorder;
    public boolean gridShowAnimation;
    public int gridBorderAlpha;
    public float gridPictureScale;
    public int cameraColor;
    public int fireflyColor;
    public boolean showCropStrokes;
    public int pluginStyle;
    /**
     * Loaded from UNLOCK_PASSWORD_STYLE_PAST, the same key PuzzleSaveFinishTask reads. That task
     * compares this in-memory value with the stored one and handles 1 and 2 as number and pattern
     * passwords.
     */
    public int unlockPasswordStyle;
    /**
     * Raw List with no element type. Only getItems and setItems touch it, and it starts null.
     */
    private List items;

    /**
     * Holding LOCK across both the null check and the assignment keeps two threads from building
     * two objects. The context matters only on the first call, for default colors and strings.
     * Later calls return the existing object whatever context they pass.
     */
    public static LockStyleSettings getInstance(Context context) {
        synchronized (LOCK) {
            if (null == instance) {
                instance = new LockStyleSettings(context);
            }
            return instance;
        }
    }

    public long lastUpdateTime;

    /**
     * The store and storage path come from the application object, while default colors and
     * strings come from the passed context's resources. Every read supplies a default, so a fresh
     * install gets these values. The key strings must stay exactly as written, spellings such as
     * ALPH and SHAP included, or saved values stop being found.
     */
    private LockStyleSettings(Context context) {
        // Replaces the static store each time an instance is built, but getInstance builds only
        // one.
        preferences = new PreferenceStore(LockerApplication.getInstance());
        storagePath = ImageStore.getStoragePath(LockerApplication.getInstance());
        unlockStyle = preferences.getInt("UNLOCK_STYLE", 0);
        calendarTimeSize = preferences.getFloat("PLUGIN_CALENDAR_TIME_SIZE_ONE", 66);
        calendarDateSize = preferences.getFloat("PLUGIN_CALENDAR_DATE_SIZE_ONE", 44);
        calendarColor = preferences.getInt("PLUGIN_CALENDAR_COLOR", context.getResources().getColor(R.color.plugin_calendar_color));
        calendarEnabled = preferences.getBoolean("PLUGIN_CALENDAR", true);
        calendarFont = preferences.getInt("PLUGIN_CALENDAR_FONT", 0);

        onlyTextColor = preferences.getInt("PLUGIN_ONLY_TEXT_COLOR", context.getResources().getColor(R.color.plugin_only_text_color));
        onlyTextSize = preferences.getFloat("PLUGIN_ONLY_TEXT_SIZE_ONE", 61);
        onlyTextEnabled = preferences.getBoolean("PLUGIN_ONLY_TEXT", true);

        // 12 * 60 * 60 * 1000 is 43,200,000, computed in int without overflow and then widened
        // when subtracted from the long clock. While the key is absent, this default therefore
        // differs on each process start.
        countUpTime = preferences.getLong("PLUGIN_COUNT_UP_TIME", System.currentTimeMillis() - 12 * 60 * 60 * 1000);
        countUpTextSize = preferences.getFloat("PLUGIN_COUNT_UP_TEXT_SIZE", 30);
        countUpTimeSize = preferences.getFloat("PLUGIN_COUNT_UP_TIME_SIZE", 20);
        countUpColor = preferences.getInt("PLUGIN_COUNT_UP_COLOR", context.getResources().getColor(R.color.plugin_count_up_color));

        // The same 43,200,000 ms offset is added here, so a missing count-down target lies twelve
        // hours after construction.
        countDownTime = preferences.getLong("PLUGIN_COUNT_DOWN_TIME", System.currentTimeMillis() + 12 * 60 * 60 * 1000);
        countDownTextSize = preferences.getFloat("PLUGIN_COUNT_DOWN_TEXT_SIZE", 30);
        countDownTimeSize = preferences.getFloat("PLUGIN_COUNT_DOWN_TIME_SIZE", 20);
        countDownColor = preferences.getInt("PLUGIN_COUNT_DOWN_COLOR", context.getResources().getColor(R.color.plugin_count_down_color));
        countDownEnabled = preferences.getBoolean("PLUGIN_COUNT_DOWN", true);
        cameraHidden = preferences.getBoolean("NOT_SHOW_CAMERA", false);
        fireflyHidden = preferences.getBoolean("NOT_SHOW_FIREFLY", true);

        patternStyleId = preferences.getInt("PATTERN_STYLE_ID", -1);
        patternSource = preferences.getString("LOCK_PATTERN_SOURCE", "PATTERN_IN_APP");
        // Default white from the platform color resource. The color fields from digitColor through
        // gridFontColor below use the same default.
        slideColor = preferences.getInt("SLIDE_COLOR", context.getResources().getColor(android.R.color.white));
        slideFont = preferences.getInt("SLIDE_FONT", 0);
        // While the key is absent, the label comes from the passed context's string resources and
        // so follows that context's locale.
        slideText = preferences.getString("SLIDE_TEXT", context.getString(R.string.silde_to_unlock));
        slideFontSize = preferences.getFloat("SLIDE_FONT_SIZE", 60);
        backgroundIndex = preferences.getInt("CURRENT_BACKGROUND_INDEX", 0);

        digitColor = preferences.getInt("DIGIT_COLOR", context.getResources().getColor(android.R.color.white));
        digitShape = preferences.getInt("DIGIT_SHAPE_RESID", 0);

        pictureFontColor = preferences.getInt("PICTURE_FONT_COLOR", context.getResources().getColor(android.R.color.white));
        pictureShowDigit = preferences.getBoolean("PICTURE_SHOW_DIGIT", true);
        pictureShowBorder = preferences.getBoolean("PICTURE_SHOW_BORDER", false);
        pictureShowAnimation = preferences.getBoolean("PICTURE_SHOW_ANIMATION", false);
        // Border alpha defaults to 100 in every style below that has one.
        pictureBorderAlpha = preferences.getInt("PICTURE_BORDER_ALPH", 100);
        pictureShape = preferences.getInt("PICTURE_STYLE_SHAPE", 0);
        // Scale defaults are 1.2f for the picture, lPicture, circle and ppicture fields, and 1.0f
        // for gridPictureScale.
        pictureScale = preferences.getFloat("PICTURE_PICTURE_SCALE", 1.2f);
        lPictureFontColor = preferences.getInt("LPICTURE_FONT_COLOR", context.getResources().getColor(android.R.color.white));
        // Shape defaults differ by style. lPictureShape, circleShape and myLoverBorderShape
        // default to 1; pictureShape, digitShape, myNameShape, ppictureShape and puzzleShape to 0;
        // gridStyleShape to -1.
        lPictureShape = preferences.getInt("LPICTURE_STYLE_SHAPE", 1);
        lPictureShowDigit = preferences.getBoolean("LPICTURE_SHOW_DIGIT", true);
        lPictureShowBorder = preferences.getBoolean("LPICTURE_SHOW_BORDER", false);
        lPictureShowAnimation = preferences.getBoolean("LPICTURE_SHOW_ANIMATION", false);
        lPictureBorderAlpha = preferences.getInt("LPICTURE_BORDER_ALPH", 100);
        lPictureScale = preferences.getFloat("LPICTURE_PICTURE_SCALE", 1.2f);

        circleFontColor = preferences.getInt("CIRCLE_FONT_COLOR", context.getResources().getColor(android.R.color.white));
        circleShowDigit = preferences.getBoolean("CIRCLE_SHOW_DIGIT", true);
        circleShape = preferences.getInt("CIRCLE_STYLE_SHAPE", 1);
        circleShowBorder = preferences.getBoolean("CIRCLE_SHOW_BORDER", false);
        circleShowAnimation = preferences.getBoolean("CIRCLE_SHOW_ANIMATION", false);
        circleBorderAlpha = preferences.getInt("CIRCLE_BORDER_ALPH", 100);
        circleScale = preferences.getFloat("CIRCLE_PICTURE_SCALE", 1.2f);

        timePasscode = preferences.getBoolean("TIME_PASSCODE", false);

        unlockMyName = preferences.getInt("UNLOCK_MYNAME", 0);
        myNameColor = preferences.getInt("MYNAME_COLOR", context.getResources().getColor(android.R.color.white));
        myNameText = preferences.getString("MYNAME_TEXT", context.getString(R.string.my_name));
        myNameFont = preferences.getInt("MYNAME_FONT", 0);
        myNameShowBorder = preferences.getBoolean("MYNAME_SHOW_BORDER", false);
        myNameShape = preferences.getInt("MYNAME_SHAP", 0);
        myNameBorderAlpha = preferences.getInt("MYNAME_BORDER_ALPH", 100);

        ppictureBorderAlpha = preferences.getInt("PPICTURE_BORDER_ALPH", 100);
        ppictureBorderColor = preferences.getInt("PPICTURE_BORDER_COLOR", context.getResources().getColor(android.R.color.white));
        ppictureShape = preferences.getInt("PPICTURE_STYLE_SHAPE", 0);
        // The other styles' show-border flags default to false, but ppictureShowBorder defaults to
        // true.
        ppictureShowBorder = preferences.getBoolean("PPICTURE_SHOW_BORDER", true);
        ppictureShowAnimation = preferences.getBoolean("PPICTURE_SHOW_ANIMATION", false);
        ppictureScale = preferences.getFloat("PPICTURE_PICTURE_SCALE", 1.2f);

        unlockMyLover = preferences.getInt("UNLOCK_MYLOVER", 0);
        myLoverColor = preferences.getInt("MYLOVER_COLOR", context.getResources().getColor(android.R.color.white));
        myLoverText = preferences.getString("MYLOVER_TEXT", context.getString(R.string.my_lover));
        myLoverBorderAlpha = preferences.getInt("MYLOVER_BORDER_ALPH", 100);
        myLoverBorderShape = preferences.getInt("MYLOVER_BORDER_SHAP", 1);
        myLoverShowBorder = preferences.getBoolean("MYLOVER_SHOW_BORDER", false);
        myLoverFont = preferences.getInt("MYLOVER_FONT", 0);

        unlockPuzzle = preferences.getInt("UNLOCK_PUZZLE", 0);
        puzzleColor = preferences.getInt("PUZZLE_COLOR", context.getResources().getColor(android.R.color.white));
        puzzleText = preferences.getString("PUZZLE_TEXT", context.getString(R.string.puzzle));
        puzzleShape = preferences.getInt("PUZZLE_SHAP", 0);
        puzzleFont = preferences.getInt("PUZZLE_FONT", 0);

        gridFontColor = preferences.getInt("GRID_FONT_COLOR", context.getResources().getColor(android.R.color.white));
        gridShowDigit = preferences.getBoolean("GRID_SHOW_DIGIT", true);
        gridStyleShape = preferences.getInt("GRIDSTYLE_SHAPE", -1);
        gridShowBorder = preferences.getBoolean("GRID_SHOW_BORDER", false);
        gridShowAnimation = preferences.getBoolean("GRID_SHOW_ANIMATION", false);
        gridBorderAlpha = preferences.getInt("GRID_BORDER_ALPH", 100);
        gridPictureScale = preferences.getFloat("GRID_PICTURE_SCALE", 1.0f);

        // Uses the calendar color resource as its default, the same one calendarColor uses.
        cameraColor = preferences.getInt("CAMERA_COLOR", context.getResources().getColor(R.color.plugin_calendar_color));
        fireflyColor = preferences.getInt("FIREFLY_COLOR", 12);
        showCropStrokes = preferences.getBoolean("SHOW_CROP_STROKES", true);
        pluginStyle = preferences.getInt("PLUGIN_STYLE", 1);
        unlockPasswordStyle = preferences.getInt("UNLOCK_PASSWORD_STYLE_PAST", 0);

    }

    /**
     * Changes only the in-memory value; the constructor is the only place here that reads
     * SLIDE_FONT_SIZE.
     */
    public void setSlideFontSize(float slideFontSize) {
        this.slideFontSize = slideFontSize;
    }

    public float getSlideFontSize() {
        return this.slideFontSize;
    }

    public float getCalendarTimeSize() {
        return calendarTimeSize;
    }

    public float getCalendarDateSize() {
        return calendarDateSize;
    }

    public int getOnlyTextColor() {
        return onlyTextColor;
    }

    public float getOnlyTextSize() {
        return onlyTextSize;
    }

    public long getCountUpTime() {
        return countUpTime;
    }

    public float getCountUpTextSize() {
        return countUpTextSize;
    }

    public float getCountUpTimeSize() {
        return countUpTimeSize;
    }

    public int getCountUpColor() {
        return countUpColor;
    }

    public long getCountDownTime() {
        return countDownTime;
    }

    public float getCountDownTextSize() {
        return countDownTextSize;
    }

    public float getCountDownTimeSize() {
        return countDownTimeSize;
    }

    public int getCountDownColor() {
        return countDownColor;
    }

    public int getPluginStyle() {
        return pluginStyle;
    }

    /**
     * Hands out the stored reference itself, so callers share one list with this object.
     */
    public List getItems() {
        return items;
    }

    public void setItems(List items) {
        this.items = items;
    }

    /**
     * The only way to change patternStyleId after loading; nothing here writes it back to
     * PATTERN_STYLE_ID.
     */
    public void setPatternStyleId(int patternStyleId) {
        this.patternStyleId = patternStyleId;
    }

    public String getSlideText() {
        return slideText;
    }

    /**
     * Changes only the in-memory label; nothing here writes it to SLIDE_TEXT.
     */
    public void setSlideText(String slideText) {
        this.slideText = slideText;
    }

    /** Password style the pattern screen picks on apply (2, pattern); copied into unlockPasswordStyle. */
    public int passwordMode;
    /** Unlock source set by the number style screen's apply and results (0 slide, 1 number). */
    public int unlockSource;

    /** MYLOVER_FONT: index into Constants.FONT_FILES_FIRST, 0 the default face. */
    public int myLoverFont;
    /** PUZZLE_FONT: index into Constants.FONT_FILES_SECOND, 0 the default face. */
    public int puzzleFont;
}
