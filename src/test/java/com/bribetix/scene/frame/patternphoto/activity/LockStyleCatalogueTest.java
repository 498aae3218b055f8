/*
 * Drives the style catalogue through Robolectric. Each test builds the screens by hand from the
 * intents the previous screen recorded, and hands results back with receiveResult, so the tests
 * stand in for the activity stack. The thumbnail cells are read from each list row's grid and
 * tapped, and the slide and number style screens are followed through Apply. The tall screen
 * qualifier matters because a ListView only has children for rows it has laid out.
 */
package com.bribetix.scene.frame.patternphoto.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.data.PreferenceStore;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockNumberPasswordActivity;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockSlideStyleActivity;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockStyleSettings;
import com.bribetix.scene.frame.patternphoto.lockstyle.numberlocker.LockNumberStyleActivity;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The style catalogue and the slide style screen, as reached from the main screen's style tile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class LockStyleCatalogueTest {

    /**
     * Advances the paused main looper by simulated time and runs what was posted within it. No
     * real time passes.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The thumbnail cells of every group row, in list order. */
    private static List<View> thumbnails(LockStyleActivity catalogue) {
        List<View> cells = new ArrayList<View>();
        ListView list = (ListView) catalogue.findViewById(R.id.style_list);
        // Only rows laid out count as children, so this relies on all rows fitting the tall test
        // screen.
        for (int row = 0; row < list.getChildCount(); row++) {
            GridView grid = (GridView) list.getChildAt(row).findViewById(R.id.default_grid);
            for (int i = 0; i < grid.getChildCount(); i++) {
                cells.add(grid.getChildAt(i));
            }
        }
        return cells;
    }

    private static LockStyleActivity openCatalogue() {
        LockStyleActivity catalogue = Robolectric.buildActivity(LockStyleActivity.class).setup().get();
        // Lets work posted during setup run before any cells are read.
        idle(100);
        return catalogue;
    }

    /** Opens the catalogue, taps the slide thumbnail and starts the screen it asks for. */
    private static LockSlideStyleActivity openSlideScreen() {
        LockStyleActivity catalogue = openCatalogue();
        // Cell 0 is the slide style, as the order checked in the first test shows.
        thumbnails(catalogue).get(0).findViewById(R.id.background_layout).performClick();
        // getNextStartedActivity removes the intent it returns, so each started screen can be read
        // once.
        Intent intent = shadowOf(catalogue).getNextStartedActivity();
        assertEquals(LockSlideStyleActivity.class.getName(), intent.getComponent().getClassName());
        LockSlideStyleActivity slide = Robolectric.buildActivity(LockSlideStyleActivity.class, intent).setup().get();
        idle(100);
        return slide;
    }

    @Test
    public void everyThumbnailOpensItsStyleScreenOnceEach500ms() {
        // With this stored true, the last cell shows its badge.
        new PreferenceStore(RuntimeEnvironment.getApplication()).putBoolean("SHOW_NEW_STYLE_GPICTURE", true);
        LockStyleActivity catalogue = openCatalogue();
        List<View> cells = thumbnails(catalogue);
        assertEquals(12, cells.size());
        // Only style 11 (last cell) carries the "new" badge.
        for (int i = 0; i < 11; i++) {
            assertEquals(View.GONE, cells.get(i).findViewById(R.id.style_new).getVisibility());
        }
        assertEquals(View.VISIBLE, cells.get(11).findViewById(R.id.style_new).getVisibility());

        List<String> opened = new ArrayList<String>();
        Intent started = null;
        for (View cell : cells) {
            cell.findViewById(R.id.background_layout).performClick();
            // A second tap inside the 500 ms opens nothing more.
            cell.findViewById(R.id.background_layout).performClick();
            // The assertNull below proves the double tap recorded exactly one intent.
            started = shadowOf(catalogue).getNextStartedActivity();
            opened.add(started.getComponent().getClassName());
            assertNull(shadowOf(catalogue).getNextStartedActivity());
            // Moving 500 ms on ends the tap guard, so the next cell's first tap counts.
            idle(500);
        }
        // Twelve class names in cell order. Cell 10 opens a custom image screen rather than a lock
        // style screen.
        String p = "com.bribetix.scene.frame.patternphoto.";
        assertEquals(Arrays.asList(p + "lockstyle.LockSlideStyleActivity", p + "activity.LockPatternActivity",
                p + "lockstyle.numberlocker.LockNumberStyleActivity", p + "lockstyle.LockDPictureStyleActivity",
                p + "lockstyle.LockLPictureStyleActivity", p + "lockstyle.LockCircleStyleActivity",
                p + "lockstyle.LockMyNameStyleActivity", p + "lockstyle.LockMyLoverStyleActivity",
                p + "lockstyle.LockPuzzleStyleActivity", p + "lockstyle.LockPPictureStyleActivity",
                p + "custom.CustomImageActivity", p + "lockstyle.LockGPictureActivity"), opened);

        // Opening style 11 cleared its badge.
        assertFalse(new PreferenceStore(catalogue).getBoolean("SHOW_NEW_STYLE_GPICTURE", true));
        // Runs the work posted meanwhile, after which the last cell's badge reads GONE.
        idle(100);
        assertEquals(View.GONE, thumbnails(catalogue).get(11).findViewById(R.id.style_new).getVisibility());

        // An applied style closes the catalogue.
        shadowOf(catalogue).receiveResult(started, Activity.RESULT_OK, new Intent());
        assertTrue(catalogue.isFinishing());
    }

    @Test
    public void slideScreenAppliesTextColourFontAndSize() {
        PreferenceStore prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
        // Unlock style 2 is the starting point that Apply must change to 0, and past password
        // style 0 means no password is saved.
        prefs.put("UNLOCK_PASSWORD_STYLE_PAST", 0);
        prefs.put("UNLOCK_STYLE", 2);
        LockSlideStyleActivity slide = openSlideScreen();
        ViewPager pager = (ViewPager) slide.findViewById(R.id.pager);

        // Colour page: the third swatch.
        GridView colours = (GridView) pager.findViewById(R.id.text_color);
        // The third swatch, index 2, holds the colour resource text_color_2 checked below.
        colours.getChildAt(2).findViewById(R.id.text_color).performClick();
        // Font page: the fourth sample.
        GridView fonts = (GridView) pager.findViewById(R.id.text_font);
        fonts.getChildAt(3).findViewById(R.id.typeface_id).performClick();
        // Size page: the bar shows 0.6 of the size, so 48 means 80.
        ((DiscreteSeekBar) pager.findViewById(R.id.word_size)).setProgress(48);
        EditText text = (EditText) slide.findViewById(R.id.slide_text);
        text.setText("Swipe me");

        int red = slide.getResources().getColor(R.color.text_color_2);
        assertEquals(red, text.getCurrentTextColor());
        assertEquals(80f, text.getTextSize(), 0.01f);

        // Apply writes each choice both to the shared LockStyleSettings instance and to the
        // preferences, and the asserts below check both.
        slide.findViewById(R.id.button_apply).performClick();
        LockStyleSettings settings = LockStyleSettings.getInstance(slide);
        assertEquals(0, settings.unlockStyle);
        assertEquals(0, settings.unlockPasswordStyle);
        assertEquals(red, settings.slideColor);
        assertEquals(3, settings.slideFont);
        assertEquals(80f, settings.getSlideFontSize(), 0.01f);
        assertEquals("Swipe me", settings.getSlideText());
        assertEquals(red, prefs.getInt("SLIDE_COLOR", 0));
        assertEquals(3, prefs.getInt("SLIDE_FONT", 0));
        assertEquals(80f, prefs.getFloat("SLIDE_FONT_SIZE", 0), 0.01f);
        assertEquals("Swipe me", prefs.getString("SLIDE_TEXT", null));
        // No password is saved, so nothing later would save the style: the screen does.
        assertEquals(0, prefs.getInt("UNLOCK_STYLE", -1));
        // RESULT_OK with the screen finishing is the answer that closes the catalogue, as the
        // first test shows.
        assertEquals(Activity.RESULT_OK, shadowOf(slide).getResultCode());
        assertTrue(slide.isFinishing());
    }

    @Test
    public void slideOverASavedPasswordWaitsForThePasswordStep() {
        PreferenceStore prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
        // A past password style of 1 is what the test stores to stand for a saved password.
        prefs.put("UNLOCK_PASSWORD_STYLE_PAST", 1);
        prefs.put("UNLOCK_STYLE", 2);
        LockSlideStyleActivity slide = openSlideScreen();
        slide.findViewById(R.id.button_apply).performClick();
        LockStyleSettings settings = LockStyleSettings.getInstance(slide);
        // Pending in memory, for MainActivity's request-2 step (saveStyleSettings) to save.
        assertEquals(0, settings.unlockStyle);
        assertEquals(0, settings.unlockPasswordStyle);
        // The stored style stays 2, and only memory holds the new 0.
        assertEquals(2, prefs.getInt("UNLOCK_STYLE", -1));
    }

    @Test
    public void aStyleNeedingAFirstPasswordIsSavedByTheMainScreenOnceThePasswordIsSet() throws Exception {
        PreferenceStore prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
        // The chain starts at the main screen so that its result handler runs at the end.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.select_style).performClick();
        idle(50);
        // This request code is how MainActivity tells the catalogue's result apart when it comes
        // back.
        ShadowActivity.IntentForResult toCatalogue = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MainActivity.SELECT_STYLE_REQUESTCODE, toCatalogue.requestCode);
        LockStyleActivity catalogue = Robolectric.buildActivity(LockStyleActivity.class, toCatalogue.intent).setup().get();
        // The intent this records is built below as LockNumberStyleActivity, the screen the third
        // thumbnail opens.
        LockStyleActivity.selectStyle(catalogue, 0, 2);
        Intent toStyle = shadowOf(catalogue).getNextStartedActivityForResult().intent;
        LockNumberStyleActivity style = Robolectric.buildActivity(LockNumberStyleActivity.class, toStyle).setup().get();
        style.findViewById(R.id.button_apply).performClick();
        // Up to 250 rounds of 20 ms real sleep plus 10 ms of looper time, about five seconds, wait
        // for Apply's worker to post back and finish the screen.
        for (int i = 0; i < 250 && !style.isFinishing(); i++) {
            Thread.sleep(20);
            idle(10);
        }
        // No password yet: the number password screen answers the catalogue in the style
        // screen's place.
        Intent toPassword = shadowOf(style).getNextStartedActivity();
        // With FLAG_ACTIVITY_FORWARD_RESULT the password screen's result belongs to the catalogue,
        // which is why it is fed to the catalogue against toStyle below.
        assertTrue((toPassword.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        LockNumberPasswordActivity password = Robolectric.buildActivity(LockNumberPasswordActivity.class, toPassword).setup().get();
        // Splitting on an empty pattern gives one single-character string per digit, so eight keys
        // are pressed and released in turn.
        for (String key : "24682468".split("")) {
            password.onKeyPressed(key);
            password.onKeyReleased(key);
        }
        assertTrue(password.isFinishing());
        // The forwarded result is delivered by hand, as the password screen's code and intent in
        // answer to toStyle.
        shadowOf(catalogue).receiveResult(toStyle, shadowOf(password).getResultCode(), shadowOf(password).getResultIntent());
        assertTrue(catalogue.isFinishing());
        // With a default of 0 this also holds when nothing is stored, so style 2 is not yet saved
        // when the catalogue closes.
        assertEquals(0, prefs.getInt("UNLOCK_STYLE", 0));
        shadowOf(main).receiveResult(toCatalogue.intent, shadowOf(catalogue).getResultCode(), shadowOf(catalogue).getResultIntent());
        // Style 2 and password style 1 are stored only once MainActivity handles the catalogue's
        // result.
        assertEquals(2, prefs.getInt("UNLOCK_STYLE", 0));
        assertEquals(1, prefs.getInt("UNLOCK_PASSWORD_STYLE_PAST", 0));
    }
}
