package com.bribetix.scene.frame.patternphoto.lockstyle;

import com.bribetix.scene.frame.patternphoto.activity.BaseActivity;

public abstract class ShapePickerActivity extends BaseActivity {
    public abstract void onShapeSelected(int i, int i2);
}
