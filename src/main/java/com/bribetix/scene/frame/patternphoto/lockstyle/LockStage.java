/*
 * Lists five named stages, NONE through Over, with no fields or behavior.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

public enum LockStage {
    NONE,
    NeedToInput,
    NeedToConfirm,
    Retry,
    Over
}
