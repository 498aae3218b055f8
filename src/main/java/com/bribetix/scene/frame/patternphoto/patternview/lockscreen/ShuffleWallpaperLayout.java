package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.analytics.EventTracker;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.support.ToastUtil;
import com.bribetix.scene.frame.patternphoto.wallpaper.WallpaperDataLoader;
import com.bribetix.scene.frame.patternphoto.wallpaper.WallpaperItem;
import com.bribetix.scene.frame.patternphoto.wallpaper.WallpaperView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Random;

/**
 * Shuffles the lock wallpaper: it opens from the shuffle button over the lock, loads a random
 * wallpaper of the server's shuffle list, previews it and saves it as the lock wallpaper. A tap
 * while it loads stops it.
 */
public class ShuffleWallpaperLayout extends LockRootLayout implements WallpaperView, View.OnClickListener {

	ShuffleHandler handler;
	Bitmap wallpaperBitmap;
	/**
	 * Set when the user stops the shuffle; a wallpaper that arrives later is dropped.
	 */
	boolean stopped;
	ImageView previewView;
	com.pingstart.adsdk.a.a nativeAd;
	EventTracker statsTracker;
	WallpaperCallback wallpaperCallback;
	WallpaperItem currentWallpaper;
	private View loadingView;
	private ObjectAnimator loadingAnimator;
	private boolean loading;
	private int openTop;
	private final ArrayList<WallpaperItem> wallpapers = new ArrayList<WallpaperItem>();
	private final Random random = new Random();
	private WallpaperDataLoader dataLoader;

	public ShuffleWallpaperLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		handler = new ShuffleHandler(this);
		statsTracker = EventTracker.getInstance(context);
		dataLoader = new WallpaperDataLoader(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		previewView = (ImageView) findViewById(R.id.shuffle_preview);
		loadingView = findViewById(R.id.shuffle_loading);
		setOnClickListener(this);
	}

	public void setWallpaperCallback(WallpaperCallback callback) {
		wallpaperCallback = callback;
	}

	/**
	 * Opens the layout from top, the window y of the shuffle button, up to the whole screen.
	 */
	public void show(int top) {
		openTop = top;
		stopped = false;
		setVisibility(VISIBLE);
		ObjectAnimator expand = ObjectAnimator.ofFloat(this, "translationY", top, 0);
		expand.setDuration(300);
		expand.addListener(new LayoutAnimatorListener(this, true));
		expand.start();
	}

	void startShuffle() {
		ObjectAnimator fadeIn = ObjectAnimator.ofFloat(loadingView, "alpha", 0, 1);
		fadeIn.setDuration(300);
		fadeIn.addListener(new ShuffleAnimatorListener(this));
		fadeIn.start();
	}

	void startLoadingAnimation() {
		loading = true;
		loadingView.setVisibility(VISIBLE);
		loadingAnimator = ObjectAnimator.ofFloat(loadingView, "rotation", 0, 360);
		loadingAnimator.setDuration(1000);
		loadingAnimator.setRepeatCount(ObjectAnimator.INFINITE);
		loadingAnimator.setInterpolator(new LinearInterpolator());
		loadingAnimator.start();
	}

	private void stopLoadingAnimation() {
		loading = false;
		if (loadingAnimator != null) {
			loadingAnimator.cancel();
			loadingAnimator = null;
		}
		loadingView.setVisibility(INVISIBLE);
	}

	/**
	 * The shuffle list is asked for once; later shuffles take the next wallpaper of it.
	 */
	void loadRandomWallpaper() {
		if (wallpapers.isEmpty()) {
			dataLoader.setListener(this);
			dataLoader.loadShuffle();
		} else {
			handler.sendEmptyMessage(1002);
		}
	}

	@Override
	public void onLoaded(SparseArray<WallpaperItem> list) {
		for (int i = 0; i < list.size(); i++) {
			wallpapers.add(list.valueAt(i));
		}
		handler.sendEmptyMessage(1002);
	}

	@Override
	public void onError() {
		onWallpaperFailed();
	}

	@Override
	public void onNoMore() {
		onWallpaperFailed();
	}

	/**
	 * Loads a wallpaper taken at random out of the list, at the screen's size.
	 */
	void shuffleWallpaper() {
		if (stopped) {
			return;
		}
		if (wallpapers.isEmpty()) {
			onWallpaperFailed();
			return;
		}
		currentWallpaper = wallpapers.remove(random.nextInt(wallpapers.size()));
		Glide.with(context).load(currentWallpaper.imageUrl).asBitmap()
				.into(new WallpaperTarget(this, screenConfig.screenWidth, screenConfig.screenHeight));
	}

	/**
	 * Shows the wallpaper growing into place, and saves it.
	 */
	void onWallpaperReady() {
		handler.removeMessages(1001);
		stopLoadingAnimation();
		if (wallpaperBitmap == null) {
			onWallpaperFailed();
			return;
		}
		previewView.setImageBitmap(wallpaperBitmap);
		AnimatorSet preview = new AnimatorSet();
		preview.playTogether(ObjectAnimator.ofFloat(previewView, "scaleX", 1.6f, 1f),
				ObjectAnimator.ofFloat(previewView, "scaleY", 1.6f, 1f),
				ObjectAnimator.ofFloat(previewView, "alpha", 0f, 1f));
		preview.setDuration(400);
		preview.addListener(new WallpaperAnimatorListener(this, true));
		preview.start();
		new ShuffleWallpaperSaveTask(this).execute();
	}

	void onWallpaperFailed() {
		handler.removeMessages(1001);
		if (stopped) {
			return;
		}
		stopLoadingAnimation();
		showMessage(R.string.shuffle_wallpaper_failed);
		collapse();
	}

	/**
	 * The saved wallpaper file is the lock wallpaper now: the cached copy and the lock follow it.
	 */
	void onWallpaperSaved(String thumbPath) {
		ImageStore.notifyWallpaperChanged(context);
		ImageStore.refreshLockBackground(context);
	}

	/**
	 * A tap while loading stops the shuffle.
	 */
	@Override
	public void onClick(View v) {
		if (loading) {
			ObjectAnimator hide = ObjectAnimator.ofFloat(loadingView, "alpha", 1, 0);
			hide.setDuration(200);
			hide.addListener(new WallpaperAnimatorListener(this, false));
			hide.start();
		}
	}

	void onHideStart() {
		stopped = true;
		handler.removeMessages(1001);
		handler.removeMessages(1002);
		stopLoadingAnimation();
		collapse();
	}

	private void collapse() {
		ObjectAnimator shrink = ObjectAnimator.ofFloat(this, "translationY", 0, openTop);
		shrink.setDuration(300);
		shrink.addListener(new LayoutAnimatorListener(this, false));
		shrink.start();
	}

	/**
	 * Back to closed: hidden, with the preview cleared.
	 */
	void reset() {
		setVisibility(GONE);
		setTranslationY(0);
		previewView.setVisibility(INVISIBLE);
		previewView.setImageDrawable(null);
	}

	void showMessage(int resId) {
		ToastUtil.showToast(context, resId);
	}

	void sendAction(String action) {
		context.sendBroadcast(new Intent(action));
	}
}
