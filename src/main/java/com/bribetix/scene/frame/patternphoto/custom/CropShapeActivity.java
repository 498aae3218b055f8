/*
 * Lets the user take an image from the intent's data Uri or from the gallery, rotate it, pick one
 * of ten shapes, and save a square shaped crop as a PNG. onCreate reads the image Uri and a
 * pattern-name extra, starts a background HandlerThread and posts a ShapeLoader to it.
 * refreshPreview hands the preview refresh to the main thread. Saving draws the shape mask and
 * image on the calling thread, posts the result to the loader thread, and applyBitmap writes it
 * and posts a finish runnable to the main thread. The fields sourceBitmap, shape and shapeGeometry
 * are shared by these steps.
 */
package com.bribetix.scene.frame.patternphoto.custom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.activity.BaseActivity;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockStyleSettings;
import com.bribetix.scene.frame.patternphoto.widget.ScreenConfig;
import com.bribetix.scene.frame.patternphoto.widget.ShapeImageView;

import java.util.ArrayList;

/**
 * One click listener serves the toolbar buttons and every picker view, dispatching on the view id
 * in onClick.
 */
public class CropShapeActivity extends BaseActivity implements OnClickListener {
    /**
     * The current shape picks the mask branch in saveCroppedBitmap and the highlighted picker
     * view; it starts as CIRCLE.
     */
    CropShape shape = CropShape.CIRCLE;

    private LockStyleSettings settings;
    ScreenConfig screen;

    private LayoutInflater inflater;
    private PopupWindow shapePopup;
    private ShapeImageView starView, pentagonView, rectView, circleView,
            triangleView, diamondView, octagonView, ovalView, loveView,
            hexagonView;
    /**
     * Holds the ten picker views, cleared and refilled each time the picker is built; it is empty
     * until the picker first opens, so updateShapeViews does nothing before that.
     */
    private ArrayList shapeViews = new ArrayList();

    private Button saveButton;
    private ImageView shapeButton;
    RelativeLayout editLayout;
    /**
     * Copied from settings.showCropStrokes in onCreate; when true the image is inset and a white
     * outline is drawn on the saved bitmap.
     */
    private boolean showBorder;
    /**
     * Set before a save draws anything, so a second tap on save is ignored while this is true.
     */
    public boolean isCropping;
    Bitmap sourceBitmap;
    /**
     * Supplies the source crop rectangle and the star and hexagon vertex offsets; saving does
     * nothing while it is null.
     */
    ShapeGeometry shapeGeometry;
    String imagePath;
    Uri imageUri;

