package com.bribetix.scene.frame.patternphoto.activity;

class LockPatternSaveRunnable implements Runnable {

	final LockPatternActivity activity;

	LockPatternSaveRunnable(LockPatternActivity patternActivity) {
		activity = patternActivity;
	}

	public void run() {
		activity.styleManager.setPatternStyleId(activity.styleId);
		activity.preferences.putInt("PATTERN_STYLE_ID", activity.styleId);
		activity.preferences.putInt("PATTERN_STYLE_PRESSED_ID", activity.pressedStyleId);
		activity.patternPreview.reset();
		activity.patternPreview.start();
		try {
			activity.handler.post(new LockPatternResultRunnable(this));
		} catch (Exception e) {
		} catch (OutOfMemoryError error) {
		}
	}
}
