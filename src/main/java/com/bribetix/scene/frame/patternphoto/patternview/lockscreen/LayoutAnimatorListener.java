/*
 * Handles the expand or collapse animation of a ShuffleWallpaperLayout. At start it drops any
 * pending message 1001. At end it either starts the shuffle or resets the layout, as fixed by the
 * expand flag.
 */
package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.animation.Animator;

class LayoutAnimatorListener implements Animator.AnimatorListener {
    final ShuffleWallpaperLayout layout;
    final boolean expand;

    LayoutAnimatorListener(ShuffleWallpaperLayout shuffleWallpaperLayout, boolean expand) {
        this.layout = shuffleWallpaperLayout;
        this.expand = expand;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Removing 1001 stops a stop-load hint queued by an earlier shuffle from appearing during
        // this animation.
        if (layout.handler != null)
            layout.handler.removeMessages(1001);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (expand) {
            layout.startShuffle();
        } else {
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
