package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.activity.BaseActivity;
import com.bribetix.scene.frame.patternphoto.wallpaper.view.WallPaperAnimationView;

import java.util.ArrayList;

/**
 * Previews the local wallpapers full size from the "position" extra on. "Set" makes the shown one
 * the lock wallpaper (WallpaperLocalSetTask) and returns its position. A tap shows or hides the
 * controls, which hide by themselves 3 s after opening and after each swipe.
 */
public class WallpaperLocalActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * What the pages show: the bundled asset URI, then for each thumbnail its full-size twin when
	 * one exists.
	 */
	ArrayList<String> imagePaths = new ArrayList<String>();
	/**
	 * The local list as FileUtils.fillWallpaperList gives it.
	 */
	ArrayList<String> imageUris = new ArrayList<String>();
	LayoutInflater inflater;
	WallPaperAnimationView animationView;
	Handler handler;
	int touchState;
	int position;
	Dialog progressDialog;
	private TextView indicatorView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallpaper_local);
		inflater = LayoutInflater.from(this);
		handler = new WallpaperLocalHandler(this);
		FileUtils.fillWallpaperList(imageUris, this);
		for (int i = 0; i < imageUris.size(); i++) {
			imagePaths.add(i == 0 ? imageUris.get(0) : FileUtils.resolveExistingFile(this, imageUris.get(i)));
		}
		animationView = (WallPaperAnimationView) findViewById(R.id.controller);
		indicatorView = (TextView) findViewById(R.id.indicator);
		findViewById(R.id.set_wallpaper).setOnClickListener(this);
		progressDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
		progressDialog.setContentView(R.layout.view_progress);

		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new LocalPagerAdapter(this));
		pager.addOnPageChangeListener(new WallpaperLocalPageListener(this));
		pager.setOnTouchListener(new ControlsTouchListener(this));
		position = getIntent().getIntExtra("position", 0);
		pager.setCurrentItem(position);
		onPageChanged(position);
		animationView.show(false);
		animationView.postDelayed(new HideControlsRunnable(this), 3000);
	}

	@Override
	protected void onDestroy() {
		handler.removeMessages(2);
		super.onDestroy();
	}

	/**
	 * Shows "n/total" for the page.
	 */
	void onPageChanged(int index) {
		indicatorView.setText((index + 1) + "/" + imagePaths.size());
	}

	@Override
	public void onClick(View view) {
		progressDialog.show();
		new WallpaperLocalSetTask(this).execute();
	}
}
