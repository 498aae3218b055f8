/*
 * Runs on each progress frame. It feeds the animated degrees to the ring as freeProgress, fades
 * rain and cloud out and the ring in by the fraction, and forwards that fraction.
 */
package com.bribetix.scene.frame.patternphoto.ztui.boost;

import android.animation.ValueAnimator;

class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final BoostAnimView owner;

    ProgressUpdateListener(BoostAnimView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int progress = (Integer) animation.getAnimatedValue();
        owner.progressView.setFreeProgress(progress);
        
        float f = animation.getAnimatedFraction();
        owner.rainyView.setAlpha(1 - f);
        owner.cloudView .setAlpha(1 - f);
        owner.progressView.setAlpha(f);
        // The last frame stops the rain's redraw loop once the rain is invisible.
        if (f == 1.0) {
            owner.rainyView.stopRain();
        }
        
        if (owner.progressListener != null) {
            owner.progressListener.onProgress(f);
        }
    }

}
