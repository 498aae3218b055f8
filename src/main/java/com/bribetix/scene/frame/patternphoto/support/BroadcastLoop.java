/*
 * Body of BroadcastTicker's thread: every 150 ms it sends the tick broadcast through the ticker's
 * context until BroadcastTicker.running is cleared. An interrupt only cuts one sleep short.
 */
package com.bribetix.scene.frame.patternphoto.support;

import android.content.Intent;

class BroadcastLoop implements Runnable {
    final BroadcastTicker ticker;
    BroadcastLoop(BroadcastTicker ticker) {
        this.ticker = ticker;
    }

    @Override
    public void run() {
        while (BroadcastTicker.running) {
            try {
                Thread.sleep(150);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(Constants.ACTION_AUDIO_RETURN_LOCKER_GRID);
            ticker.context.sendBroadcast(intent);
        }
    }
}
