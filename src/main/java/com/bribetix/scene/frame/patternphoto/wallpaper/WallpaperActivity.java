package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.activity.BaseActivity;
import com.bribetix.scene.frame.patternphoto.custom.CropBackgroundActivity;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.support.LocalPreferences;
import com.bribetix.scene.frame.patternphoto.wallpaper.adapter.TabPagerAdapter;
import com.bribetix.scene.frame.patternphoto.wallpaper.view.PageToggle;
import com.bribetix.scene.frame.patternphoto.wallpaper.view.SlidingActionsMenu;
import com.bribetix.scene.frame.patternphoto.widget.MaterialRippleLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The wallpaper screen: a tab of online wallpapers and a tab of the local ones. On the local tab
 * the bottom bar's toggle switches the edit mode (delete marks), and the add menu takes a new
 * background from the gallery or the camera through the crop screen.
 */
public class WallpaperActivity extends BaseActivity implements View.OnClickListener {

	static final int REQUEST_GALLERY = 16;
	static final int REQUEST_CAMERA = 32;
	static final int REQUEST_CROP = 80;

	ViewPager pager;
	PageToggle pageToggle;
	int togglePosition;
	boolean expanded;
	View bottomBar;
	View actionView;
	MaterialRippleLayout contentView;
	private SlidingActionsMenu actionMenu;
	private WallpaperLocalFragment localFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallpaper);
		setTitle(R.string.wallpaper_title);
		bottomBar = findViewById(R.id.bottom_bar);
		contentView = (MaterialRippleLayout) findViewById(R.id.content_view);
		pageToggle = (PageToggle) findViewById(R.id.page_toggle);
		actionView = pageToggle;
		pageToggle.setOnClickListener(new ToggleClickListener(this));
		actionMenu = (SlidingActionsMenu) findViewById(R.id.action_menu);
		findViewById(R.id.action_gallery).setOnClickListener(this);
		findViewById(R.id.action_camera).setOnClickListener(this);

		localFragment = WallpaperLocalFragment.newInstance();
		List fragments = new ArrayList();
		fragments.add(WallpaperLiveFragment.newInstance());
		fragments.add(localFragment);
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, new String[] {
				getString(R.string.wallpaper_tab_online), getString(R.string.wallpaper_tab_local) }));
		TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
		tabs.setupWithViewPager(pager);
		tabs.addOnTabSelectedListener(new TabSelectionListener(this));
	}

	SlidingActionsMenu getActionMenu() {
		return actionMenu;
	}

	/**
	 * Leaves the edit mode.
	 */
	void resetControls() {
		expanded = false;
		pageToggle.setExpanded(false);
		refreshControls();
	}

	/**
	 * Shows the toggle's state in the local list: the delete marks while expanded.
	 */
	void refreshControls() {
		localFragment.setEditMode(expanded);
	}

	/**
	 * Without local wallpapers of its own there is nothing to edit, so the toggle goes.
	 */
	void setHasWallpapers(boolean hasWallpapers) {
		actionView.setVisibility(hasWallpapers ? View.VISIBLE : View.GONE);
	}

	/**
	 * State 4: no local wallpaper is left to delete, so the edit mode ends.
	 */
	void setViewState(int state) {
		if (state == 4) {
			resetControls();
		}
	}

	/**
	 * The add menu's actions: a picture from the gallery, or a photo the camera writes to
	 * ImageStore.getCameraImagePath().
	 */
	@Override
	public void onClick(View view) {
		actionMenu.collapse();
		if (view.getId() == R.id.action_gallery) {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(intent, REQUEST_GALLERY);
		} else {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider",
					new File(ImageStore.getCameraImagePath())));
			intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			startActivityForResult(intent, REQUEST_CAMERA);
		}
	}

	/**
	 * The picked image goes to the crop screen with its "source". The crop screen returns the new
	 * background file as "final_path", which the local list selects when it resumes.
	 */
	private void cropBackground(Uri uri, String source) {
		Intent intent = new Intent(this, CropBackgroundActivity.class);
		intent.setData(uri);
		intent.putExtra("source", source);
		startActivityForResult(intent, REQUEST_CROP);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 48:
			// the local preview has set the wallpaper at this position
			localFragment.selectPosition(data.getIntExtra("position", 0));
			break;
		case REQUEST_GALLERY:
			cropBackground(data.getData(), "EXTRA_IMAGE_FROM_GALLERY");
			break;
		case REQUEST_CAMERA:
			cropBackground(null, "EXTRA_IMAGE_FROM_CAMERA");
			break;
		case REQUEST_CROP:
			new LocalPreferences(this).putString("NEW_WALLPAPER_FILE", data.getStringExtra("final_path"));
			break;
		}
	}
}
