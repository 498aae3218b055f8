/*
 * Base screen whose subclasses receive the chosen pattern style as a normal and a pressed style
 * id.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import com.bribetix.scene.frame.patternphoto.activity.BaseActivity;

public abstract class PatternStylePickerActivity extends BaseActivity {
    public abstract void onPatternStyleSelected(int styleId, int pressedStyleId);
}
