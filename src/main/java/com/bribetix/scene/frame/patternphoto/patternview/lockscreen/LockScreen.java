package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.data.PreferenceStore;
import com.bribetix.scene.frame.patternphoto.lockscreen.DragCompleteListener;
import com.bribetix.scene.frame.patternphoto.lockscreen.DragViewLayout;
import com.bribetix.scene.frame.patternphoto.support.BitmapCache;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;

/**
 * Root of the lock window (lock_screen_horizontal): the wallpaper, its blurred copy, the lock
 * content (DragViewLayout with the workspace) and the shuffle layout. It builds the workspace
 * for the stored style, and the blurred wallpaper shows the more the password page is reached.
 */
public class LockScreen extends FrameLayout implements OnInteractListener, OnMessageChangeListener,
		DragCompleteListener, WallpaperCallback {

	boolean isAnimating;
	/**
	 * Added over everything while the content fades in, so no touch reaches it half shown.
	 */
	View overlayView;
	View screenView;
	private ImageView wallpaperView;
	private ImageView blurView;
	private DragViewLayout dragLayout;
	private BaseLockScreenLayout workspace;
	private ShuffleWallpaperLayout shuffleLayout;
	private Bitmap shuffledWallpaper;

	public LockScreen(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		wallpaperView = (ImageView) findViewById(R.id.lock_wallpaper);
		blurView = (ImageView) findViewById(R.id.lock_blur);
		dragLayout = (DragViewLayout) findViewById(R.id.drag_layout);
		screenView = dragLayout;
		workspace = (BaseLockScreenLayout) findViewById(R.id.workspace);
		shuffleLayout = (ShuffleWallpaperLayout) findViewById(R.id.shuffle_layout);
		shuffleLayout.setWallpaperCallback(this);
		overlayView = new View(getContext());
		overlayView.setClickable(true);

		PreferenceStore prefs = new PreferenceStore(LockerApplication.getInstance());
		workspace.onScreenAdded(prefs.getInt("UNLOCK_STYLE", 0), prefs.getInt("UNLOCK_PASSWORD_STYLE_PAST", 0));
		workspace.setOnInteractListener(this);
		workspace.setOnMessageChangeListener(this);
		boolean showCamera = !prefs.getBoolean("NOT_SHOW_CAMERA", false);
		workspace.setCameraShortcut(showCamera, true);
		dragLayout.setNotAllowDragCamera(!showCamera);
		dragLayout.setOnDragCompleteListener(this);
		if (workspace.getSlidingCellLayout() != null) {
			workspace.getSlidingCellLayout().setToolState(true);
		}
		loadWallpaper();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		ObjectAnimator fadeIn = ObjectAnimator.ofFloat(screenView, "alpha", 0, 1);
		fadeIn.setDuration(300);
		fadeIn.addListener(new ScreenAnimatorListener(this));
		fadeIn.start();
	}

	public BaseLockScreenLayout getWorkspace() {
		return workspace;
	}

	/**
	 * Shows the wallpaper file (ImageStore.getPath) through the shared "KEY_WALLPAPER_BG" copy,
	 * and blurs it off the main thread.
	 */
	public void loadWallpaper() {
		BitmapCache cache = BitmapCache.getInstance(getContext());
		Bitmap wallpaper = cache.peekBitmap("KEY_WALLPAPER_BG");
		if (wallpaper == null || wallpaper.isRecycled()) {
			ImageStore.refreshWallpaper(getContext());
			wallpaper = cache.peekBitmap("KEY_WALLPAPER_BG");
		}
		wallpaperView.setImageBitmap(wallpaper);
		blurView.setImageDrawable(null);
		LockerApplication.bitmapLoaderHandler.post(new WallpaperBlurTask(this));
	}

	public void setBlurBitmap(Bitmap bitmap) {
		blurView.setImageBitmap(bitmap);
	}

	/**
	 * Opens the shuffle layout from the shuffle button at window y top.
	 */
	public void showShuffleWallpaper(int top) {
		shuffleLayout.show(top);
	}

	/**
	 * The workspace came to rest on a screen id (1 password, 2 slide): the camera and tools drag
	 * only on the slide screen, and the password screen shows the blurred wallpaper.
	 */
	@Override
	public void onInteract(int screen) {
		dragLayout.setCurrentScreen(screen);
		dragLayout.setWorkSpaceScrollState(false);
		blurView.setAlpha(screen == 1 ? 1f : 0f);
	}

	/**
	 * The workspace is offset pages away from page screen; the blur follows the distance from
	 * the slide page.
	 */
	@Override
	public void onInteractOffset(int screen, float offset) {
		dragLayout.setWorkSpaceScrollState(true);
		float fromSlide = Math.abs(screen + offset - workspace.getScreenOrder().indexOfValue(2));
		blurView.setAlpha(Math.min(1f, fromSlide));
	}

	/**
	 * The height of the messages keeps the workspace from taking vertical drags over them.
	 */
	@Override
	public void onLayoutPageHeight(int height) {
		workspace.setMessageState(height, height > 0);
	}

	@Override
	public void onPageHeightUpdate(int messageCount, int height) {
		workspace.setMessageState(height, messageCount > 0);
	}

	@Override
	public void onPageHeightChange(int messageCount, int height) {
		workspace.setMessageState(height, messageCount > 0);
	}

	/**
	 * The camera header was dragged to the top and the camera opens: the plugins stop.
	 */
	@Override
	public void onComplete() {
		workspace.stopLockPlugins();
	}

	@Override
	public void onWallpaperLoaded(Bitmap bitmap) {
		shuffledWallpaper = bitmap;
	}

	/**
	 * The shuffled wallpaper goes under its preview, so it is in place when the preview closes.
	 */
	@Override
	public void onPreviewStart() {
		wallpaperView.setImageBitmap(shuffledWallpaper);
		blurView.setImageDrawable(null);
	}
}
