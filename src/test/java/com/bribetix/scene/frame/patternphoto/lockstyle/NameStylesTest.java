/*
 * Robolectric tests that open the my-name (6), my-lover (7) and puzzle (9) style screens through
 * the catalogue. They edit the pages, choose an unlock sub-type and apply, then check the settings
 * singleton, the preference keys and image files written, and which screen, if any, starts next.
 * The @Before method clears the LockStyleSettings singleton by reflection, so each test reads
 * settings again from empty preferences. openFromCatalogue builds the screen from the catalogue's
 * own intent, page finds a fragment's view inside the pager, and chooseSubType stands in for the
 * sub-type screen by returning RESULT_OK. Each test needs the same order: edit, choose the
 * sub-type, apply, then read the stored state.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.activity.LockPatternActivity;
import com.bribetix.scene.frame.patternphoto.activity.LockStyleActivity;
import com.bribetix.scene.frame.patternphoto.custom.CropPictureActivity;
import com.bribetix.scene.frame.patternphoto.data.PreferenceStore;
import com.bribetix.scene.frame.patternphoto.lockstyle.numberlocker.LockNumberStyleActivity;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import static com.bribetix.scene.frame.patternphoto.TestInput.forwardedTo;
import static com.bribetix.scene.frame.patternphoto.TestInput.apply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The my-name (6), my-lover (7) and puzzle (9) styles as the catalogue opens them: font, colour,
 * shape and unlock sub-type pages, apply, and what the lock screen then reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class NameStylesTest {

    /**
     * Application context from Robolectric, taken again in each test; prefs wraps it and reads
     * what the screens wrote.
     */
    private Context app;
    private PreferenceStore prefs;

    /** Each test starts like a new process: the settings load again from the empty preferences. */
    @Before
    public void freshSettings() throws Exception {
        // The private static "instance" is set to null so the next getInstance builds a new
        // object; without this a static could carry one test's unlockStyle or sub-type values into
        // the next test.
        Field instance = LockStyleSettings.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        app = RuntimeEnvironment.getApplication();
        prefs = new PreferenceStore(app);
    }

    /**
     * Advances the main looper's clock by the given time and runs the tasks that fall due, so work
     * posted after a screen starts or the pager moves has run before the views are read.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Selects the style in a fresh catalogue, passing 2 and styleId, and checks the intent that
     * starts is for the expected class. The screen is then built from that same intent, so any
     * extras the catalogue set reach it, and the looper runs for 100 ms.
     */
    private static <T extends Activity> ActivityController<T> openFromCatalogue(int styleId, Class<T> screen) {
        LockStyleActivity catalogue = Robolectric.buildActivity(LockStyleActivity.class).setup().get();
        LockStyleActivity.selectStyle(catalogue, 2, styleId);
        Intent intent = shadowOf(catalogue).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        idle(100);
        return controller;
    }

    /** Returns the view of the page of the given fragment type, paging to it when not shown. */
    private static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // Starting at -1 means the first pass checks the fragments already attached without moving
        // the pager; later passes page to 0 .. count-1 and idle each time, so the wanted fragment
        // can create its view. A fragment whose view is still null is skipped.
        for (int i = -1; i < pager.getAdapter().getCount(); i++) {
            if (i >= 0) {
                pager.setCurrentItem(i);
                idle(100);
            }
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    return fragment.getView();
                }
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * getChildAt counts only the grid's laid-out children, so position is counted from the first
     * visible cell, not from the adapter's first item.
     */
    private static void tapGrid(View page, int gridId, int position, int itemId) {
        ((GridView) page.findViewById(gridId)).getChildAt(position).findViewById(itemId).performClick();
    }

    /** Taps a row of the unlock sub-type page; the sub-type screen it opens returns RESULT_OK. */
    private static void chooseSubType(FragmentActivity activity, Class<? extends Fragment> page, int row,
                                      Class<?> expected, int expectedRequest) {
        // The tap must start a screen for a result with the expected class and request code. The
        // empty RESULT_OK intent then plays that screen's answer, which is what sets the sub-type
        // on the calling screen.
        page(activity, page).findViewById(row).performClick();
        ShadowActivity.IntentForResult sub = started(activity);
        assertEquals(expected.getName(), sub.intent.getComponent().getClassName());
        assertEquals(expectedRequest, sub.requestCode);
        shadowOf(activity).receiveResult(sub.intent, Activity.RESULT_OK, new Intent());
    }

    /** The next screen started for a result, taken off both of the shadow's lists. */
    private static ShadowActivity.IntentForResult started(Activity activity) {
        // The shadow queues plain starts and starts-for-result separately; taking this intent off
        // the plain queue too keeps a later getNextStartedActivity, as in forwardedTo checks, from
        // seeing it again.
        shadowOf(activity).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /**
     * BitmapFactory picks the format from the bytes, not the file name, and returns null if the
     * file cannot be decoded.
     */
    private static Bitmap decode(String path) throws Exception {
        FileInputStream in = new FileInputStream(path);
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        in.close();
        return bitmap;
    }

    @Test
    public void myNameWithNumberSubTypeStoresItsLookAndAsksForANewNumberPassword() throws Exception {
        // Catalogue id 6 must open LockMyNameStyleActivity; every check after apply reads this
        // screen's choices back.
        ActivityController<LockMyNameStyleActivity> controller = openFromCatalogue(6, LockMyNameStyleActivity.class);
        LockMyNameStyleActivity screen = controller.get();
        ((EditText) screen.findViewById(R.id.name_text)).setText("Ann");
        // FONT_FILES_FIRST: position 0 is the default face, 2 is font1.otf.
        tapGrid(page(screen, MyNameFontFragment.class), R.id.text_font, 2, R.id.typeface_id);
        // Colour cell 4 is the one whose stored value must equal R.color.text_color_4 (asserted at
        // MYNAME_COLOR below).
        tapGrid(page(screen, ColorGridFragment.class), R.id.number_shape, 4, R.id.item_layout);
        // Shape cell 1 is stored as MYNAME_SHAP = 1.
        tapGrid(page(screen, ShapePreviewFragment.class), R.id.number_shape, 1, R.id.item_layout);
        // One click turns the border on; MYNAME_SHOW_BORDER is then expected true.
        page(screen, PictureSettingFragment.class).findViewById(R.id.border_switch).performClick();
        // The digit row opens LockNumberStyleActivity with request code 4; its RESULT_OK is what
        // makes unlockMyName 1.
        chooseSubType(screen, StyleChooserFragment.class, R.id.unlock_digit, LockNumberStyleActivity.class, 4);
        // The tick follows unlockMyName when the page shows again.
        controller.pause().resume();
        View chooser = page(screen, StyleChooserFragment.class);
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.unlock_digit_selected).getVisibility());
        assertEquals(View.GONE, chooser.findViewById(R.id.unlock_slide_selected).getVisibility());
        apply(screen);

        // getInstance returns the same object the screen wrote to, so these fields show the
        // in-memory choice as well as what was saved.
        LockStyleSettings settings = LockStyleSettings.getInstance(app);
        assertEquals(6, settings.unlockStyle);
        assertEquals(1, settings.unlockMyName);
        // unlockPasswordStyle 1 goes with the number password screen that apply forwards to below.
        assertEquals(1, settings.unlockPasswordStyle);
        assertTrue(prefs.getBoolean("MY_NAME_CHANGE", false));
        assertEquals("Ann", prefs.getString("MYNAME_TEXT", null));
        assertEquals(2, prefs.getInt("MYNAME_FONT", 0));
        assertEquals(app.getResources().getColor(R.color.text_color_4), prefs.getInt("MYNAME_COLOR", 0));
        assertEquals(1, prefs.getInt("MYNAME_SHAP", 0));
        assertTrue(prefs.getBoolean("MYNAME_SHOW_BORDER", false));
        // Apply writes the name photo to the path ImageStore gives, even though no photo was
        // picked in this test.
        assertTrue(new File(ImageStore.getMyPhotoPath(app)).exists());
        // A password step follows, so the style itself waits for it.
        assertEquals(-1, prefs.getInt("UNLOCK_STYLE", -1));
        // Preferences hold no saved password kind here, so verify_password is false (set a new
        // one) while app_verify_password is true.
        assertEquals(LockNumberPasswordActivity.class.getName(), forwardedTo(screen));
        assertFalse(prefs.getBoolean("verify_password", true));
        assertTrue(prefs.getBoolean("app_verify_password", false));
    }

    /**
     * Native graphics mode makes Bitmap drawing, compress and decode real, so the pixel colours
     * checked below are actual rendered values.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myLoverTakesThePickedGirlPhotoAndPatternSubTypeThenAsksForAPattern() throws Exception {
        ActivityController<LockMyLoverStyleActivity> controller = openFromCatalogue(7, LockMyLoverStyleActivity.class);
        LockMyLoverStyleActivity screen = controller.get();
        // The girl photo button starts an ACTION_PICK for a result; its answer goes on to the crop
        // screen.
        screen.findViewById(R.id.mygirl).performClick();
        ShadowActivity.IntentForResult pick = started(screen);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Any content URI does; the screen only hands it on to the crop screen and is not asked to
        // read it.
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        ShadowActivity.IntentForResult crop = started(screen);
        assertEquals(CropPictureActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals("mygirl.jpg", crop.intent.getStringExtra("UNLOCK_BITMAP_PATH"));
        // The crop screen saves a red photo under that name and returns.
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // PNG bytes under a .jpg name still decode, because BitmapFactory goes by content; a 40×40
        // red image makes the mask check below plain.
        FileOutputStream out = new FileOutputStream(ImageStore.getFilePath(app, "mygirl.jpg"));
        red.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The crop intent itself is returned as result data, carrying the same UNLOCK_BITMAP_PATH
        // extra back.
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, crop.intent);

        ((EditText) screen.findViewById(R.id.name_text)).setText("Bo and Jo");
        tapGrid(page(screen, MyLoverFontFragment.class), R.id.text_font, 1, R.id.typeface_id);
        // The pattern row uses request code 17 and, after RESULT_OK, makes unlockMyLover 2 and the
        // pattern password kind 2.
        chooseSubType(screen, LockTypeFragment.class, R.id.unlock_pattern, LockPatternActivity.class, 17);
        controller.pause().resume();
        assertEquals(View.VISIBLE,
                page(screen, LockTypeFragment.class).findViewById(R.id.unlock_pattern_selected).getVisibility());
        apply(screen);

        LockStyleSettings settings = LockStyleSettings.getInstance(app);
        assertEquals(7, settings.unlockStyle);
        assertEquals(2, settings.unlockMyLover);
        assertEquals(2, settings.unlockPasswordStyle);
        assertTrue(prefs.getBoolean("LOVER_NAME_CHANGE", false));
        assertEquals("Bo and Jo", prefs.getString("MYLOVER_TEXT", null));
        assertEquals(1, prefs.getInt("MYLOVER_FONT", 0));
        // The girl's mask is the red photo inside the shape; the boy's has no photo.
        Bitmap girl = decode(ImageStore.getLoverGirlPath(app));
        Bitmap boy = decode(ImageStore.getLoverBoyPath(app));
        // Half the girl mask's width is used for both x and y; that pixel must be the red photo,
        // while the same point on the boy mask must not be.
        int middle = girl.getWidth() / 2;
        assertEquals(Color.RED, girl.getPixel(middle, middle));
        assertTrue(boy.getPixel(middle, middle) != Color.RED);
        assertEquals(LockPatternPasswordActivity.class.getName(), forwardedTo(screen));
        assertFalse(prefs.getBoolean("verify_password", true));
    }

    @Test
    public void puzzleWithSlideSubTypeSavesTheStyleAtOnceWithoutPasswordScreen() throws Exception {
        // UNLOCK_PUZZLE starts at 2 so the test shows that choosing slide overwrites it with 0,
        // both in memory and in preferences.
        prefs.put("UNLOCK_PUZZLE", 2);
        ActivityController<LockPuzzleStyleActivity> controller = openFromCatalogue(9, LockPuzzleStyleActivity.class);
        LockPuzzleStyleActivity screen = controller.get();
        ((EditText) screen.findViewById(R.id.name_text)).setText("Piece");
        // FONT_FILES_SECOND index, as SlidingPuzzleCellLayout reads it.
        tapGrid(page(screen, PuzzleFontFragment.class), R.id.text_font, 3, R.id.typeface_id);
        // Slide (request 3) needs no password, so apply saves UNLOCK_STYLE 9 at once and starts no
        // further screen (the null check at the end).
        chooseSubType(screen, LockStyleChooserFragment.class, R.id.unlock_slide, LockSlideStyleActivity.class, 3);
        apply(screen);

        LockStyleSettings settings = LockStyleSettings.getInstance(app);
        assertEquals(9, settings.unlockStyle);
        assertEquals(0, settings.unlockPuzzle);
        assertEquals(0, settings.unlockPasswordStyle);
        assertTrue(prefs.getBoolean("PUZZLE_NAME_CHANGE", false));
        assertEquals("Piece", prefs.getString("PUZZLE_TEXT", null));
        assertEquals(3, prefs.getInt("PUZZLE_FONT", 0));
        // Unlike the name style test, UNLOCK_STYLE is written here because no password step comes
        // after.
        assertEquals(9, prefs.getInt("UNLOCK_STYLE", -1));
        assertEquals(0, prefs.getInt("UNLOCK_PUZZLE", -1));
        assertTrue(new File(ImageStore.getPuzzlePath(app)).exists());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void overASavedPasswordTheOldOneIsVerifiedUnlessTheSubTypeKeepsIt() throws Exception {
        // Saved pattern, new number sub-type: the saved pattern is checked first.
        prefs.put("UNLOCK_PASSWORD_STYLE_PAST", 2);
        prefs.put("UNLOCK_STYLE", 1);
        prefs.put("UNLOCK_MYNAME", 1);
        LockMyNameStyleActivity name = openFromCatalogue(6, LockMyNameStyleActivity.class).get();
        apply(name);
        assertEquals(LockPatternPasswordActivity.class.getName(), forwardedTo(name));
        assertTrue(prefs.getBoolean("verify_password", false));
        assertEquals(1, prefs.getInt("UNLOCK_STYLE", -1));

        // Saved number password, number sub-type again: nothing to ask, the style is saved.
        prefs.put("UNLOCK_PASSWORD_STYLE_PAST", 1);
        name = openFromCatalogue(6, LockMyNameStyleActivity.class).get();
        apply(name);
        assertNull(shadowOf(name).getNextStartedActivity());
        assertEquals(6, prefs.getInt("UNLOCK_STYLE", -1));
        assertEquals(1, prefs.getInt("UNLOCK_MYNAME", -1));
    }
}
