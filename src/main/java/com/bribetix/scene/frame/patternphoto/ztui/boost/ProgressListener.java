/*
 * Gets the progress animation's fraction, from 0 to 1, on each frame.
 */
package com.bribetix.scene.frame.patternphoto.ztui.boost;

public interface ProgressListener {
    
    void onProgress(float progress);
    
}
