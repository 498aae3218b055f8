/*
 * Robolectric tests for the pattern-dot and number lock-style screens, each reached the way the
 * catalogue reaches it. openStyle calls the catalogue activity's selectStyle, captures the intent
 * it starts and builds the style screen from that intent. The tests then switch tabs and tap grid
 * cells through pick, call apply, and check three things: the stored preferences, the
 * LockStyleSettings singleton and the password screen apply forwards to. openStyle and pick run
 * the main looper after each step, so clicks, page changes and layout work finish before the
 * asserts.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.activity.LockPatternActivity;
import com.bribetix.scene.frame.patternphoto.activity.LockStyleActivity;
import com.bribetix.scene.frame.patternphoto.data.PreferenceStore;
import com.bribetix.scene.frame.patternphoto.lockstyle.numberlocker.LockNumberStyleActivity;
import com.bribetix.scene.frame.patternphoto.widget.LockNumberDemo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.bribetix.scene.frame.patternphoto.TestInput.forwardedTo;
import static com.bribetix.scene.frame.patternphoto.TestInput.apply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pattern-dot (1) and number (2) style screens, opened from the catalogue: choices made in
 * their tab pages and shape grids, then apply.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PatternNumberStyleTest {

    /** Opens the style screen the catalogue starts for styleId and lays it out. */
    private static <T extends Activity> T openStyle(Class<T> screen, int styleId) {
        LockStyleActivity catalogue = Robolectric.buildActivity(LockStyleActivity.class).setup().get();
        LockStyleActivity.selectStyle(catalogue, 0, styleId);
        // selectStyle does not show the screen itself; Robolectric records the intent it starts,
        // and its target class is checked before the screen is built from it.
        Intent intent = shadowOf(catalogue).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the captured intent keeps whatever extras the catalogue put on it; setup()
        // takes the screen through create, start, resume and a first layout.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs work posted during layout before any test looks at view sizes.
        idle();
        return activity;
    }

    private static void idle() {
        // Runs each task already queued on the paused main looper without moving its clock
        // forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the tab of page, then the item-th cell of the grid on the page whose fragment is given. */
    private static void pick(FragmentActivity activity, int page, Fragment fragment, int item) {
        // The indicator's first child holds one tab view per page in page order, so page serves as
        // the tab index too.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.indicator)).getChildAt(0);
        tabs.getChildAt(page).performClick();
        idle();
        // Confirms the tab click really moved the pager before the grid is used.
        assertEquals(page, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        // The lookup is scoped to the given fragment's view because the shape and colour pages
        // both use the number_shape id, and an activity-wide lookup would find only the first
        // match.
        GridView grid = (GridView) fragment.getView().findViewById(R.id.number_shape);
        grid.getChildAt(item).performClick();
        idle();
    }

    private static Fragment patternPage(FragmentActivity activity, int category) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Pages are told apart by the EXTRA_CATEGORY int in their arguments, not by their
            // position in the fragment list.
            if (f.getArguments().getInt("EXTRA_CATEGORY") == category) {
                return f;
            }
        }
        throw new AssertionError("no page for category " + category);
    }

    @Test
    public void patternDotsChosenInAnotherCategoryAreAppliedAndThePatternIsAskedFor() throws Exception {
        LockPatternActivity activity = openStyle(LockPatternActivity.class, 1);
        // Opens on the third page; the first tab is category 5.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        // Cell 0 of the category-5 page is what makes pattern_dot_c5 and its pressed form the
        // stored drawables.
        pick(activity, 0, patternPage(activity, 5), 0);
        apply(activity);

        PreferenceStore prefs = new PreferenceStore(activity);
        // The stored values are the drawable resource ids themselves; the default 0 makes a
        // missing key fail.
        assertEquals(R.drawable.pattern_dot_c5, prefs.getInt("PATTERN_STYLE_ID", 0));
        assertEquals(R.drawable.pattern_dot_c5_pressed, prefs.getInt("PATTERN_STYLE_PRESSED_ID", 0));
        LockStyleSettings settings = LockStyleSettings.getInstance(activity);
        // Unlock style 1 pairs with password style 2, the pattern kind.
        assertEquals(1, settings.unlockStyle);
        assertEquals(2, settings.unlockPasswordStyle);
        // No password saved before: the pattern is set next, without checking an old one, and
        // that screen answers the catalogue in this one's place.
        assertEquals(LockPatternPasswordActivity.class.getName(), forwardedTo(activity));
        // The defaults are the opposite of the expected values, so an absent key fails; apply must
        // write verify_password false and app_verify_password true.
        assertFalse(prefs.getBoolean("verify_password", true));
        assertTrue(prefs.getBoolean("app_verify_password", false));
    }

    @Test
    public void patternApplyOpensNoPasswordScreenOnceAPasswordIsSaved() throws Exception {
        LockPatternActivity activity = openStyle(LockPatternActivity.class, 1);
        // A past password style counts as a saved password, so apply must then start nothing.
        new PreferenceStore(activity).put("UNLOCK_PASSWORD_STYLE_PAST", 2);
        apply(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void numberShapeAndColourAreAppliedAndTheNumberPasswordIsAskedFor() throws Exception {
        LockNumberStyleActivity activity = openStyle(LockNumberStyleActivity.class, 2);
        // The keypad's backdrop takes the preview's height once laid out.
        int previewHeight = ((LockNumberDemo) activity.findViewById(R.id.digit_locker)).height;
        // A nonzero height proves layout ran before the two heights are compared.
        assertTrue(previewHeight > 0);
        assertEquals(previewHeight, activity.findViewById(R.id.plugin_cover_bg).getHeight());

        Fragment shapes = null;
        Fragment colours = null;
        // The shape and colour pages are found by fragment type, because pick needs the fragment
        // to reach its grid.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShapePreviewFragment) shapes = f;
            if (f instanceof ColorGridFragment) colours = f;
        }
        // Tab 0 takes shape cell 2 and tab 1 colour cell 2; both choices reach the settings
        // singleton at once, before apply.
        pick(activity, 0, shapes, 2);
        pick(activity, 1, colours, 2);
        LockStyleSettings settings = LockStyleSettings.getInstance(activity);
        assertEquals(2, settings.digitShape);
        // Colour cell 2 maps to R.color.text_color_2, compared as the resolved int.
        assertEquals(activity.getResources().getColor(R.color.text_color_2), settings.digitColor);

        apply(activity);
        assertEquals(2, settings.unlockStyle);
        // Number style 2 pairs with password style 1, the number kind.
        assertEquals(1, settings.unlockPasswordStyle);
        assertEquals(LockNumberPasswordActivity.class.getName(), forwardedTo(activity));
        assertFalse(new PreferenceStore(activity).getBoolean("verify_password", true));
    }
}
