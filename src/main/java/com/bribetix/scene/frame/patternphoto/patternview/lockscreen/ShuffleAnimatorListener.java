/*
 * Runs the shuffle intro. At start it readies previewView enlarged and invisible, and at end it
 * begins loading a random wallpaper.
 */
package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.animation.Animator;
import android.view.View;

class ShuffleAnimatorListener implements Animator.AnimatorListener {
    final ShuffleWallpaperLayout layout;

    ShuffleAnimatorListener(ShuffleWallpaperLayout shuffleWallpaperLayout) {
        this.layout = shuffleWallpaperLayout;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        layout.previewView.setScaleX(1.6f);
        layout.previewView.setScaleY(1.6f);
        // Alpha drops to 0 before the view becomes visible, so it never shows opaque at 1.6x for
        // even one frame.
        layout.previewView.setAlpha(0.0f);
        layout.previewView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // shows the stop-loading hint if loading takes longer than three seconds
        layout.handler.sendEmptyMessageDelayed(1001, 3000L);
        // The loading animation starts before the load request, so it already shows if the
        // wallpaper arrives quickly.
        layout.startLoadingAnimation();
        layout.loadRandomWallpaper();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
