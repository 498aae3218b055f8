/*
 * Alert dialog that plays a flip and bounce animation on its center image while it cannot be
 * cancelled. After that, a timer makes its handler call showAd every 1.5 seconds. Each call either
 * tries to load a native ad from adData or, once an ad is loaded, fills the views, registers the
 * ad layout, slides the finished layout up and stops the timer. Dismissal recycles the ad image
 * cache, stops polling and releases the ad through adData.
 */
package com.bribetix.scene.frame.patternphoto.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.support.AdLoader;

import java.util.Timer;
import java.util.TimerTask;

public class WallpaperSetFinishedDialog extends AlertDialog implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener {
    private ImageView rotatingImage;
    private Context context;
    private ImageView adImage;
    private ImageView adCloseButton;
    private LinearLayout adLayout;
    private TextView titleView;
    private TextView contentView;
    private Button applyButton;
    private LinearLayout finishedLayout;
    private AdLoader adData;
    private ScreenConfig screenConfig;
    /**
     * Set by loadAd when adData returns an ad and cleared on dismiss; it decides whether showAd
     * loads an ad or displays it.
     */
    private boolean adLoaded = false;
    DialogHandler messageHandler;
    private com.pingstart.adsdk.a.a nativeAd;
    /**
     * Package-visible so that FinishedAnimationListener can create the timer and task; showAd and
     * onDismiss cancel and clear both.
     */
    Timer refreshTimer;
    TimerTask refreshTask;

    public WallpaperSetFinishedDialog(Context context) {
        this(context, R.style.Theme_Custom_Dialog);
    }

    public WallpaperSetFinishedDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its child views. The handler is created
        // on the thread that runs onCreate.
        setContentView(R.layout.layout_wallpaper_set_finished_dialog);
        messageHandler = new DialogHandler(this);
        screenConfig = ScreenConfig.getInstance();
        initViews();
    }

    private void initViews() {
        // The dialog listens to its own show and dismiss events, which drive the animation and the
        // cleanup.
        setOnDismissListener(this);
        setOnShowListener(this);
        finishedLayout = (LinearLayout) findViewById(R.id.layout_wallpaper_set_finished);
        rotatingImage = (ImageView) findViewById(R.id.imageview);
        adLayout = (LinearLayout) findViewById(R.id.layout_ad);
        adImage = (ImageView) findViewById(R.id.ad_image);
        adCloseButton = (ImageView) findViewById(R.id.ad_close);
        titleView = (TextView) findViewById(R.id.title);
        contentView = (TextView) findViewById(R.id.content);
        applyButton = (Button) findViewById(R.id.button_apply);
        applyButton.setText(R.string.adbutton_text);
        adCloseButton.setOnClickListener(new DialogCloseListener(this));

    }

    /**
     * adData should be set before the dialog is dismissed, because onDismiss uses it without a
     * null check.
     */
    public void setAdData(AdLoader data) {
        adData = data;
    }

    private void loadAd() {
        try {
            // A null ad leaves adLoaded false, so the next timer tick tries again. Swallowing
            // errors here also covers adData being null.
            nativeAd = adData.getNativeAd();
            if (nativeAd != null) {
                adLoaded = true;
            }
        } catch (Exception ex) {
        } catch (OutOfMemoryError e) {
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The dialog stays non-cancelable until the bounce ends, when FinishedAnimationListener
        // turns cancelling back on.
        setCancelable(false);
        // Drops any showAd request left over from an earlier showing.
        messageHandler.removeMessages(131072);
        // Undoes the slide from an earlier ad display so that the finished layout starts in place.
        finishedLayout.setTranslationY(0);
        playIntroAnimation();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clearing this flag makes the next showing load a fresh ad.
        adLoaded = false;
        if (null != adImage) {
            Bitmap bitmap = adImage.getDrawingCache();
            if (null != bitmap) {
                bitmap.recycle();
            }
        }

        // Removes a queued showAd message, then stops the timer so that no more messages are sent.
        messageHandler.removeMessages(131072);

        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
        adData.unregisterAdView();
        adData.destroyAd();
    }

    private void playIntroAnimation() {
        //The center picture should do rotation animation first
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(rotatingImage, "rotationX", 0, 360);
        // A full 360-degree flip over 600 ms, starting after a 600 ms delay.
        rotationAnimator.setDuration(600);
        rotationAnimator.setStartDelay(400 + 200);
        rotationAnimator.setInterpolator(new LinearInterpolator());

        //Then the image should do a bounce animation
        float bounceRotationValues[] = new float[5];
        // These keyframes swing past the rest angle, back the other way and settle, over 500 ms.
        bounceRotationValues[0] = 0;
        bounceRotationValues[1] = 35;
        bounceRotationValues[2] = -20;
        bounceRotationValues[3] = 5;
        bounceRotationValues[4] = 0;

        ObjectAnimator bounceRotationAnimator = ObjectAnimator.ofFloat(rotatingImage, "rotationX",
                bounceRotationValues);
        bounceRotationAnimator.setInterpolator(new LinearInterpolator());
        bounceRotationAnimator.setDuration(500);

        //Start polling for the ad once the bounce ends
        bounceRotationAnimator.addListener(new FinishedAnimationListener(this));

        AnimatorSet animatorset = new AnimatorSet();
        // The flip plays before the bounce, and only the bounce has the listener, so polling
        // starts after both have finished.
        animatorset.playSequentially(rotationAnimator, bounceRotationAnimator);
        animatorset.start();
    }

    private void playSlideAnimation() {
        // Moves the layout up by the cached portrait screen height.
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(finishedLayout, "translationY", 0,
                -screenConfig.screenHeight);
        translateAnimator.setDuration(600);
        translateAnimator.start();
    }

    /**
     * Runs on each 131072 message. The tick that loads the ad only loads it, so the ad is
     * displayed on a later tick at the earliest.
     */
    final void showAd() {
        try {
            if (adLoaded) {
                titleView.setText(nativeAd.b());
                contentView.setText(nativeAd.c());
                applyButton.setText(nativeAd.a());
                adImage.setVisibility(View.VISIBLE);
                adImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                nativeAd.b(adImage);
                adData.attachDialog(this);
                adData.registerAdView(adLayout);

                playSlideAnimation();

                // Stopping the timer ends further polling once the ad is shown. If an error is
                // thrown before this point, the timer keeps running and the next tick retries.
                if (refreshTimer != null) {
                    refreshTimer.cancel();
                    refreshTimer = null;
                }
                if (refreshTask != null) {
                    refreshTask.cancel();
                    refreshTask = null;
                }
            } else {
                loadAd();
            }
        } catch (Exception ex) {
        } catch (OutOfMemoryError e) {
        }

    }
}
