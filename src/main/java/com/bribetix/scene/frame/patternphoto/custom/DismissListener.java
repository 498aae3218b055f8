package com.bribetix.scene.frame.patternphoto.custom;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Shows the edit controls again when the shape picker closes without a new shape.
 */
class DismissListener implements PopupWindow.OnDismissListener
{
	// Class level data

	final CropShapeActivity activity;

	// Class methods

	DismissListener(CropShapeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onDismiss()
	{
		activity.editLayout.setVisibility(View.VISIBLE);
	}
}
