/*
 * Robolectric tests that open each crop screen with the intent its caller would send, using a PNG
 * the test writes into the cache directory. Each test presses the screen's crop, use or save
 * button, waits for the screen to finish and then checks the size and location of the saved file.
 * The helpers all drive the main looper: idle runs posted work, and waitFor alternates real sleeps
 * with idling so that background loaders and the results they post can both finish. On the style
 * screens the order matters: the key tap starts the gallery pick, the answered pick starts the
 * crop request, and that request's intent is then used to open the crop screen.
 */
package com.bribetix.scene.frame.patternphoto.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.data.PreferenceStore;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockDPictureStyleActivity;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockGPictureActivity;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockPatternPasswordActivity;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockStyleSettings;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.wallpaper.FileUtils;
import com.bribetix.scene.frame.patternphoto.widget.ScreenConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The crop screens, each opened as its caller opens it with a picture the test writes, and each
 * leaving its file where the wallpaper list, the style previews and the lock screen read it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class CropTest {

    /**
     * The Robolectric application, used for the cache directory, preferences, intents and image
     * paths.
     */
    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        // Moves the main looper's clock forward 10 ms and runs the tasks that fall due, so work
        // posted by clicks and lifecycle calls takes effect before the next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /** Lets the screens' loader threads work until done holds. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds of real time, because loader threads run
        // outside the looper's fake clock.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        // Checks again so that a timeout fails the test here instead of letting a later assertion
        // fail on a half-loaded screen.
        assertTrue(done.getAsBoolean());
    }

    /** A PNG picture of the given size. */
    private static File picture(String name, int width, int height) throws Exception {
        // The pixels stay blank because the tests check only dimensions.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        File file = new File(app().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality argument has no effect and the decoded size always
        // equals width by height.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs the screen through create, start and resume, and idle then runs what those
        // steps posted.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** The gallery pick the screen started (request 16) answers with the picture. */
    private static void pick(Activity screen, File picture) {
        // This call removes the request from the shadow's queue, so the caller's next
        // getNextStartedActivityForResult returns the crop request that the answered pick starts.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(16, pick.requestCode);
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    private static void finished(Activity crop) throws InterruptedException {
        // Waits until the screen calls finish, then requires RESULT_OK so that a cancelled crop
        // cannot pass.
        waitFor(crop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
    }

    @Test
    public void backgroundCroppedOrUsedAsIsBecomesALocalWallpaper() throws Exception {
        ScreenConfig screen = ScreenConfig.getInstance();
        File picture = picture("gallery.png", 400, 400);
        // From the gallery, as the wallpaper screen's add menu hands it over: the crop keeps the
        // middle part with the screen's shape.
        CropBackgroundActivity crop = open(CropBackgroundActivity.class, new Intent(app(), CropBackgroundActivity.class)
                .setData(Uri.fromFile(picture)).putExtra("source", "EXTRA_IMAGE_FROM_GALLERY"));
        // The crop button is pressed only after the loader has put the picture in the view.
        waitFor(() -> crop.imageView.getDrawable() != null);
        crop.findViewById(R.id.button_crop).performClick();
        finished(crop);
        String cropped = shadowOf(crop).getResultIntent().getStringExtra("final_path");
        Bitmap saved = BitmapFactory.decodeFile(cropped);
        assertEquals(400, saved.getHeight());
        // The full 400-pixel height is kept and the width follows the screen's ratio with integer
        // division, so a 400 by 1400 screen would give 400 * 400 / 1400 = 114.
        assertEquals(400 * screen.screenWidth / screen.screenHeight, saved.getWidth());
        ArrayList list = new ArrayList();
        // Collects the paths of the local wallpapers, so the cropped file is checked where the
        // wallpaper list reads it.
        FileUtils.fillWallpaperList(list, app());
        assertTrue(list.contains(cropped));

        // From the camera, used as is: the photo file itself joins the list.
        File photo = new File(ImageStore.getCameraImagePath());
        // Files.copy without REPLACE_EXISTING throws if the camera file already exists, so this
        // step relies on a fresh environment for each test.
        Files.copy(picture("photo.png", 100, 50).toPath(), photo.toPath());
        CropBackgroundActivity whole = open(CropBackgroundActivity.class, new Intent(app(), CropBackgroundActivity.class)
                .putExtra("source", "EXTRA_IMAGE_FROM_CAMERA"));
        whole.findViewById(R.id.button_use).performClick();
        finished(whole);
        String kept = shadowOf(whole).getResultIntent().getStringExtra("final_path");
        // Compares the files byte for byte: "use" saves the photo unchanged instead of re-encoding
        // it.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(new File(kept).toPath()));
        // The same list is filled again, so it still holds the cropped path and this check
        // concerns the newly kept file.
        FileUtils.fillWallpaperList(list, app());
        assertTrue(list.contains(kept));
    }

    @Test
    public void keyPictureIsSavedUnderTheNameTheStyleGives() throws Exception {
        LockDPictureStyleActivity style = open(LockDPictureStyleActivity.class, new Intent(app(), LockDPictureStyleActivity.class));
        // Keypad rows: 1 2 3 / 4 5 6 / 7 8 9 / - 0 -; cell 4 is key 5.
        tap(style.findViewById(R.id.puzzle_view), 1.5f / 3, 1.5f / 4);
        pick(style, picture("key.png", 200, 100));
        ShadowActivity.IntentForResult request = shadowOf(style).getNextStartedActivityForResult();
        // Request code 1 is how the style screen starts its crop, separate from the gallery pick's
        // 16.
        assertEquals(1, request.requestCode);

        CropPictureActivity crop = open(CropPictureActivity.class, request.intent);
        // The frame is created only after the loader has decoded the picture, so save must wait
        // for it.
        waitFor(() -> crop.cropFrame != null);
        crop.findViewById(R.id.button_save).performClick();
        finished(crop);
        // A square from the middle, where the style's preview and masks read key 5's photo.
        Bitmap saved = BitmapFactory.decodeFile(ImageStore.getFilePath(app(), "pnin_5.jpg"));
        // From the 200 by 100 picture, the largest centred square is 100 by 100.
        assertEquals(100, saved.getWidth());
        assertEquals(100, saved.getHeight());
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Converts the fractions to pixels, so the view must already be laid out with a non-zero
        // size.
        x *= view.getWidth();
        y *= view.getHeight();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at the same point 50 ms apart make a single tap with no movement.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void gridPictureIsCutIntoTheKeysPictures() throws Exception {
        LockGPictureActivity style = open(LockGPictureActivity.class, new Intent(app(), LockGPictureActivity.class));
        // Any point on the keypad starts the grid screen's single pick, so the test taps the
        // centre.
        tap(style.findViewById(R.id.puzzle_view), 0.5f, 0.5f);
        pick(style, picture("grid.png", 120, 160));
        ShadowActivity.IntentForResult request = shadowOf(style).getNextStartedActivityForResult();
        assertEquals(CropGridPictureActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(1, request.requestCode);

        CropGridPictureActivity crop = open(CropGridPictureActivity.class, request.intent);
        waitFor(() -> crop.cropFrame != null);
        crop.findViewById(R.id.button_save).performClick();
        finished(crop);
        // The whole 3:4 picture makes the keypad; each digit key gets a key-sized piece.
        assertEquals(new Rect(0, 0, 120, 160), crop.cropFrame.getCropRect());
        // Each saved piece must be square with the screen's column pitch as its side.
        int size = ScreenConfig.getInstance().columnPitch;
        for (int key = 0; key <= 9; key++) {
            Bitmap piece = BitmapFactory.decodeFile(ImageStore.getPicturePath(app(), String.valueOf(key)));
            assertEquals(size, piece.getWidth());
            assertEquals(size, piece.getHeight());
        }
        // Returns the crop's result to the style screen so that its result handling runs with the
        // request intent as data.
        shadowOf(style).receiveResult(request.intent, Activity.RESULT_OK, request.intent);
    }

    /**
     * Picks a picture for one dot on the custom dots screen, turns it in the shape crop and saves.
     */
    private static void cropDot(CustomImageActivity custom, int button, int rotate, String name) throws Exception {
        custom.findViewById(button).performClick();
        pick(custom, picture("dot.png", 200, 100));
        Intent next = shadowOf(custom).getNextStartedActivity();
        assertEquals(CropShapeActivity.class.getName(), next.getComponent().getClassName());
        // The extra names the file that the shape crop writes for this dot.
        assertEquals(name, next.getStringExtra("PATTERN_BITMAP_PATH"));

        CropShapeActivity crop = open(CropShapeActivity.class, next);
        waitFor(() -> crop.shapeGeometry != null);
        // A 200 by 100 picture centres its 100 by 100 square at x 50 to 150.
        assertEquals(new Rect(50, 0, 150, 100), crop.shapeGeometry.getCropRect());
        crop.findViewById(rotate).performClick();
        idle();
        // The frame is set up again on the turned picture: the middle square of 100 x 200.
        assertEquals(100, crop.sourceBitmap.getWidth());
        // A quarter turn either way makes the picture 100 by 200, so the square moves to y 50 to
        // 150.
        assertEquals(new Rect(0, 50, 100, 150), crop.shapeGeometry.getCropRect());
        crop.findViewById(R.id.button_save).performClick();
        // Only the finish is awaited here, unlike finished, which also checks the result code.
        waitFor(crop::isFinishing);
    }

    @Test
    public void bothPatternDotsAreCutToTheShapeAfterARotation() throws Exception {
        // The controller is kept so the test can pause and resume the screen later; the component
        // is set by class name.
        ActivityController<CustomImageActivity> controller = Robolectric.buildActivity(CustomImageActivity.class,
                new Intent().setClassName(app(), "com.bribetix.scene.frame.patternphoto.custom.CustomImageActivity")).setup();
        CustomImageActivity custom = controller.get();
        // No background appears before any dot has been saved.
        assertNull(((View) custom.findViewById(R.id.normal_image)).getBackground());

        cropDot(custom, R.id.load_normal_image, R.id.right_rotate, "ptnormal.png");
        cropDot(custom, R.id.load_pressed_image, R.id.left_rotate, "ptpressed.png");
        // Both dots, at the pattern's dot size, where the pattern views read them.
        int size = ScreenConfig.getInstance().indicatorWidth;
        // The normal dot's width and the pressed dot's height both have to equal the pattern's
        // indicator width.
        assertEquals(size, BitmapFactory.decodeFile(ImageStore.getNormalDotPath(app())).getWidth());
        assertEquals(size, BitmapFactory.decodeFile(ImageStore.getPressedDotPath(app())).getHeight());

        // Back on the dots screen the previews show the new dots.
        controller.pause().resume();
        assertNotNull(((View) custom.findViewById(R.id.normal_image)).getBackground());
        assertNotNull(((View) custom.findViewById(R.id.pressed_image)).getBackground());
    }

    @Test
    public void okUsesTheCustomDotsAndAsksForAPatternOnlyWithoutAPassword() throws Exception {
        PreferenceStore prefs = new PreferenceStore(app());
        LockStyleSettings settings = LockStyleSettings.getInstance(app());
        // Style 0 means no password has been saved yet, which is the case in which OK asks for a
        // pattern.
        prefs.put("UNLOCK_PASSWORD_STYLE_PAST", 0);
        CustomImageActivity custom = open(CustomImageActivity.class, new Intent(app(), CustomImageActivity.class));
        // The frame switch's row turns the dot frames off and on.
        settings.showCropStrokes = true;
        // The click turns the frames off in both the shared settings object and the stored
        // preference.
        custom.findViewById(R.id.show_crop_layout).performClick();
        assertFalse(settings.showCropStrokes);
        assertFalse(prefs.getBoolean("SHOW_CROP_STROKES", true));
        custom.findViewById(R.id.button_ok).performClick();
        // Waits because the password screen may be started only after background work has run.
        waitFor(() -> shadowOf(custom).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult password = shadowOf(custom).getNextStartedActivityForResult();
        assertEquals(LockPatternPasswordActivity.class.getName(), password.intent.getComponent().getClassName());
        // Request code 3 identifies the pattern password request when its result comes back.
        assertEquals(3, password.requestCode);
        assertFalse(prefs.getBoolean("verify_password", true));
        // The pattern views draw the user's dots from now on.
        assertEquals("PATTERN_OUT_APP", prefs.getString("LOCK_PATTERN_SOURCE", null));
        assertEquals(1, settings.unlockStyle);
        assertEquals(2, settings.unlockPasswordStyle);
        assertFalse(custom.isFinishing());
        // Only answering the pattern request with OK finishes the dots screen with RESULT_OK.
        shadowOf(custom).receiveResult(password.intent, Activity.RESULT_OK, null);
        assertTrue(custom.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(custom).getResultCode());

        // Over a saved password OK returns at once.
        prefs.put("UNLOCK_PASSWORD_STYLE_PAST", 2);
        CustomImageActivity again = open(CustomImageActivity.class, new Intent(app(), CustomImageActivity.class));
        again.findViewById(R.id.button_ok).performClick();
        finished(again);
        // Null shows that OK started no activity for a result before finishing.
        assertNull(shadowOf(again).getNextStartedActivityForResult());
    }
}
