/*
 * Robolectric tests that drive the wallpaper screens end to end against a local HTTP server, which
 * serves 23 generated solid-colour PNGs and logs every request path. setUp resets static
 * singletons, writes the images, starts the server and puts its URL in the "wallpaper.host" system
 * property, from which the screens build their request URLs. Each test starts activities, clicks
 * views and then polls with waitFor, which lets real worker threads run and advances the main
 * looper so their posted results are delivered. Assertions check adapter counts, the server's
 * request log, the colours of written files and stored preferences. Activity results are handed
 * from one screen to the next by hand with receiveResult. tearDown undoes the property, the queue,
 * the server and Glide's static so the next test starts fresh.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.activity.MainActivity;
import com.bribetix.scene.frame.patternphoto.custom.CropBackgroundActivity;
import com.bribetix.scene.frame.patternphoto.data.PreferenceStore;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockStyleSettings;
import com.bribetix.scene.frame.patternphoto.support.BitmapCache;
import com.bribetix.scene.frame.patternphoto.support.Constants;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.support.LocalPreferences;
import com.bribetix.scene.frame.patternphoto.support.ToastUtil;
import com.bribetix.scene.frame.patternphoto.support.VolleyManager;
import com.bribetix.scene.frame.patternphoto.wallpaper.view.SlidingActionsMenu;
import com.bribetix.scene.frame.patternphoto.wallpaper.view.WallPaperAnimationView;
import com.bribetix.scene.frame.patternphoto.widget.WallpaperSetFinishedDialog;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import wallpaperserver.WallpaperServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Fixed screen qualifiers keep the list layouts the same in every run, and so which tiles have
 * view holders that findViewHolderForAdapterPosition can return.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class WallpaperTest {

    /**
     * A fresh directory for each test, removed afterwards; it holds the images the server serves.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The application context used by the file, preference and cache helpers, and the one whose
     * sent broadcasts lockScreenWasTold reads.
     */
    private LockerApplication app;
    /**
     * Started anew in each setUp and stopped in tearDown; its request log is what the paging,
     * thumbnail and download-record assertions read.
     */
    private WallpaperServer server;

    @Before
    public void setUp() throws IOException {
        app = LockerApplication.getInstance();
        // Dropping the cached LockStyleSettings makes the next getInstance build a new one, so a
        // backgroundIndex or changed flag left by an earlier test cannot leak into this test's
        // assertions.
        ReflectionHelpers.setStaticField(LockStyleSettings.class, "instance", null);
        // Zeroing the stored toast time keeps a time recorded by an earlier test from affecting
        // the toasts this test checks with ShadowToast.
        ReflectionHelpers.setStaticField(ToastUtil.class, "lastToastTime", 0L);
        VolleyManager.getInstance().release(); // a queue made for this test's application
        // 23 images: 21 fill the first page of 21 and the last 2 make the short second page. The
        // names come out as w00.png to w22.png; for i = 4 the file is w04.png, which the server
        // later logs as "/images/w04".
        File images = tmp.newFolder("images");
        for (int i = 0; i < 23; i++) {
            writeImage(new File(images, String.format("w%02d.png", i)), colorOf(i), Bitmap.CompressFormat.PNG);
        }
        server = new WallpaperServer(images, 0);
        // Set after the server starts, because the URL includes the port it is listening on.
        System.setProperty("wallpaper.host", server.getUrl());
    }

    @After
    public void tearDown() {
        // Cleared first so nothing running after this test builds a URL for a server that is about
        // to stop; the Volley queue is released before the server stops.
        System.clearProperty("wallpaper.host");
        VolleyManager.getInstance().release();
        server.stop();
        // Glide keeps its engine in a static, made with an earlier test's application.
        ReflectionHelpers.setStaticField(Glide.class, "glide", null);
    }

    /** The served image i is one solid colour. */
    private static int colorOf(int i) {
        // Only the red channel changes, in steps of 10: i = 3 gives rgb(30, 100, 200) and i = 22
        // gives rgb(220, 100, 200), which stays under 255. A step of 10 exceeds assertColor's
        // tolerance of 6, so neighbouring images cannot pass for each other.
        return Color.rgb(10 * i, 100, 200);
    }

    private static void writeImage(File file, int color, Bitmap.CompressFormat format) throws IOException {
        // Creates the parent folders, because the app's local wallpaper folders may not exist yet
        // when a test writes into them.
        file.getParentFile().mkdirs();
        // At 90x160 the centre pixel is (45, 80), the point that assertImageColor reads and that
        // the cache check in the set test reads directly.
        Bitmap bitmap = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(format, 100, out);
        out.close();
    }

    /** The colour in the middle of an image file, within JPEG's error of the expected one. */
    private static void assertImageColor(int expected, String path) {
        // decodeFile gives null when the file is missing or unreadable as an image, and the path
        // then becomes the failure message.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        assertNotNull(path, bitmap);
        assertColor(expected, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }

    private static void assertColor(int expected, int actual) {
        // Every channel must be within 6 of the expected value, which tolerates JPEG loss at
        // quality 100. Example: expected rgb(30, 100, 200) and actual rgb(33, 98, 201) passes;
        // actual rgb(40, 100, 200) fails, and the message is the actual colour in hex.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) <= 6
                && Math.abs(Color.green(expected) - Color.green(actual)) <= 6
                && Math.abs(Color.blue(expected) - Color.blue(actual)) <= 6);
    }

    /** Waits for what worker threads (Volley, Glide, tasks) bring about, running the main looper. */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds. Each sleeps 20 ms of real time so Volley, Glide and task threads can
        // progress, then runs the main looper over 10 ms of its clock so their posted callbacks
        // are delivered. The limit is about 6 s of sleeping and 3 s of looper time.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // The condition is checked once more after the loop, so a result delivered in the last
        // round still passes.
        assertTrue("timed out: " + what, condition.getAsBoolean());
    }

    private static void idleBitmapLoader() {
        // The bitmap loader has its own looper; it is run first so the work it posts to the main
        // thread exists when the main looper is run next. The reverse order would leave those
        // posts queued.
        shadowOf(LockerApplication.bitmapLoaderHandler.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the page parameters of each list request, in arrival order. Example: LIST_PATH +
     * "?page=2&size=21&device_id=x" becomes "page=2&size=21". Each list request must carry
     * "&device_id" after its page parameters, or the end index is -1 and substring throws.
     */
    private List<String> listRequests() {
        List<String> pages = new ArrayList<String>();
        for (String request : server.getRequests()) {
            if (request.startsWith(WallpaperServer.LIST_PATH)) {
                pages.add(request.substring(request.indexOf('?') + 1, request.indexOf("&device_id")));
            }
        }
        return pages;
    }

    private static ActivityController<WallpaperActivity> startWallpaperScreen() {
        // setup() takes the activity through create, start, resume and visible; the following 50
        // ms of looper time runs the layout passes and callbacks posted during startup.
        ActivityController<WallpaperActivity> controller = Robolectric.buildActivity(WallpaperActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return controller;
    }

    private static RecyclerView onlineList(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerview_list_wallpaper);
    }

    private static RecyclerView localList(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recycler_local_paper);
    }

    private static WallpaperActivity startWithFirstPage() throws InterruptedException {
        final WallpaperActivity activity = startWallpaperScreen().get();
        // 22 entries means the first 21 wallpapers plus the footer entry that follows them.
        waitFor("page 1", () -> onlineList(activity).getAdapter().getItemCount() == 22);
        return activity;
    }

    private static void openLocalTab(WallpaperActivity activity) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Taps the online tile at position and starts the detail screen it asks for. */
    private static WallpaperDetailActivity openDetail(WallpaperActivity activity, int position) throws InterruptedException {
        // A view holder exists only for a laid-out tile, so the position must be on screen in the
        // fixed layout.
        onlineList(activity).findViewHolderForAdapterPosition(position).itemView.performClick();
        // Under Robolectric the click only records the start. The test reads the recorded intent
        // and request code and builds the detail screen from that intent itself.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WallpaperDetailActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(64, request.requestCode);
        final WallpaperDetailActivity detail = Robolectric.buildActivity(WallpaperDetailActivity.class, request.intent).setup().get();
        // An enabled set button is taken as the sign that the page's image has loaded, since every
        // action the tests go on to use depends on it.
        waitFor("page image", () -> detail.setWallpaperButton.isEnabled());
        return detail;
    }

    /** A local wallpaper: its thumbnail in the list's folder and its full-size twin. */
    private void localWallpaper(String name, int thumbColor, int fullColor) throws IOException {
        // The thumbnail goes in the folder the local list reads and the full-size copy under the
        // same name in the download folder. Giving the two different colours lets a test tell
        // which file a screen used.
        writeImage(new File(FileUtils.getSmallBackgroundDir(app), name), thumbColor, Bitmap.CompressFormat.JPEG);
        writeImage(new File(FileUtils.getDownloadDir(app), name), fullColor, Bitmap.CompressFormat.JPEG);
    }

    private boolean lockScreenWasTold() {
        // Reads every broadcast the application has sent so far in this test; any one with the
        // grid-change action counts.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (Constants.ACTION_CHANGE_WALLPAPER_GRID.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    // Jobs 2 and the stand-in server: pages of 21 from the server, the next page when the footer
    // shows, and a shorter page is the last one (no footer, no further request).
    @Test
    public void onlineWallpapersPageInUntilAShortPage() throws Exception {
        final WallpaperActivity activity = startWithFirstPage();
        final RecyclerView list = onlineList(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.center_loading).getVisibility());
        // Tile thumbnails are requested as the sized JPEG variant of an image name, here the first
        // tile's.
        waitFor("tile thumbnails", () -> server.getRequests().contains("/images/w00_320x480.jpg"));

        // Position 21 is the footer after the 21 tiles of page 1; bringing it into view triggers
        // the request for page 2.
        list.scrollToPosition(21);
        // 23 = 21 + 2: the short second page has been added and no footer entry follows it.
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 23);
        assertEquals(1, list.getAdapter().getItemViewType(22));
        // A further second of looper time gives any extra page request the chance to be made
        // before the request log is checked for exactly two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("[page=1&size=21, page=2&size=21]", listRequests().toString());
    }

    // Job 2, pull to refresh: the first page shows again (the view is set again after the cancel).
    @Test
    public void refreshShowsTheFirstPageAgain() throws Exception {
        final WallpaperActivity activity = startWithFirstPage();
        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.srl_refresh);
        // Marked refreshing beforehand, as a drag gesture would leave it, so the later
        // isRefreshing check shows that the screen ended the refresh.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        // The adapter empties at once, before the reload comes back.
        assertEquals(0, onlineList(activity).getAdapter().getItemCount());
        waitFor("page 1 again", () -> onlineList(activity).getAdapter().getItemCount() == 22);
        assertFalse(refresh.isRefreshing());
    }

    // Job 2, error and retry: a list that cannot load shows the network error; tapping it loads.
    @Test
    public void aFailedListShowsTheErrorWhoseTapRetries() throws Exception {
        // A loopback address on port 1, where the request is expected to fail, so the first list
        // load ends in the error view.
        System.setProperty("wallpaper.host", "http://127.0.0.1:1");
        final WallpaperActivity activity = startWallpaperScreen().get();
        final View error = activity.findViewById(R.id.network_error);
        waitFor("network error", () -> error.getVisibility() == View.VISIBLE);

        // Restored before the tap, so the retry the tap starts reaches the working server.
        System.setProperty("wallpaper.host", server.getUrl());
        error.performClick();
        // The error view hides at once on the tap, before the reload has finished.
        assertEquals(View.GONE, error.getVisibility());
        waitFor("page 1", () -> onlineList(activity).getAdapter().getItemCount() == 22);
        assertEquals(View.GONE, activity.findViewById(R.id.center_loading).getVisibility());
    }

    // Job 3: a tile opens the detail at its wallpaper; the controls hide after 3 s and a tap shows them.
    @Test
    public void aTileOpensTheDetailAtItsWallpaper() throws Exception {
        WallpaperActivity activity = startWithFirstPage();
        // Position 4 opens the fifth wallpaper: the indicator shows "5/21", 1-based over the 21
        // shared items with no footer, and the URL ends in w04.
        WallpaperDetailActivity detail = openDetail(activity, 4);
        assertEquals(21, LockerApplication.wallpaperItems.size());
        assertEquals("5/21", ((TextView) detail.findViewById(R.id.indicator)).getText().toString());
        assertEquals(server.getUrl() + "/images/w04", detail.currentWallpaper.imageUrl);
        waitFor("the image request", () -> server.getRequests().contains("/images/w04"));

        // Three seconds of looper time let the hide timer run, after which the controls are gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(WallPaperAnimationView.showing);
        assertEquals(View.GONE, detail.controller.getVisibility());
        View pager = detail.findViewById(R.id.pager);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap on the pager, which brings the
        // controls back.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        assertTrue(WallPaperAnimationView.showing);
        assertEquals(View.VISIBLE, detail.controller.getVisibility());
    }

    // Job 4: download saves the image and its thumbnail, tells the server, and the local list shows it.
    @Test
    public void downloadSavesTheWallpaperIntoTheLocalList() throws Exception {
        final WallpaperActivity activity = startWithFirstPage();
        final WallpaperDetailActivity detail = openDetail(activity, 2);
        String url = detail.currentWallpaper.imageUrl;
        detail.downloadButton.performClick();
        // The download button turns INVISIBLE only once the save has finished, so it serves as the
        // completion signal.
        waitFor("saved", () -> detail.downloadButton.getVisibility() == View.INVISIBLE);
        // Both the full-size file and its thumbnail must hold image 2's colour, derived from the
        // same URL.
        assertImageColor(colorOf(2), FileUtils.getDownloadFile(app, url));
        assertImageColor(colorOf(2), FileUtils.getSmallFile(app, url));
        assertTrue(detail.currentWallpaper.downloaded);
        assertEquals(app.getString(R.string.wallpaper_download_succeed), ShadowToast.getTextOfLatestToast());
        waitFor("download record", () -> server.getRequests().contains("/record/download/w02"));
        // The local list has one entry besides the saved wallpapers, so one download brings its
        // count to 2.
        waitFor("local list", () -> localList(activity).getAdapter().getItemCount() == 2);
        // Unlike set, download leaves the detail screen open.
        assertFalse(detail.isFinishing());
    }

    // Job 5: set writes the lock wallpaper file and its cache, selects it in the local list,
    // tells the lock screen and closes both screens.
    @Test
    public void setMakesTheWallpaperTheLockWallpaper() throws Exception {
        final WallpaperActivity activity = startWithFirstPage();
        final WallpaperDetailActivity detail = openDetail(activity, 3);
        // The thumbnail path is derived from the URL before the click, because both screens have
        // closed by the time it is compared.
        String thumb = FileUtils.getSmallFile(app, detail.currentWallpaper.imageUrl);
        detail.setWallpaperButton.performClick();
        waitFor("both screens close", () -> detail.isFinishing() && activity.isFinishing());
        // Lets the loader finish filling the bitmap cache and applying the index before they are
        // read.
        idleBitmapLoader();

        assertImageColor(colorOf(3), ImageStore.getPath(app));
        // (45, 80) is the centre of the 90x160 source image.
        assertColor(colorOf(3), BitmapCache.getInstance(app).peekBitmap("KEY_WALLPAPER_BG").getPixel(45, 80));
        assertTrue(lockScreenWasTold());
        ArrayList<String> wallpapers = new ArrayList<String>();
        FileUtils.fillWallpaperList(wallpapers, app);
        // The chosen index must point at this wallpaper's thumbnail in the list that
        // fillWallpaperList builds.
        assertEquals(thumb, wallpapers.get(LockStyleSettings.getInstance(app).backgroundIndex));
        assertEquals(1, new PreferenceStore(app).getInt("CURRENT_BACKGROUND_INDEX", 0));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Setting a wallpaper also sends the download record for it.
        waitFor("download record", () -> server.getRequests().contains("/record/download/w03"));
    }

    // Job 6: share sends the wallpaper, saved as the share image, to the chosen target.
    @Test
    public void shareSendsTheWallpaperImage() throws Exception {
        WallpaperActivity activity = startWithFirstPage();
        final WallpaperDetailActivity detail = openDetail(activity, 5);
        detail.shareButton.performClick();
        // The dialog's content view is created after it shows, so the wait covers both conditions.
        waitFor("share targets", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.content) != null);
        // The share dialog's content holds a grid of targets as its first child; the test clicks
        // the first target.
        GridView targets = (GridView) ((android.view.ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0);
        targets.performItemClick(targets.getAdapter().getView(0, null, targets), 0, 0);
        final Intent[] shared = new Intent[1];
        waitFor("share intent", () -> {
            // Takes started activities one at a time until a chooser or a send is found; any other
            // start is skipped.
            for (Intent started; shared[0] == null && (started = shadowOf(detail).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_CHOOSER.equals(started.getAction()) || Intent.ACTION_SEND.equals(started.getAction())) {
                    shared[0] = started;
                }
            }
            return shared[0] != null;
        });

        Intent sent = shared[0];
        // A chooser carries the real send intent in EXTRA_INTENT, so it is unwrapped before the
        // send is checked.
        if (Intent.ACTION_CHOOSER.equals(sent.getAction())) {
            sent = sent.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));
        // The share image written to disk must be image 5's colour, the same wallpaper the detail
        // screen showed.
        assertImageColor(colorOf(5), ImageStore.getSharePath(app));
        waitFor("progress closed", () -> !detail.progressDialog.isShowing());
    }

    // Jobs 8 and 9: a local tile opens the preview, whose set writes the full-size twin as the lock
    // wallpaper; its result selects the tile and applies it, and the main screen that opened the
    // wallpaper screen shows the wallpaper-set dialog.
    @Test
    public void aLocalPreviewSetsAndSelectsTheWallpaper() throws Exception {
        // A red thumbnail and a blue full-size copy, so the BLUE check later proves that the
        // full-size file became the lock wallpaper.
        localWallpaper("background_a.jpg", Color.RED, Color.BLUE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.select_image).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // The wallpaper screen is built from the intent the main screen started, so it knows it
        // was opened from there and its result goes back to the main screen.
        Intent toWallpapers = shadowOf(main).getNextStartedActivityForResult().intent;
        WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class, toWallpapers).setup().get();
        openLocalTab(activity);
        RecyclerView local = localList(activity);
        assertEquals(2, local.getAdapter().getItemCount());

        // Position 1 is the one local wallpaper; position 0 is the extra entry, which is why the
        // preview shows "2/2".
        local.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(48, request.requestCode);
        final WallpaperLocalActivity preview = Robolectric.buildActivity(WallpaperLocalActivity.class, request.intent).setup().get();
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.indicator)).getText().toString());
        preview.findViewById(R.id.set_wallpaper).performClick();
        waitFor("preview closes", preview::isFinishing);
        assertImageColor(Color.BLUE, ImageStore.getPath(app));
        assertEquals(app.getString(R.string.set_wallpaper), ShadowToast.getTextOfLatestToast());
        // The preview returns the list position it set, 1 here, which is what the wallpaper screen
        // selects.
        assertEquals(1, shadowOf(preview).getResultIntent().getIntExtra("position", 0));

        // Hands the preview's result to the wallpaper screen by hand under the request it was
        // started with; this is what selects the tile, saves the index and closes the screen.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(preview).getResultIntent());
        idleBitmapLoader();
        assertEquals(1, LockStyleSettings.getInstance(app).backgroundIndex);
        assertEquals(1, new PreferenceStore(app).getInt("CURRENT_BACKGROUND_INDEX", 0));
        assertEquals(View.VISIBLE, local.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.select_image).getVisibility());
        assertTrue(lockScreenWasTold());
        assertTrue(activity.isFinishing());
        // Passes the wallpaper screen's result code to the main screen, which then shows the
        // wallpaper-set dialog.
        shadowOf(main).receiveResult(toWallpapers, shadowOf(activity).getResultCode(), null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof WallpaperSetFinishedDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    // Job 1, the add menu: gallery and camera go to the crop screen, whose new file the local
    // list selects.
    @Test
    public void addingABackgroundGoesThroughTheCropScreenAndSelectsIt() throws Exception {
        ActivityController<WallpaperActivity> controller = startWallpaperScreen();
        WallpaperActivity activity = controller.get();
        // The bottom bar with the add actions shows only on the local tab.
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_bar).getVisibility());
        openLocalTab(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_bar).getVisibility());

        activity.findViewById(R.id.action_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera is given an output URI to write into, so its result carries no data and the
        // screen finds the photo itself.
        assertNotNull(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CropBackgroundActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals("EXTRA_IMAGE_FROM_CAMERA", crop.getStringExtra("source"));

        activity.findViewById(R.id.action_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Paused while the picker would be in front, as on a device; the crop result delivered
        // below is applied only when the screen resumes.
        controller.pause();
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The picked URI is passed through unchanged as the crop screen's data.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CropBackgroundActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(picked, crop.getData());
        assertEquals("EXTRA_IMAGE_FROM_GALLERY", crop.getStringExtra("source"));

        File cropped = new File(FileUtils.getBackgroundDir(app), "background_cropped.jpg");
        writeImage(cropped, Color.GREEN, Bitmap.CompressFormat.JPEG);
        // The crop screen reports the file it wrote through the "final_path" extra.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("final_path", cropped.getPath()));
        controller.resume();
        // Checked after resume: the new file is selected at index 1, the index is stored, and the
        // pending file name is cleared to an empty string.
        assertEquals(1, LockStyleSettings.getInstance(app).backgroundIndex);
        assertEquals(1, new PreferenceStore(app).getInt("CURRENT_BACKGROUND_INDEX", 0));
        assertEquals("", new LocalPreferences(app).getString("NEW_WALLPAPER_FILE", null));
    }

    // Job 10 (and job 1's toggle): in edit mode a delete removes the file and its full-size twin,
    // keeps the selection on the same wallpaper and brings the add menu back.
    @Test
    public void editModeDeletesALocalWallpaper() throws Exception {
        // Three local wallpapers; with the extra entry at position 0 the list has 4 positions, and
        // the stored index 3 selects the last one.
        localWallpaper("background_a.jpg", Color.RED, Color.RED);
        localWallpaper("background_b.jpg", Color.GREEN, Color.GREEN);
        localWallpaper("background_c.jpg", Color.BLUE, Color.BLUE);
        ArrayList<String> wallpapers = new ArrayList<String>();
        // Built the same way the screen builds its list, so its indexes match the adapter
        // positions used below.
        FileUtils.fillWallpaperList(wallpapers, app);
        new PreferenceStore(app).put("CURRENT_BACKGROUND_INDEX", 3);
        WallpaperActivity activity = startWallpaperScreen().get();
        openLocalTab(activity);
        SlidingActionsMenu menu = activity.getActionMenu();
        // Hides the add menu first, so the check at the end shows that the delete brought it back.
        menu.hide(false);
        assertTrue(menu.getTranslationY() > 0);

        activity.findViewById(R.id.page_toggle).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(app.getString(R.string.wallpaper_edit_done), ((TextView) activity.findViewById(R.id.page_toggle)).getText().toString());
        RecyclerView local = localList(activity);
        // Position 0 and the selected position 3 have no delete button; the other wallpapers can
        // be deleted.
        assertEquals(View.INVISIBLE, local.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_image).getVisibility());
        assertEquals(View.INVISIBLE, local.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.delete_image).getVisibility());
        View delete = local.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.delete_image);
        assertEquals(View.VISIBLE, delete.getVisibility());

        delete.performClick();
        // Half a second of looper time lets the delete, the list update and the menu movement
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        File deleted = new File(wallpapers.get(2));
        assertFalse(deleted.exists());
        // The full-size copy in the download folder is removed together with the thumbnail.
        assertFalse(new File(FileUtils.getDownloadDir(app), deleted.getName()).exists());
        assertTrue(new File(wallpapers.get(1)).exists());
        assertTrue(new File(wallpapers.get(3)).exists());
        // 4 positions become 3.
        assertEquals(3, local.getAdapter().getItemCount());
        LockStyleSettings settings = LockStyleSettings.getInstance(app);
        // Deleting position 2, before the selected position 3, shifts the selection to 2 so it
        // stays on the same wallpaper; the changed flag records that the selection must be applied
        // again.
        assertEquals(2, settings.backgroundIndex);
        assertTrue(settings.changed);
        assertEquals(0f, menu.getTranslationY(), 0.01f);
    }

    // Job 16: the shuffle list comes from the same server, 10 at a time.
    @Test
    public void theShuffleListComesFromTheServer() throws Exception {
        final List<SparseArray<WallpaperItem>> loaded = new ArrayList<SparseArray<WallpaperItem>>();
        // The loader is used on its own, with a Recorder in place of the screen, to check the
        // shuffle request alone.
        WallpaperDataLoader loader = new WallpaperDataLoader(app);
        loader.setListener(new Recorder(loaded));
        loader.loadShuffle();
        waitFor("shuffle", () -> !loaded.isEmpty());
        // One call delivers 10 items, each an image from this server.
        assertEquals(10, loaded.get(0).size());
        assertTrue(loaded.get(0).get(0).imageUrl.startsWith(server.getUrl() + "/images/w"));
    }

    // The parsers: an empty or missing "results" means no more, a broken body an error; both read
    // the download count into the same field.
    @Test
    public void theParsersTellEmptyAndBrokenBodiesApart() {
        List<SparseArray<WallpaperItem>> loaded = new ArrayList<SparseArray<WallpaperItem>>();
        Recorder recorder = new Recorder(loaded);
        WallpaperDataLoader loader = new WallpaperDataLoader(app);
        loader.setListener(recorder);
        String item = "{\"results\":[{\"title\":\"t\",\"download\":7,\"image_url\":\"http://h/images/x\"}]}";
        // Both parsers get the same four bodies in turn. An empty and a missing "results" each
        // count as no more (2 x 2 = 4), the HTML body as an error (2), and the good body loads one
        // item: loaded[0] from the page parser, loaded[1] from the shuffle parser.
        for (Object parser : new Object[] { new WallpaperPageListener(loader), new ShuffleResultListener(loader) }) {
            // Both parsers are used as Volley string response listeners, which this cast relies
            // on.
            com.android.volley.Response.Listener<String> listener = (com.android.volley.Response.Listener<String>) parser;
            listener.onResponse("{\"results\":[]}");
            listener.onResponse("{}");
            listener.onResponse("<html>busy</html>");
            listener.onResponse(item);
        }
        assertEquals(4, recorder.noMore);
        assertEquals(2, recorder.errors);
        // The JSON key "download" is read into the item's downloads field by both parsers.
        assertEquals(7, loaded.get(0).get(0).downloads);
        assertEquals(7, loaded.get(1).get(0).downloads);
        assertEquals("http://h/images/x", loaded.get(1).get(0).imageUrl);
    }

    // Job 17: leaving the main screen clears the bitmap caches.
    @Test
    public void leavingTheMainScreenClearsTheBitmapCache() throws IOException {
        File cached = new File(BitmapCacheUtil.getCachePath(app), "cached.jpg");
        writeImage(cached, Color.RED, Bitmap.CompressFormat.JPEG);
        // The test stores FIRST_INSTALL as false before the main screen is built.
        new PreferenceStore(app).put("FIRST_INSTALL", false);
        // Takes the main screen through setup and then destroy, which is when the cache folder is
        // cleared.
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        assertFalse(cached.exists());
    }

    /**
     * A WallpaperView that records the loader's callbacks: a copy of each loaded array, and counts
     * of errors and no-more signals.
     */
    private static class Recorder implements WallpaperView {
        final List<SparseArray<WallpaperItem>> loaded;
        int noMore;
        int errors;

        Recorder(List<SparseArray<WallpaperItem>> loaded) {
            this.loaded = loaded;
        }

        @Override
        public void onLoaded(SparseArray<WallpaperItem> wallpapers) {
            // Keeps a copy taken at call time, so later changes to the array passed in cannot
            // alter what was recorded.
            SparseArray<WallpaperItem> copy = wallpapers.clone();
            loaded.add(copy);
        }

        @Override
        public void onError() {
            errors++;
        }

        @Override
        public void onNoMore() {
            noMore++;
        }
    }
}
