package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.support.design.widget.TabLayout;
import android.view.View;

class TabSelectionListener implements TabLayout.OnTabSelectedListener {
	final WallpaperActivity activity;

	TabSelectionListener(WallpaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		// The pager follows the tab. togglePosition is read from pageToggle only after the page
		// switch.
		this.activity.pager.setCurrentItem(tab.getPosition());
		this.activity.togglePosition = this.activity.pageToggle.getPosition();
		// Page 0 hides the bottom bar. Other pages show the action view and bottom bar, and
		// togglePosition 1 resets the controls instead of refreshing them.
		if (this.activity.pager.getCurrentItem() == 0) {
			this.activity.resetControls();
			this.activity.bottomBar.setVisibility(View.GONE);
		} else {
			this.activity.contentView.setDefaultRippleAlpha(51);
			this.activity.actionView.setVisibility(View.VISIBLE);
			if (this.activity.togglePosition == 1) {
				this.activity.resetControls();
			} else {
				this.activity.refreshControls();
			}
			this.activity.bottomBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
	}
}
