/*
 * Starts the owner's rain when the cloud fade-in in BoostAnimView ends. Android also calls
 * onAnimationEnd after a cancel, so a cancelled fade starts the rain too. The other callbacks do
 * nothing.
 */
package com.bribetix.scene.frame.patternphoto.ztui.boost;

import android.animation.Animator;

class AnimEndListener implements Animator.AnimatorListener {

    final BoostAnimView owner;

    AnimEndListener(BoostAnimView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.rainyView.startRain();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

}
