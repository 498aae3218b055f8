/*
 * Redraw loop: each run invalidates the rainy view and reposts itself 100 ms later, until removed.
 */
package com.bribetix.scene.frame.patternphoto.ztui.boost;

class RainRedrawTask implements Runnable {

    final CircleRainyView owner;

    RainRedrawTask(CircleRainyView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.invalidate();
        owner.postDelayed(this, 100);
    }

}
