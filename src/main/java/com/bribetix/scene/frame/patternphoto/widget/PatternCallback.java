package com.bribetix.scene.frame.patternphoto.widget;

import java.util.List;

/**
 * What LockPatternView reports while a pattern is drawn. The lists hold the PatternCells in the
 * order they were drawn.
 */
public interface PatternCallback {
    void onPatternStart();

    void onPatternCleared();

    void onPatternProgress(List pattern);

    void onPatternDetected(List pattern);
}
