/*
 * Lists five named stages, NONE through Over, with the same constant names as LockStage.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

public enum PatternStage {
    NONE,
    NeedToInput,
    NeedToConfirm,
    Retry,
    Over
}
