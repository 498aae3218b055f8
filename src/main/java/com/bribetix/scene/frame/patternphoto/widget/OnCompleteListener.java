/*
 * Single callback fired when some operation finishes; it carries no result.
 */
package com.bribetix.scene.frame.patternphoto.widget;

/**
 * 完成回调
 */
public interface OnCompleteListener {
    public abstract void onComplete();
}
