/*
 * Robolectric tests that start each picture lock-style screen directly and drive it with clicks,
 * touches and fed-back activity results. Each test then calls apply and checks what apply left:
 * the shared LockStyleSettings singleton, keys in PreferenceStore, mask or key-picture files at
 * ImageStore paths, and the password screen it forwards to. Most helpers advance the main looper a
 * few milliseconds after acting, so posted work settles before the next step. A password style
 * saved beforehand under UNLOCK_PASSWORD_STYLE_PAST decides whether apply forwards at all: 0 leads
 * to a password screen, and 1 leads to no new activity.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.custom.CropPictureActivity;
import com.bribetix.scene.frame.patternphoto.data.PreferenceStore;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static com.bribetix.scene.frame.patternphoto.TestInput.forwardedTo;
import static com.bribetix.scene.frame.patternphoto.TestInput.apply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The picture styles (3 D-picture, 4 P-picture, 5 L-picture, 8 circle, 11 grid picture), opened as
 * the catalogue opens them: change the choice on the pages, apply, and see what the lock screen reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class PictureStylesTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void idle(long millis) {
        // Moves the paused main looper's clock ahead by millis and runs every task that falls due
        // in that span, delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts a style screen with the intent the catalogue's selectStyle builds for it. */
    private static <T extends Activity> T open(Class<T> screen) {
        // setup() runs create, start, resume and the first layout, and the 100 ms idle lets posted
        // work finish, so views have sizes before tapCell measures them.
        T activity = Robolectric.buildActivity(screen, new Intent(app(), screen)).setup().get();
        idle(100);
        return activity;
    }

    private static void touch(View view, float x, float y) {
        // A down and an up at one point, 50 ms apart by event time, make a tap rather than a drag;
        // the 10 ms idle then runs what the tap posted.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(10);
    }

    /** Taps cell index of a preview laid out in the given columns and rows. */
    private static void tapCell(View preview, int index, int columns, int rows) {
        // Aims at the centre of the cell: the column is index % columns and the row is index /
        // columns, each offset by half a cell. For index 7 in a 3 by 3 view, column 1 and row 2
        // give x = width * 1.5 / 3 and y = height * 2.5 / 3.
        touch(preview, preview.getWidth() * (index % columns + 0.5f) / columns,
                preview.getHeight() * (index / columns + 0.5f) / rows);
    }

    /** The grid of the shape page (ShapePreviewFragment) or colour page (ColorGridFragment). */
    private static GridView page(FragmentActivity activity, Class<? extends Fragment> type) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        // The pager is moved to page 1 and given 100 ms before any grid is looked up; the fragment
        // list can hold other page types, hence the type check.
        idle(100);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (GridView) fragment.getView().findViewById(R.id.number_shape);
            }
        }
        // Fails with the fragment type's simple name when no attached fragment matches.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Picks shape and colour by their grid positions. */
    private static void pickShapeAndColour(FragmentActivity activity, int shape, int colour) {
        // The click goes to the cell's item_layout child, not to the cell itself. Grid positions
        // map straight to stored values, as the asserts show: colour cell 4 gives
        // R.color.text_color_4.
        page(activity, ShapePreviewFragment.class).getChildAt(shape).findViewById(R.id.item_layout).performClick();
        page(activity, ColorGridFragment.class).getChildAt(colour).findViewById(R.id.item_layout).performClick();
    }

    private static boolean exists(String path) {
        return new File(path).exists();
    }

    @Test
    public void numberPictureStylesStoreTheirChoiceAndMasksThenAskForANumberPassword() throws Exception {
        // Each row holds the screen class, the unlock style number apply must store, the prefix of
        // its preference keys and the prefix of its ten mask files.
        Object[][] styles = {
                { LockDPictureStyleActivity.class, 3, "PICTURE_", "pnin" },
                { LockLPictureStyleActivity.class, 5, "LPICTURE_", "lnin" },
                { LockCircleStyleActivity.class, 8, "CIRCLE_", "cnin" } };
        PreferenceStore prefs = new PreferenceStore(app());
        // The colour that colour cell 4 must store, resolved from resources so it compares as the
        // same int.
        int colour = app().getResources().getColor(R.color.text_color_4);
        LockStyleSettings settings = LockStyleSettings.getInstance(app());
        // The starting values are the opposite of the wanted ones, so one click on each switch
        // below ends with digits hidden and the border shown.
        settings.pictureShowDigit = settings.lPictureShowDigit = settings.circleShowDigit = true;
        settings.pictureShowBorder = settings.lPictureShowBorder = settings.circleShowBorder = false;
        for (int s = 0; s < styles.length; s++) {
            String key = (String) styles[s][2];
            // Reset for each style: with no past password style, apply forwards to the password
            // screen, and verify_password starts true so each round sees it turn false.
            prefs.put("UNLOCK_PASSWORD_STYLE_PAST", 0);
            prefs.put("verify_password", true);
            @SuppressWarnings("unchecked")
            FragmentActivity screen = open((Class<? extends FragmentActivity>) styles[s][0]);
            // Settings page: digits off through their row, border on through its switch.
            screen.findViewById(R.id.number_switch).performClick();
            screen.findViewById(R.id.show_border).performClick();
            // Shape cell 2 and colour cell 4 are checked below as STYLE_SHAPE 2 and FONT_COLOR
            // text_color_4.
            pickShapeAndColour(screen, 2, 4);
            apply(screen);

            // unlockStyle becomes the row's number (3, 5 or 8), and password style 1 is the number
            // kind.
            assertEquals(styles[s][1], settings.unlockStyle);
            assertEquals(1, settings.unlockPasswordStyle);
            // Each default is the opposite of the expected value, so a key apply never wrote fails
            // the assert.
            assertFalse(prefs.getBoolean(key + "SHOW_DIGIT", true));
            assertTrue(prefs.getBoolean(key + "SHOW_BORDER", false));
            assertEquals(2, prefs.getInt(key + "STYLE_SHAPE", -1));
            assertEquals(colour, prefs.getInt(key + "FONT_COLOR", 0));
            // The masks lie where the mask loader and the lock screen look for them.
            for (int digit = 0; digit <= 9; digit++) {
                // Mask names are the row's prefix, then "_mask_", the digit and ".jpg", e.g.
                // pnin_mask_0.jpg to pnin_mask_9.jpg for the D-picture style.
                assertTrue(exists(ImageStore.getFilePath(app(), styles[s][3] + "_mask_" + digit + ".jpg")));
            }
            assertEquals(LockNumberPasswordActivity.class.getName(),
                    forwardedTo(screen));
            // This apply turns verify_password false and app_verify_password true.
            assertFalse(prefs.getBoolean("verify_password", true));
            assertTrue(prefs.getBoolean("app_verify_password", false));
        }
    }

    @Test
    public void overASavedPasswordApplyOpensNoPasswordScreen() throws Exception {
        // Password style 1 is saved as if by an earlier apply.
        new PreferenceStore(app()).put("UNLOCK_PASSWORD_STYLE_PAST", 1);
        LockDPictureStyleActivity screen = open(LockDPictureStyleActivity.class);
        apply(screen);
        // With a password present, apply starts no activity at all.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aTappedKeysCroppedPhotoRendersTheMasksAgain() throws Exception {
        PreferenceStore prefs = new PreferenceStore(app());
        // Masks from an earlier apply: without a new photo apply leaves them as they are.
        for (int digit = 0; digit <= 9; digit++) {
            // Each mask path gets the text "old", so a mask that apply rewrites can be told apart
            // by its content.
            write(ImageStore.getFilePath(app(), "pnin_mask_" + digit + ".jpg"), "old");
        }
        LockDPictureStyleActivity screen = open(LockDPictureStyleActivity.class);
        // Keypad rows: 1 2 3 / 4 5 6 / 7 8 9 / - 0 -; cell 4 is key 5.
        tapCell(screen.findViewById(R.id.puzzle_view), 4, 3, 4);
        // The tapped key's number is stored as a string before the photo picker opens.
        assertEquals("5", prefs.getString("HIT_NUMBER", null));
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The result below goes back through this same intent, so the screen receives it under
        // this request code.
        assertEquals(16, pick.requestCode);

        Uri photo = Uri.parse("content://media/external/images/media/7");
        // receiveResult pairs with the started intent, so the screen gets RESULT_OK with the photo
        // Uri as data.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CropPictureActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(photo, crop.intent.getData());
        // The crop target name joins the mask prefix and the key: pnin, "_", 5, ".jpg".
        assertEquals("pnin_5.jpg", crop.intent.getStringExtra("UNLOCK_BITMAP_PATH"));

        // The crop screen saves the photo under that name and returns.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100,
                new FileOutputStream(ImageStore.getFilePath(app(), "pnin_5.jpg")));
        // The crop intent itself comes back as the result data, so it still carries
        // UNLOCK_BITMAP_PATH.
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, crop.intent);
        apply(screen);
        // Only the key-5 mask is checked; the others never had a new photo.
        assertFalse("old".equals(read(ImageStore.getFilePath(app(), "pnin_mask_5.jpg"))));
    }

    private static void write(String path, String text) throws Exception {
        FileOutputStream out = new FileOutputStream(path);
        out.write(text.getBytes("UTF-8"));
        out.close();
    }

    private static String read(String path) throws Exception {
        // Reads the whole file as UTF-8 text; a rewritten image decodes to something other than
        // "old".
        return new String(java.nio.file.Files.readAllBytes(new File(path).toPath()), "UTF-8");
    }

    @Test
    public void settingsPageBarsGiveBorderAlphaAndScaleOnlyWhileTheBorderShows() throws Exception {
        LockStyleSettings settings = LockStyleSettings.getInstance(app());
        // Border off and alpha 100 at the start, so a drag that takes no effect leaves exactly
        // 100.
        settings.pictureShowBorder = false;
        settings.pictureBorderAlpha = 100;
        LockDPictureStyleActivity screen = open(LockDPictureStyleActivity.class);
        View alpha = screen.findViewById(R.id.border_alph);
        View scale = screen.findViewById(R.id.scale);
        // Without a border the alpha bar ignores a drag.
        touch(alpha, alpha.getWidth() - 1, alpha.getHeight() / 2f);
        assertEquals(100, settings.pictureBorderAlpha);

        // Turning the border on lets both bars take the drags that follow.
        screen.findViewById(R.id.border_switch).performClick();
        // x at width - 1 lands at the alpha bar's far end, and x = 1 below lands at the scale
        // bar's start.
        touch(alpha, alpha.getWidth() - 1, alpha.getHeight() / 2f);
        touch(scale, 1, scale.getHeight() / 2f);
        apply(screen);
        PreferenceStore prefs = new PreferenceStore(app());
        assertTrue(prefs.getBoolean("PICTURE_SHOW_BORDER", false));
        // Bar 0..200 is alpha 55..255; bar 0..60 is scale 0.70..1.30.
        assertEquals(255, prefs.getInt("PICTURE_BORDER_ALPH", 0));
        // The alpha bar at its end, 200, gives 255; the scale bar at its start, 0, gives 0.70.
        assertEquals(0.7f, prefs.getFloat("PICTURE_PICTURE_SCALE", 0), 0.001f);
    }

    @Test
    public void pPictureStoresItsChoiceAndMasksThenAsksForAPicturePattern() throws Exception {
        PreferenceStore prefs = new PreferenceStore(app());
        prefs.put("UNLOCK_PASSWORD_STYLE_PAST", 0);
        LockStyleSettings settings = LockStyleSettings.getInstance(app());
        // The border starts on, so the show_border click below turns it off, as
        // PPICTURE_SHOW_BORDER false confirms.
        settings.ppictureShowBorder = true;
        LockPPictureStyleActivity screen = open(LockPPictureStyleActivity.class);
        // A tap on a cell of the 3x3 pattern picks its photo.
        tapCell(screen.findViewById(R.id.picture_pattern), 7, 3, 3);
        // Here the stored number is the cell index itself, 7.
        assertEquals("7", prefs.getString("HIT_NUMBER", null));
        assertEquals(Intent.ACTION_PICK, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());

        screen.findViewById(R.id.show_border).performClick();
        // Shape cell 1 and colour cell 2; for this style the colour is stored as
        // PPICTURE_BORDER_COLOR.
        pickShapeAndColour(screen, 1, 2);
        apply(screen);
        // Style 4 pairs with password style 2, the pattern kind, because it unlocks with a picture
        // pattern.
        assertEquals(4, settings.unlockStyle);
        assertEquals(2, settings.unlockPasswordStyle);
        assertEquals(1, prefs.getInt("PPICTURE_STYLE_SHAPE", -1));
        assertEquals(app().getResources().getColor(R.color.text_color_2), prefs.getInt("PPICTURE_BORDER_COLOR", 0));
        assertFalse(prefs.getBoolean("PPICTURE_SHOW_BORDER", true));
        // Nine masks, ppin_mask_0 to ppin_mask_8, one per cell of the 3 by 3 pattern.
        for (int cell = 0; cell <= 8; cell++) {
            assertTrue(exists(ImageStore.getFilePath(app(), "ppin_mask_" + cell + ".jpg")));
        }
        assertEquals(LockPPicturePasswordActivity.class.getName(),
                forwardedTo(screen));
    }

    @Test
    public void gridPictureStoresItsChoiceAndKeyPicturesThenAsksForAGridPassword() throws Exception {
        PreferenceStore prefs = new PreferenceStore(app());
        prefs.put("UNLOCK_PASSWORD_STYLE_PAST", 0);
        LockStyleSettings settings = LockStyleSettings.getInstance(app());
        // Digits start shown, so the number_switch click hides them.
        settings.gridShowDigit = true;
        LockGPictureActivity screen = open(LockGPictureActivity.class);
        screen.findViewById(R.id.number_switch).performClick();
        pickShapeAndColour(screen, 0, 6);
        apply(screen);
        assertEquals(11, settings.unlockStyle);
        assertEquals(1, settings.unlockPasswordStyle);
        // The shape key is GRIDSTYLE_SHAPE, with no underscore after GRID, unlike GRID_FONT_COLOR
        // and GRID_SHOW_DIGIT.
        assertEquals(0, prefs.getInt("GRIDSTYLE_SHAPE", -1));
        assertEquals(app().getResources().getColor(R.color.text_color_6), prefs.getInt("GRID_FONT_COLOR", 0));
        assertFalse(prefs.getBoolean("GRID_SHOW_DIGIT", true));
        // Key pictures are looked up through getPicturePath by the digit's name, "0" to "9", not
        // as masks through getFilePath.
        for (int digit = 0; digit <= 9; digit++) {
            assertTrue(exists(ImageStore.getPicturePath(app(), String.valueOf(digit))));
        }
        assertEquals(LockGPicturePasswordActivity.class.getName(),
                forwardedTo(screen));
        // apply turned verify_password false; the default true makes a missing key fail.
        assertFalse(prefs.getBoolean("verify_password", true));
    }
}
