/*
 * Base view group for the lock screen that keeps a map from child index to screen id, along with
 * shared preferences and pixel sizes, and passes plugin, message, battery and camera calls on to
 * slidingLayout when it is set. Subclasses add screens through inflateScreen or addScreen and
 * react to order changes and scrolls through the abstract hooks. A message package name enters
 * through setMessagePackage, which may swap screens 2 and 1 and passes the name to passwordView;
 * postBroadcastDelayed later sends the unlock broadcast carrying that name. The password delay
 * pair hides or restores passwordView from stored unlock and delay times.
 */
package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.data.PreferenceStore;
import com.bribetix.scene.frame.patternphoto.lockscreen.LockMessage;
import com.bribetix.scene.frame.patternphoto.receiver.BatteryStatus;
import com.bribetix.scene.frame.patternphoto.support.Constants;
import com.bribetix.scene.frame.patternphoto.support.DeviceInfo;
import com.bribetix.scene.frame.patternphoto.support.LocalPreferences;

public abstract class BaseLockScreenLayout extends ViewGroup {

	private static final String TAG = BaseLockScreenLayout.class
			.getSimpleName();
	protected Context context;
	protected OnInteractListener interactListener;
	/**
	 * Keys are child indices and values are screen ids; inflateScreen appends at
	 * screenOrder.size(), so screens added only that way get keys 0, 1, 2 in order.
	 */
	protected SparseIntArray screenOrder;
	protected LocalPreferences settings;
	protected PreferenceStore prefs;
	protected int unlockStyle;
	protected int screenMarginTb;
	protected int pluginHeight;
	protected int pastPasswordStyle;
	protected LockScreenLayout slidingLayout;
	protected BackupPasswordView passwordView;
	/**
	 * Set by setMessageState and zero until then.
	 */
	protected int messageHeight = 0;
	/**
	 * Sent as EXTRA_PKGNAME by sendUnlockBroadcast; it is an empty string until a name is set.
	 */
	protected String msgPackageName = "";
    /**
     * Created on the constructing thread, so a delayed BroadcastTask runs on that thread's looper.
     */
    private Handler handler = new Handler();

	public BaseLockScreenLayout(final Context context) {
		this(context, null);
	}

	public BaseLockScreenLayout(final Context context,
			final AttributeSet attributeSet) {
		this(context, attributeSet, 0);
	}

	public BaseLockScreenLayout(final Context context,
			final AttributeSet attributeSet, final int defStyle) {
		super(context, attributeSet, defStyle);
		this.context = context;
		settings = new LocalPreferences(this.context);
		prefs = new PreferenceStore(LockerApplication.getInstance());
		screenOrder = new SparseIntArray();
		screenMarginTb = getResources()
				.getDimensionPixelSize(R.dimen.screen_save_margin_tb);
		pluginHeight = getResources().getDimensionPixelSize(
				R.dimen.lock_screen_plugin_height);
	}

	public void setOnInteractListener(OnInteractListener interactListener) {
		this.interactListener = interactListener;
	}

	public SparseIntArray getScreenOrder() {
		return screenOrder;
	}

	/**
	 * A resId of -1 means no screen, so nothing is inflated and null is returned; otherwise the
	 * view is inflated without a parent and appended after the screens already recorded.
	 */
	protected View inflateScreen(final int resId, final int screenId) {
		if (resId != -1) {
			View screen = LayoutInflater.from(context).inflate(resId, null);
			screen = addScreen(screen, screenId, screenOrder.size());
			return screen;
		}
		return null;
	}

	abstract void onScreenAdded(int unlockStyle, int pastPasswordStyle);

	public abstract void onScreenOrderChanged(int screen1, int screen2);

	public abstract void scrollToScreen(int from, int to);

	/**
	 * Null views are ignored. The method throws if the index already holds a screen id, so two
	 * screens cannot share a slot; the check is on the index, not on screenId.
	 */
	protected View addScreen(View screen, final int screenId, final int index) {
		if (screen == null) {
			return null;
		}
		if (screenOrder.get(index, -1) != -1) {
			throw new RuntimeException("Screen id " + screenId
					+ " already exists!");
		}

		screen.setSoundEffectsEnabled(false);
		screenOrder.put(index, screenId);
		addView(screen, index);

		return screen;
	}

	public void startLockPlugins() {
		if (slidingLayout != null) {
			slidingLayout.startPlugins();
		}
	}

	public void stopLockPlugins() {
		if (slidingLayout != null) {
			slidingLayout.stopPlugins();
		}
	}