    private HandlerThread loaderThread;
    private LoaderHandler loaderHandler;
    /**
     * Created during construction on the main thread, so its runnables run on the main looper
     * whichever thread posts them.
     */
    private final Handler mainHandler = new Handler();
    private String patternPath;
    /**
     * Side length in pixels of the square bitmap that is saved, taken from the screen config's
     * indicator width.
     */
    private int cropSize;
    CropImageView cropImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_shape);
        screen = ScreenConfig.getInstance();
        settings = LockStyleSettings
                .getInstance(getApplicationContext());
        inflater = (LayoutInflater) CropShapeActivity.this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        shapeButton = (ImageView) findViewById(R.id.crop_shape);
        shapeButton.setOnClickListener(this);
        editLayout = (RelativeLayout) findViewById(R.id.edit_layout);
        cropImageView = (CropImageView) findViewById(R.id.image);
        saveButton = (Button) findViewById(R.id.button_save);
        saveButton.setOnClickListener(this);

        findViewById(R.id.select_image).setOnClickListener(this);
        findViewById(R.id.left_rotate).setOnClickListener(this);
        findViewById(R.id.right_rotate).setOnClickListener(this);

        // Pattern name that applyBitmap compares against two file names to choose where the result
        // is written.
        patternPath = getIntent().getStringExtra(
                "PATTERN_BITMAP_PATH");
        showBorder = settings.showCropStrokes;
        cropSize = screen.indicatorWidth;

        // The launching intent's data Uri is turned into a file path with the content resolver; a
        // gallery pick replaces both later.
        imageUri = getIntent().getData();
        imagePath = ImageStore
                .getPathFromUri(getContentResolver(), imageUri);
        cropSize = screen.indicatorWidth;
        // The loader thread must start first, because requestSourceBitmap posts to the
        // loaderHandler that startLoaderThread creates.
        startLoaderThread();
        requestSourceBitmap();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Quitting the looper drops any loader tasks still queued; removing refreshRunnable stops
        // a queued preview refresh from running after destroy.
        loaderThread.getLooper().quit();
        mainHandler.removeCallbacks(refreshRunnable);
        // The source bitmap is recycled only once, and only if it exists.
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
        }
    }

    /**
     * Marks as selected the one picker view whose shape equals the current shape and deselects the
     * rest; it runs after every click.
     */
    public void updateShapeViews() {
        for (int i = 0; i < shapeViews.size(); ++i) {
            ShapeImageView sv = (ShapeImageView) shapeViews.get(i);
            if (sv.shape == shape) {
                sv.select();
            } else {
                sv.deselect();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 16 is handled; on RESULT_OK with data the new Uri and path replace the
        // old ones and the bitmap is requested again.
        if (requestCode == 16) {
            if (resultCode == RESULT_OK && data != null) {
                imageUri = data.getData();
                imagePath = ImageStore
                        .getPathFromUri(getContentResolver(), imageUri);
                requestSourceBitmap();

            }
        }
    }

    private void startLoaderThread() {
        // Start the loader thread
        loaderThread = new HandlerThread("Bitmap.Loader", android.os.Process.THREAD_PRIORITY_BACKGROUND);
        loaderThread.start();
        loaderHandler = new LoaderHandler(this, loaderThread.getLooper());
    }

    private void requestSourceBitmap() {
        // Each call queues a new ShapeLoader on the loader thread; calls run in the order they are
        // posted.
        loaderHandler.post(new ShapeLoader(this));
    }

    final void refreshPreview() {
        // Skips the refresh while the activity is finishing or before any source bitmap is
        // present, so it may be called from either thread.
        if (!isFinishing() && sourceBitmap != null) {
            mainHandler.post(refreshRunnable);
        }
    }

    private void saveCroppedBitmap() {
        // Nothing happens without geometry or while a save is already in progress.
        if (shapeGeometry != null && !isCropping) {
            isCropping = true;
            Rect src = shapeGeometry.getCropRect();
            int size = cropSize;
            // For cropSize 300 and density 2, dstSize is (int)(300 - 8) = 292, so the image is
            // drawn 4 px in from each edge when a border is shown.
            int dstSize = (int) (cropSize - screen.density * 4);
            // With density 2 the outline is 10 px wide; the stroke is centred on the shape path.
            float strokeWidth = screen.density * 5;
            Bitmap b = Bitmap.createBitmap(size, size, Config.ARGB_8888);
            Canvas canvas = new Canvas(b);
            // This draw filter adds anti-aliasing and bitmap filtering to every draw on this
            // canvas, whatever flags each paint has.
            canvas.setDrawFilter(
                    new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            // Centres the inset square: with size 300 and dstSize 292, diff = 150 - 146 = 4,
            // giving dst (4, 4, 296, 296).
            int diff = size / 2 - dstSize / 2;
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG
                    | Paint.FILTER_BITMAP_FLAG);
            Rect dst;
            // With a border the image goes into the inset square; without one it fills the whole
            // bitmap and the stroke width is set to 0, which no later step reads.
            if (showBorder) {
                dst = new Rect(diff, diff, diff + dstSize, diff
                        + dstSize);
            } else {
                dst = new Rect(0, 0, size, size);
                strokeWidth = 0;
            }
            // Each shape is drawn as a mask, the source is then drawn through it with SRC_IN
            try {
                // For RECT with a border, the whole bitmap is first filled white, then the image
                // is drawn with SRC_IN into dst only, so a white frame diff pixels wide stays
                // around it; stroke style and width do not affect drawBitmap.
                if (shape == CropShape.RECT) {
                    if (showBorder) {
                        paint.setColor(getResources().getColor(
                                android.R.color.white));
                        canvas.drawRect(new Rect(0, 0, cropSize, cropSize),
                                paint);
                        paint.setXfermode(new PorterDuffXfermode(
                                Mode.SRC_IN));
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(strokeWidth);
                        canvas.drawBitmap(sourceBitmap, src, dst, paint);
                    } else {
                        // Here dst covers the whole bitmap, so the mask is a full square filled
                        // with the paint's default opaque black, which SRC_IN then replaces with
                        // the image.
                        canvas.drawRect(dst, paint);
                        paint.setXfermode(new PorterDuffXfermode(
                                Mode.SRC_IN));
                        canvas.drawBitmap(sourceBitmap, src, dst, paint);
                    }
                } else if (shape == CropShape.CIRCLE) {
                    // The circle touches all four edges: centre and radius are both size / 2, so
                    // for size 300 it is centred at (150, 150) with radius 150.
                    Path path = new Path();
                    path.addCircle(size / 2f, size / 2f, size / 2f,
                            Path.Direction.CW);
                    canvas.drawPath(path, paint);
                    paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
                    canvas.drawBitmap(sourceBitmap, src, dst, paint);
                    // The xfermode is still SRC_IN when the outline is stroked, so only the
                    // stroke's pixels over existing content are painted white; the half lying
                    // outside the shape stays transparent.
                    if (showBorder) {
                        paint.setColor(getResources().getColor(
                                android.R.color.white));
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(strokeWidth);
                        canvas.drawPath(path, paint);
                    }
                } else if (shape == CropShape.TRIANGLE) {
                    // Integer coordinates: for size 300 the vertices are (150, 0), (300, 300) and
                    // (0, 300), an isosceles triangle filling the square's height.
                    Path path = new Path();
                    path.moveTo(size / 2, 0);
                    path.lineTo(size, size);
                    path.lineTo(0, size);
                    path.lineTo(size / 2, 0);
                    canvas.drawPath(path, paint);
                    paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
                    canvas.drawBitmap(sourceBitmap, src, dst, paint);
                    if (showBorder) {
                        paint.setColor(getResources().getColor(
                                android.R.color.white));
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(strokeWidth);
                        canvas.drawPath(path, paint);
                    }
                } else if (shape == CropShape.DIAMOND) {
                    // The side vertices are a fixed 20 px in from the edges, not scaled by
                    // density, so for size 300 they sit at x 20 and x 280.
                    Path path = new Path();
                    path.moveTo(size / 2, 0);
                    path.lineTo(size - 20, size / 2);
                    path.lineTo(size / 2, size);
                    path.lineTo(20, size / 2);
                    path.lineTo(size / 2, 0);
                    canvas.drawPath(path, paint);
                    paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
                    canvas.drawBitmap(sourceBitmap, src, dst, paint);
                    if (showBorder) {
                        paint.setColor(getResources().getColor(
                                android.R.color.white));
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(strokeWidth);
                        canvas.drawPath(path, paint);
                    }
                } else if (shape == CropShape.OCTAGON) {
                    // Corners are cut at quarter points: for size 300 each edge runs between 75
                    // and 225, and the eight vertices close back at (75, 0).
                    Path path = new Path();
                    path.moveTo(size / 4, 0);
                    path.lineTo(size * 3 / 4, 0);
                    path.lineTo(size, size / 4);
                    path.lineTo(size, size * 3 / 4);
                    path.lineTo(size * 3 / 4, size);
                    path.lineTo(size / 4, size);
                    path.lineTo(0, size * 3 / 4);
                    path.lineTo(0, size / 4);
                    path.lineTo(size / 4, 0);
                    canvas.drawPath(path, paint);
                    paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
                    canvas.drawBitmap(sourceBitmap, src, dst, paint);
                    if (showBorder) {
                        paint.setColor(getResources().getColor(
                                android.R.color.white));
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(strokeWidth);
                        canvas.drawPath(path, paint);
                    }
                } else if (shape == CropShape.OVAL) {
                    // The ellipse spans the full width and is inset a fixed 20 px top and bottom,
                    // so for size 300 it occupies y 20 to 280.
                    Path path = new Path();
                    RectF oval = new RectF();
                    oval.left = 0;
                    oval.top = 20;
                    oval.right = size;
                    oval.bottom = size - 20;
                    path.addOval(oval, Direction.CW);
                    canvas.drawPath(path, paint);
                    paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
                    canvas.drawBitmap(sourceBitmap, src, dst, paint);
                    if (showBorder) {
                        paint.setColor(getResources().getColor(
                                android.R.color.white));
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(strokeWidth);
                        canvas.drawPath(path, paint);
                    }
                } else if (shape == CropShape.STAR) {
                    Path path = new Path();
                    // The geometry returns offsets for a radius of size / 2, x in row 0 and y in
                    // row 1; each is added to the centre, and the 11 points, from index 0 to 10,
                    // are joined in order.
                    int[][] pts = shapeGeometry.getStarPoints(size / 2);
                    path.moveTo(size / 2 + pts[0][0], size / 2
                            + pts[1][0]);
                    for (int i = 1; i < 11; ++i) {
                        path.lineTo(size / 2 + pts[0][i], size / 2
                                + pts[1][i]);
                    }
                    canvas.drawPath(path, paint);
                    paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
                    canvas.drawBitmap(sourceBitmap, src, dst, paint);
                    if (showBorder) {
                        paint.setColor(getResources().getColor(
                                android.R.color.white));
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(strokeWidth);
                        canvas.drawPath(path, paint);
                    }
                } else if (shape == CropShape.PENTAGON) {
                    // Fixed-pixel insets: for size 300 the vertices are (150, 0), (280, 140),
                    // (260, 280), (40, 280) and (20, 140), closing at the top.
                    Path path = new Path();
                    path.moveTo(size / 2, 0);
                    path.lineTo(size - 20, size / 2 - 10);
                    path.lineTo(size - 40, size - 20);
                    path.lineTo(40, size - 20);
                    path.lineTo(20, size / 2 - 10);
                    path.lineTo(size / 2, 0);
                    canvas.drawPath(path, paint);
                    paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
                    canvas.drawBitmap(sourceBitmap, src, dst, paint);
                    if (showBorder) {
                        paint.setColor(getResources().getColor(
                                android.R.color.white));
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(strokeWidth);
                        canvas.drawPath(path, paint);
                    }
                } else if (shape == CropShape.LOVE) {
                    Path path = new Path();
                    // Integer arithmetic runs before the float conversion: size 300 gives yPos 120
                    // and xPos 150, and size 301 gives 602 / 5 = 120 as well.
                    float yPos = size * 2 / 5;
                    float xPos = size / 2;
                    path.moveTo(0, yPos);
                    // The two top lobes are cubic curves from the left edge to the centre and from
                    // the centre to the right edge, both at height yPos.
                    path.cubicTo(0, 0, xPos, 0, xPos, yPos);
                    path.cubicTo(xPos, 0, size, 0, size, yPos);
                    path.cubicTo(size - 20, size - 30, xPos, size - 10, xPos, size);
                    // The left lower curve starts a new contour from the left lobe start, so the
                    // heart is filled as two contours that both meet at the bottom point (xPos,
                    // size).
                    path.moveTo(0, yPos);
                    path.cubicTo(20, size - 30, xPos, size - 10, xPos, size);
                    canvas.drawPath(path, paint);
                    paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
                    canvas.drawBitmap(sourceBitmap, src, dst, paint);
                    if (showBorder) {
                        paint.setColor(getResources().getColor(
                                android.R.color.white));
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(strokeWidth);
                        canvas.drawPath(path, paint);
                    }
                } else if (shape == CropShape.HEXAGON) {
                    Path path = new Path();
                    // Same scheme as the star: offsets for radius size / 2, indices 0 to 6 joined
                    // in order around the centre.
                    int[][] pts = shapeGeometry.getHexagonPoints(size / 2);
                    path.moveTo(size / 2 + pts[0][0], size / 2
                            + pts[1][0]);
                    for (int i = 1; i < 7; ++i) {
                        path.lineTo(size / 2 + pts[0][i], size / 2
                                + pts[1][i]);
                    }
                    canvas.drawPath(path, paint);
                    paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
                    canvas.drawBitmap(sourceBitmap, src, dst, paint);
                    if (showBorder) {
                        paint.setColor(getResources().getColor(
                                android.R.color.white));
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(strokeWidth);
                        canvas.drawPath(path, paint);
                    }
                }
                // The requested size equals the canvas size, since the bitmap was created as
                // cropSize by cropSize.
                b = Bitmap.createScaledBitmap(b, cropSize, cropSize, true);
                // The finished bitmap is handed to the loader thread in a
                // ShapeApplyBitmapRunnable; any exception while drawing is caught here, so nothing
                // is posted.
                loaderHandler.post(new ShapeApplyBitmapRunnable(
                        CropShapeActivity.this, b));
            } catch (Exception ignored) {
            }
        }
    }

    private Runnable refreshRunnable = new ShapeCropSetupRunnable(this);

    void applyBitmap(Context context, Bitmap bitmap) {
        // Only the two listed pattern names cause a write, each to its own path as PNG; for any
        // other name nothing is saved, but the finish runnable below is still posted.
        if (patternPath.equals("ptnormal.png")) {
            ImageStore.saveBitmap(
                    ImageStore.getNormalDotPath(context),
                    bitmap, CompressFormat.PNG);
        } else if (patternPath.equals("ptpressed.png")) {
            ImageStore.saveBitmap(
                    ImageStore.getPressedDotPath(context),
                    bitmap, CompressFormat.PNG);
        }
        // Completion is posted to the main handler, so the ShapeFinishRunnable runs on the UI
        // thread whichever thread calls applyBitmap.
        mainHandler.post(new ShapeFinishRunnable(this, bitmap));
    }

    @Override
    public void onClick(View v) {
        // Toolbar buttons and picker views share this switch; every branch falls through to
        // updateShapeViews below.
        switch (v.getId()) {
            case R.id.select_image:
                ImageStore.pickGalleryImage(this);
                break;

            case R.id.left_rotate:
                // A 270 degree rotation turns the image a quarter turn the other way from the 90
                // degrees used below; the result replaces sourceBitmap and the preview is
                // refreshed.
                sourceBitmap = ImageStore.rotateBitmap(270,
                        sourceBitmap);
                refreshPreview();
                break;

            case R.id.right_rotate:
                sourceBitmap = ImageStore.rotateBitmap(90,
                        sourceBitmap);
                refreshPreview();
                break;

            case R.id.button_save:
                // Saves with the current shape and geometry; the isCropping guard makes repeated
                // taps harmless.
                saveCroppedBitmap();
                break;

            case R.id.crop_shape:
                // After the picker is built, the updateShapeViews call at the end of onClick
                // highlights the current shape in it.
                showShapePicker();
                break;

            case R.id.shape_love:
                // Each shape case acts only when the shape changes: it refreshes the preview,
                // closes the picker, shows the pressed icon and restores the edit layout. Tapping
                // the current shape leaves the picker open.
                if (shape != CropShape.LOVE) {
                    shape = CropShape.LOVE;
                    refreshPreview();
                    shapePopup.dismiss();
                    shapeButton.setImageResource(R.drawable.love_pressed);
                    editLayout.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.shape_star:
                if (shape != CropShape.STAR) {
                    shape = CropShape.STAR;
                    refreshPreview();
                    shapePopup.dismiss();
                    shapeButton.setImageResource(R.drawable.star_pressed);
                    editLayout.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.shape_pentagon:
                if (shape != CropShape.PENTAGON) {
                    shape = CropShape.PENTAGON;
                    refreshPreview();
                    shapePopup.dismiss();
                    shapeButton.setImageResource(R.drawable.pentagon_pressed);
                    editLayout.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.shape_circle:
                if (shape != CropShape.CIRCLE) {
                    shape = CropShape.CIRCLE;
                    refreshPreview();
                    shapePopup.dismiss();
                    shapeButton.setImageResource(R.drawable.circle_pressed);
                    editLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.shape_rect:
                if (shape != CropShape.RECT) {
                    shape = CropShape.RECT;
                    refreshPreview();
                    shapePopup.dismiss();
                    shapeButton.setImageResource(R.drawable.rect_pressed);
                    editLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.shape_hexagon:
                if (shape != CropShape.HEXAGON) {
                    shape = CropShape.HEXAGON;
                    refreshPreview();
                    shapePopup.dismiss();
                    shapeButton.setImageResource(R.drawable.hexagon_pressed);
                    editLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.shape_triangle:
                if (shape != CropShape.TRIANGLE) {
                    shape = CropShape.TRIANGLE;
                    refreshPreview();
                    shapePopup.dismiss();
                    shapeButton.setImageResource(R.drawable.triangle_pressed);
                    editLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.shape_octagon:
                if (shape != CropShape.OCTAGON) {
                    shape = CropShape.OCTAGON;
                    refreshPreview();
                    shapePopup.dismiss();
                    shapeButton.setImageResource(R.drawable.octagon_pressed);
                    editLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.shape_oval:
                if (shape != CropShape.OVAL) {
                    shape = CropShape.OVAL;
                    refreshPreview();
                    shapePopup.dismiss();
                    shapeButton.setImageResource(R.drawable.oval_pressed);
                    editLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.shape_diamond:
                if (shape != CropShape.DIAMOND) {
                    shape = CropShape.DIAMOND;
                    refreshPreview();
                    shapePopup.dismiss();
                    shapeButton.setImageResource(R.drawable.diamond_pressed);
                    editLayout.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
        // Runs for every click, so the highlight follows the current shape even when the tap
        // changed nothing.
        updateShapeViews();
    }

    private void showShapePicker() {
        // The edit controls are hidden while the picker is open; a shape change makes them visible
        // again.
        editLayout.setVisibility(View.GONE);
        // A fresh picker view is inflated on every open, so the view fields and listeners are
        // rebound each time.
        View shapePicker = inflater.inflate(R.layout.window_crop_shape, null);
        starView = (ShapeImageView) shapePicker.findViewById(R.id.shape_star);
        pentagonView = (ShapeImageView) shapePicker.findViewById(R.id.shape_pentagon);
        circleView = (ShapeImageView) shapePicker.findViewById(R.id.shape_circle);
        rectView = (ShapeImageView) shapePicker.findViewById(R.id.shape_rect);
        triangleView = (ShapeImageView) shapePicker.findViewById(R.id.shape_triangle);
        diamondView = (ShapeImageView) shapePicker.findViewById(R.id.shape_diamond);
        octagonView = (ShapeImageView) shapePicker.findViewById(R.id.shape_octagon);
        ovalView = (ShapeImageView) shapePicker.findViewById(R.id.shape_oval);
        loveView = (ShapeImageView) shapePicker.findViewById(R.id.shape_love);
        hexagonView = (ShapeImageView) shapePicker.findViewById(R.id.shape_hexagon);

        // Each picker view is tagged with its shape, which updateShapeViews compares against the
        // current shape.
        starView.shape = CropShape.STAR;
        pentagonView.shape = CropShape.PENTAGON;
        circleView.shape = CropShape.CIRCLE;
        rectView.shape = CropShape.RECT;
        triangleView.shape = CropShape.TRIANGLE;
        diamondView.shape = CropShape.DIAMOND;
        octagonView.shape = CropShape.OCTAGON;
        ovalView.shape = CropShape.OVAL;
        loveView.shape = CropShape.LOVE;
        hexagonView.shape = CropShape.HEXAGON;

        starView.setOnClickListener(this);
        pentagonView.setOnClickListener(this);
        circleView.setOnClickListener(this);
        rectView.setOnClickListener(this);
        triangleView.setOnClickListener(this);
        diamondView.setOnClickListener(this);
        octagonView.setOnClickListener(this);
        ovalView.setOnClickListener(this);
        loveView.setOnClickListener(this);
        hexagonView.setOnClickListener(this);

        // Clearing first keeps the list at exactly the ten views of the current picker instead of
        // growing with each open.
        shapeViews.clear();
        shapeViews.add(starView);
        shapeViews.add(pentagonView);
        shapeViews.add(circleView);
        shapeViews.add(rectView);
        shapeViews.add(triangleView);
        shapeViews.add(diamondView);
        shapeViews.add(octagonView);
        shapeViews.add(ovalView);
        shapeViews.add(loveView);
        shapeViews.add(hexagonView);
        
        // Passing true makes the popup focusable; together with outside touches and the background
        // drawable set below, a touch outside can dismiss it.
        shapePopup = new PopupWindow(shapePicker,
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        shapePopup.setBackgroundDrawable(getApplicationContext()
                .getResources()
                .getDrawable(R.drawable.transparent));
        shapePopup.setAnimationStyle(R.style.anim_menu_bottombar);
        shapePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        shapePopup.setTouchable(true);
        shapePopup.setOutsideTouchable(true);
        shapePicker.setFocusableInTouchMode(true);
        // With Gravity.BOTTOM the y offset is measured up from the bottom, so the picker sits 100
        // density-scaled pixels above the bottom of the window.
        shapePopup.showAtLocation(
                saveButton, Gravity.BOTTOM, 0,
                (int) (screen.density * 100));
        shapePopup.update();
        // A DismissListener is registered for this activity each time the popup is created.
        shapePopup.setOnDismissListener(new DismissListener(this));
    }
}
