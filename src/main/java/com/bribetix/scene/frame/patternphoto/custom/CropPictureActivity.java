package com.bribetix.scene.frame.patternphoto.custom;

import com.bribetix.scene.frame.patternphoto.activity.BaseActivity;

public class CropPictureActivity extends BaseActivity {}
