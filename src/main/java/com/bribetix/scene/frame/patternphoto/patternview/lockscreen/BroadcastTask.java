/*
 * Runnable that sends the layout's unlock broadcast when run; postBroadcastDelayed posts it with a
 * 400 ms delay.
 */
package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

class BroadcastTask implements Runnable {

    final BaseLockScreenLayout layout;

    BroadcastTask(BaseLockScreenLayout layout){
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.sendUnlockBroadcast();
    }
}
