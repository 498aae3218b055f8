package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.activity.BaseActivity;
import com.bribetix.scene.frame.patternphoto.support.VolleyManager;
import com.bribetix.scene.frame.patternphoto.wallpaper.view.WallPaperAnimationView;
import com.bribetix.scene.frame.patternphoto.widget.ScreenConfig;
import com.bribetix.scene.frame.patternphoto.widget.ShareGridAdapter;
import com.bribetix.scene.frame.patternphoto.widget.ShareUtils;
import com.bumptech.glide.Glide;

/**
 * Swipes through the online wallpapers the grid has loaded, handed over in
 * LockerApplication.wallpaperItems, from the "position" extra on. Each can be set as the lock
 * wallpaper, downloaded to the local list or shared. A tap shows or hides the controls, which
 * hide by themselves 3 s after opening and after each swipe.
 */
public class WallpaperDetailActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	SparseArray wallpapers;
	LayoutInflater inflater;
	WallPaperAnimationView controller;
	Handler hideHandler;
	int touchState;
	int currentPage;
	View setWallpaperButton;
	View shareButton;
	View downloadButton;
	Dialog progressDialog;
	WallpaperSaveTask saveTask;
	WallpaperItem currentWallpaper;
	private TextView indicatorView;
	private ShareUtils shareUtils;
	private Dialog shareDialog;
	private Bitmap shareImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallpaper_detail);
		wallpapers = LockerApplication.wallpaperItems;
		inflater = LayoutInflater.from(this);
		hideHandler = new HideControlsHandler(this);
		controller = (WallPaperAnimationView) findViewById(R.id.controller);
		indicatorView = (TextView) findViewById(R.id.indicator);
		setWallpaperButton = findViewById(R.id.set_wallpaper);
		shareButton = findViewById(R.id.share_wallpaper);
		downloadButton = findViewById(R.id.download_wallpaper);
		setWallpaperButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		downloadButton.setOnClickListener(this);
		progressDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
		progressDialog.setContentView(R.layout.view_progress);

		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new DetailPagerAdapter(this));
		pager.addOnPageChangeListener(new PageChangeListener(this));
		pager.setOnTouchListener(new DetailTouchListener(this));
		currentPage = getIntent().getIntExtra("position", 0);
		pager.setCurrentItem(currentPage);
		updateIndicator(currentPage);
		controller.show(false);
		controller.postDelayed(new HideControlsTask(this), 3000);
	}

	@Override
	protected void onDestroy() {
		hideHandler.removeMessages(2);
		super.onDestroy();
	}

	/**
	 * Shows "n/total" for the page, which becomes the current wallpaper.
	 */
	void updateIndicator(int position) {
		currentWallpaper = (WallpaperItem) wallpapers.get(position);
		indicatorView.setText((position + 1) + "/" + wallpapers.size());
		downloadButton.setVisibility(currentWallpaper.downloaded ? View.INVISIBLE : View.VISIBLE);
	}

	/**
	 * Set and download load the full image and save it (WallpaperLoadTarget); share loads it at
	 * the screen's size for shareBitmap.
	 */
	@Override
	public void onClick(View view) {
		WallpaperItem item = currentWallpaper;
		if (view == shareButton) {
			ScreenConfig screen = ScreenConfig.getInstance();
			Glide.with(this).load(item.imageUrl).asBitmap()
					.into(new ShareImageTarget(this, screen.screenWidth, screen.screenHeight, item.imageUrl));
		} else {
			progressDialog.show();
			Glide.with(this).load(item.imageUrl).asBitmap().into(new WallpaperLoadTarget(this, item,
					view == setWallpaperButton, FileUtils.getDownloadFile(this, item.imageUrl),
					FileUtils.getSmallFile(this, item.imageUrl)));
		}
	}

	/**
	 * Offers the share targets; the chosen one gets the bitmap through ShareRunnable.
	 */
	void shareBitmap(String imageUrl, Bitmap bitmap) {
		shareImage = bitmap;
		shareUtils = new ShareUtils(this);
		GridView grid = new GridView(this);
		grid.setNumColumns(4);
		grid.setAdapter(new ShareGridAdapter(shareUtils));
		grid.setOnItemClickListener(this);
		shareDialog = new Dialog(this);
		shareDialog.setTitle(R.string.share_dialog_title);
		shareDialog.setContentView(grid);
		shareDialog.show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		shareDialog.dismiss();
		progressDialog.show();
		new Thread(new ShareRunnable(this, shareImage, shareUtils.getPackageName(position))).start();
	}

	/**
	 * The local list selects the saved wallpaper and closes the wallpaper screen.
	 */
	void onWallpaperApplied(String thumbPath) {
		sendBroadcast(new Intent("WALLPAPER_DOWNLOAD_RECEIVE").setPackage(getPackageName())
				.putExtra("refresh_adapter", 2).putExtra("download_filename", thumbPath));
	}

	void closeAfterApply() {
		setResult(RESULT_OK);
		finish();
	}

	void markDownloaded(WallpaperItem wallpaper) {
		wallpaper.downloaded = true;
	}

	/**
	 * The local list reloads, keeping its selection, and so shows the new wallpaper.
	 */
	void onWallpaperDownloaded(String thumbPath) {
		sendBroadcast(new Intent("WALLPAPER_DOWNLOAD_RECEIVE").setPackage(getPackageName())
				.putExtra("refresh_adapter", 1).putExtra("download_filename", thumbPath));
	}

	/**
	 * Tells the server of the download; the reply is ignored.
	 */
	void recordDownload(String url) {
		VolleyManager.getInstance().getRequestQueue()
				.add(new StringRequest(Request.Method.GET, url, new DetailResponseListener(this), new DetailErrorListener(this)));
	}
}
