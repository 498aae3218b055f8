/*
 * Abstract activity that the style fragments cast their host to; each UI change reaches it through
 * one of these seven methods.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import com.bribetix.scene.frame.patternphoto.activity.BaseActivity;

public abstract class StyleHost extends BaseActivity {

	public abstract void setScale(float scale);

	public abstract void selectShape(int i);

	public abstract void selectColor(int i);

	public abstract void setShowDigit(boolean checked);
	
	/**
	 * Receives 55 to 255 from PictureSettingFragment.
	 */
	public abstract void setBorderAlpha(int progress);
	
	public abstract void setShowBorder(boolean visible); 

	public abstract void setShowAnimation(boolean checked);

}
