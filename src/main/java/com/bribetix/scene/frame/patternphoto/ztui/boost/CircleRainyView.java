/*
 * Shows raindrops falling inside a circle. Twenty drops get random positions and speeds when the
 * size is set. While running, each draw moves every drop down by its speed, then covers everything
 * outside the inscribed circle with a mask bitmap. startRain posts a RainRedrawTask that redraws
 * every 100 ms until stopRain removes it, so speed is pixels per redraw.
 */
package com.bribetix.scene.frame.patternphoto.ztui.boost;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.bribetix.scene.frame.grid.R;

import java.util.Random;

public class CircleRainyView extends View {
    private Paint paint;
    private Bitmap maskBitmap;
    private Bitmap raindropBitmap;

    // 雨滴个数
    private final int dropCount = 20;
    /**
     * Speeds are minSpeed + nextInt(speedRange), so 50 to 99 pixels per redraw.
     */
    private final int speedRange = 50;
    private final int minSpeed = 50;
    /**
     * A single task instance, so removeCallbacks can find and drop the pending repost.
     */
    private final Runnable redrawTask = new RainRedrawTask(this);
    private boolean running;
    private final Random random = new Random();
    
    private Raindrop[] drops = new Raindrop[dropCount];

    public CircleRainyView(Context context) {
        this(context, null);
    }

    public CircleRainyView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleRainyView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initBitmaps();
    }

    private void initBitmaps() {
        raindropBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_raindrop);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        
        // The view-sized bitmap is filled with the background color, then cut by createCircleMask
        // into a square as wide as the view with a transparent circle.
        maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                Config.ARGB_8888);
        maskBitmap.eraseColor(getResources().getColor(R.color.dialog_wllpaper_set_finished_bg));
        maskBitmap = createCircleMask(maskBitmap, getWidth(), Mode.SRC_OUT);
        
        // 初始化雨滴
        initDrops(w, h);
    }

    private void initDrops(int w, int h) {
        for (int i = 0; i < dropCount; i++) {
            // Random.nextInt needs w and h above zero.
            drops[i] = new Raindrop(this, random.nextInt(w), random.nextInt(h), random.nextInt(speedRange) + minSpeed);
        }
    }

    public boolean isRunning() {
        return running;
    }

    public void startRain() {
        // Removing first keeps repeated startRain calls from running two redraw loops at double
        // rate.
        removeCallbacks(redrawTask);
        running = true;
        invalidate();
        postDelayed(redrawTask, 100);
    }

    public void stopRain() {
        running = false;
        removeCallbacks(redrawTask);
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (maskBitmap != null && !maskBitmap.isRecycled()) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
        
        if (raindropBitmap != null && !raindropBitmap.isRecycled()) {
            raindropBitmap.recycle();
            maskBitmap = null;
        }
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        if (running) {
            for (int i = 0; i < dropCount; i++) {
                // Example: with height 400, a drop at y 380 with speed 60 moves to 440, and on the
                // next draw returns to y 0 at a random x.
                if (drops[i].position.y >= getHeight()) {
                    drops[i].setPosition(random.nextInt(getWidth()), 0);
                } else {
                    drops[i].setPosition(drops[i].position.x, drops[i].position.y + drops[i].speed);
                }
                
                canvas.drawBitmap(raindropBitmap, drops[i].position.x, drops[i].position.y, paint);
            }
            // Drawn last so it hides the drops outside the circle.
            canvas.drawBitmap(maskBitmap, 0, 0, null);
        }
    }
    
    // 把bitmap切成圆形
    private Bitmap createCircleMask(Bitmap bitmap, int size, Mode mode) {
        // With SRC_OUT, the bitmap drawn after the circle survives only where the circle isn't,
        // leaving a transparent disc of diameter size.
        Bitmap dest = Bitmap.createBitmap(size, size, Config.ARGB_8888);
        Canvas canvas = new Canvas(dest);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // 画圆
        canvas.drawCircle(size / 2, size / 2, size / 2, paint);
        // 结果合成模式
        paint.setXfermode(new PorterDuffXfermode(mode));
        // 画原来的Bitmap
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return dest;
    }
}
