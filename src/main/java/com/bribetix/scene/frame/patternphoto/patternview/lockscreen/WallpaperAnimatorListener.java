/*
 * Handles the wallpaper preview animation in both directions, as chosen by the show flag. A show
 * animation notifies wallpaperCallback when one is set and resets the layout at the end. A hide
 * animation calls onHideStart at its start.
 */
package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.animation.Animator;

class WallpaperAnimatorListener implements Animator.AnimatorListener {
    final ShuffleWallpaperLayout layout;
    final boolean show;

    WallpaperAnimatorListener(ShuffleWallpaperLayout shuffleWallpaperLayout, boolean show) {
        this.layout = shuffleWallpaperLayout;
        this.show = show;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (show) {
            if (layout.wallpaperCallback != null) {
                layout.wallpaperCallback.onPreviewStart();
            }
        } else {
            // The hide case does not check for a callback; it calls the layout directly.
            layout.onHideStart();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A hide animation does nothing at its end, so its only work happens in onHideStart.
        if (show) {
            layout.reset();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