	public void setOnMessageChangeListener(
			OnMessageChangeListener messageChangeListener) {
		if (slidingLayout != null) {
			slidingLayout.setOnMessageChangeListener(messageChangeListener);
		}
	}

	public void setMsgPkgname(String name) {
		msgPackageName = name;
	}

	public void setMessagePackage(String name) {
		// Kept for sendUnlockBroadcast, the unlock of a page with no password.
		setMsgPkgname(name);
		// For a non-empty name, a lapsed password delay is cleared first, and then
		// onScreenOrderChanged gets the indices that hold screen ids 2 and 1; indexOfValue returns
		// -1 for an id that is absent.
		if (!TextUtils.isEmpty(name)) {
			clearPasswordDelay();
			onScreenOrderChanged(screenOrder.indexOfValue(2),
					screenOrder.indexOfValue(1));
		}
		if (passwordView != null) {
			passwordView.setMsgPkgname(name);
		}
	}

	public void addMessage(final LockMessage message) {
		if (slidingLayout != null) {
            slidingLayout.addMessage(message);
		}
	}

	public void postMessage(String name) {
		if (slidingLayout != null) {
			slidingLayout.setMessagePackage(name);
		}
	}

	/**
	 * The height is stored for subclasses, and only the flag reaches slidingLayout, where it
	 * toggles the message area.
	 */
	public void setMessageState(int height, boolean hasMessage) {
		messageHeight = height;
		if (slidingLayout != null) {
			slidingLayout.setHasMessage(hasMessage);
		}
	}

	/**
	 * Only passwordView's copy is cleared; msgPackageName here keeps its last value.
	 */
	public void clearMessagePackage() {
		if (passwordView != null) {
			passwordView.setMsgPkgname("");
		}

	}

	public void setBatteryStatus(final BatteryStatus battery) {
		if (slidingLayout != null) {
			slidingLayout.setBatteryStatus(battery);
		}
	}

	public void setCameraShortcut(final boolean state,
			final boolean hasVerticalKeyguard) {
		if (slidingLayout != null) {
			slidingLayout.setCameraShortcut(state, hasVerticalKeyguard);
		}

	}

	protected void applyPasswordDelay() {
		// Runs only when a delay time is stored. While DeviceInfo.isWithinDelay reports true, the
		// past style drops to 0 and passwordView is hidden.
		if (prefs.getLong("DELAY_PASSWORD_TIME ", 0L) != 0L) {
			long unlockTime = prefs.getLong("UNLOCK_TIME", 0L);
			long delayTime = prefs.getLong("DELAY_PASSWORD_TIME ", 0L);
			if (DeviceInfo.isWithinDelay(unlockTime, delayTime)) {
				pastPasswordStyle = 0;
				if (passwordView != null) {
					passwordView.setViewVisibility(View.INVISIBLE);
				}
			}
		}
	}

	/**
	 * Reads the same two preference keys as applyPasswordDelay; when no delay is stored, nothing
	 * changes.
	 */
	protected void clearPasswordDelay() {
		if (prefs.getLong("DELAY_PASSWORD_TIME ", 0L) != 0L) {
			long unlockTime = prefs.getLong("UNLOCK_TIME", 0L);
			long delayTime = prefs.getLong("DELAY_PASSWORD_TIME ", 0L);
			// The inverse of applyPasswordDelay. Once the delay has passed, the saved past style
			// returns and passwordView is shown again.
			if (!DeviceInfo.isWithinDelay(unlockTime, delayTime)) {
				pastPasswordStyle = prefs.getInt("UNLOCK_PASSWORD_STYLE_PAST",
						0);
				if (passwordView != null) {
					passwordView.setViewVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	/**
	 * After 400 ms, BroadcastTask calls sendUnlockBroadcast, so the package name sent is whatever
	 * msgPackageName holds at that moment, not at posting time.
	 */
	protected void postBroadcastDelayed() {
        handler.postDelayed(new BroadcastTask(this), 400);
	}

    /**
     * Broadcasts ACTION_UNLOCK_GRID with the current package name, which may be empty.
     */
    protected void sendUnlockBroadcast() {
        Intent i = new Intent(Constants.ACTION_UNLOCK_GRID);
        i.putExtra("EXTRA_PKGNAME", msgPackageName);
        context.sendBroadcast(i);
    }

	public LockScreenLayout getSlidingCellLayout() {
		return slidingLayout;
	}
}
