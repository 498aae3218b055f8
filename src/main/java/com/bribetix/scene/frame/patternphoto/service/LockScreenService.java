package com.bribetix.scene.frame.patternphoto.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.activity.DismissActivity;
import com.bribetix.scene.frame.patternphoto.data.PreferenceStore;
import com.bribetix.scene.frame.patternphoto.lockscreen.LockMessage;
import com.bribetix.scene.frame.patternphoto.patternview.lockscreen.LockScreen;
import com.bribetix.scene.frame.patternphoto.receiver.BatteryStatus;
import com.bribetix.scene.frame.patternphoto.receiver.BatteryStatusObservable;
import com.bribetix.scene.frame.patternphoto.receiver.PackageChangeObservable;
import com.bribetix.scene.frame.patternphoto.receiver.PhoneStateObservable;
import com.bribetix.scene.frame.patternphoto.receiver.ScreenStateObservable;
import com.bribetix.scene.frame.patternphoto.support.AlarmClockDetector;
import com.bribetix.scene.frame.patternphoto.support.BitmapCache;
import com.bribetix.scene.frame.patternphoto.support.BroadcastTicker;
import com.bribetix.scene.frame.patternphoto.support.CameraLauncher;
import com.bribetix.scene.frame.patternphoto.support.Constants;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.support.LocalPreferences;
import com.bribetix.scene.frame.patternphoto.support.MemoryUtils;
import com.bribetix.scene.frame.patternphoto.ztui.boost.BoostAnimView;
import com.bribetix.scene.frame.patternphoto.ztui.boost.ProgressListener;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Long-lived service behind the lock screen. It is started, never bound, and asks to be restarted
 * when the system kills it. The screen turning off shows the lock window (lock_screen_horizontal)
 * over everything; an unlock broadcast removes it and opens the package it names. A call, an
 * alarm clock, a ringing app or the camera shortcut put the lock aside until they leave.
 */
public class LockScreenService extends Service implements Observer, ProgressListener {

	private WindowManager windowManager;
	private LockScreen lockView;
	private BoostAnimView boostView;
	private LockActionReceiver receiver;
	private BatteryStatus batteryStatus;
	private boolean inCall;
	/**
	 * Set while the lock is put aside, so that it comes back when the app in front leaves.
	 */
	private boolean lockPending;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		ImageStore.showStatusBarNotification(this);
		// LockerApplication starts the service again when the process comes back.
		new LocalPreferences(this).put("SHUT_DOWN", true);
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		ScreenStateObservable.getInstance(this).addObserver(this);
		BatteryStatusObservable.getInstance(this).addObserver(this);
		PhoneStateObservable.getInstance(this).addObserver(this);
		PackageChangeObservable.getInstance(this).addObserver(this);
		receiver = new LockActionReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Constants.ACTION_UNLOCK_GRID);
		filter.addAction(Constants.ACTION_PREVIEW_LOCKER_GRID);
		filter.addAction(Constants.ACTION_CLICK_CAMERA_GRID);
		filter.addAction(Constants.ACTION_CAMERA_RETURN_LOCKER_GRID);
		filter.addAction(Constants.ACTION_CLOCK_RETURN_LOCKER_GRID);
		filter.addAction(Constants.ACTION_AUDIO_RETURN_LOCKER_GRID);
		filter.addAction(Constants.ACTION_SHUFFLE_WALLPAPER_GRID);
		filter.addAction(Constants.ACTION_CLEAN_MOBILE_GRID);
		filter.addAction(Constants.ACTION_MESSAGE_ITEM_CLICK_GRID);
		filter.addAction(Constants.ACTION_SHOW_APP_MESSAGE_GRID);
		filter.addAction(Constants.ACTION_CHANGE_WALLPAPER_GRID);
		filter.addAction(Intent.ACTION_TIME_TICK);
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		ScreenStateObservable.getInstance(this).deleteObserver(this);
		BatteryStatusObservable.getInstance(this).deleteObserver(this);
		PhoneStateObservable.getInstance(this).deleteObserver(this);
		PackageChangeObservable.getInstance(this).deleteObserver(this);
		unregisterReceiver(receiver);
		stopReturnPollers();
		removeLockWindow();
		super.onDestroy();
	}

	@Override
	public void update(Observable observable, Object data) {
		if (observable instanceof ScreenStateObservable) {
			if ((Boolean) data) {
				onScreenOn();
			} else {
				onScreenOff();
			}
		} else if (observable instanceof BatteryStatusObservable) {
			batteryStatus = (BatteryStatus) data;
			if (lockView != null) {
				lockView.getWorkspace().setBatteryStatus(batteryStatus);
			}
		} else if (observable instanceof PhoneStateObservable) {
			// Ringing or in a call: the phone's own screen comes first. Back to idle: the lock
			// returns if it was there.
			inCall = (Boolean) data;
			if (inCall) {
				putLockAside();
			} else {
				returnToLock();
			}
		} else if (observable instanceof PackageChangeObservable) {
			// A camera app added or removed decides whether the camera shortcut shows.
			new PreferenceStore(this).put("NOT_SHOW_CAMERA", CameraLauncher.getCameraPackages(this).isEmpty());
		}
	}

	/**
	 * The lock goes up while the screen is off, ready for when it turns on; the return pollers
	 * stop. During a call it waits for the call to end.
	 */
	private void onScreenOff() {
		stopReturnPollers();
		if (inCall) {
			lockPending = true;
			return;
		}
		lockPending = false;
		showLock();
		lockView.getWorkspace().stopLockPlugins();
		DismissActivity.start(this, true);
	}

	private void stopReturnPollers() {
		CameraLauncher.getInstance(this).stopCameraPolling(this);
		AlarmClockDetector.stopClockWatcher(this);
		BroadcastTicker.getInstance(this).stopTicker();
	}

	/**
	 * The plugins run while the screen is on. An alarm clock or a ringing app in front puts the
	 * lock aside until it is gone.
	 */
	private void onScreenOn() {
		if (lockView == null) {
			return;
		}
		lockView.getWorkspace().startLockPlugins();
		sendTimeUpdate();
		String top = getTopPackage();
		if (top != null && AlarmClockDetector.isClockApp(top)) {
			putLockAside();
			AlarmClockDetector.startClockWatcher(this);
		} else if (BroadcastTicker.isActiveState(((AudioManager) getSystemService(Context.AUDIO_SERVICE)).getMode())) {
			putLockAside();
			BroadcastTicker.getInstance(this).startTicker();
		}
	}

	void handleAction(Intent intent) {
		String action = intent.getAction();
		if (Constants.ACTION_UNLOCK_GRID.equals(action)) {
			unlock(intent.getStringExtra("EXTRA_PKGNAME"));
		} else if (Constants.ACTION_PREVIEW_LOCKER_GRID.equals(action)) {
			showLock();
			lockView.getWorkspace().startLockPlugins();
		} else if (Constants.ACTION_CLICK_CAMERA_GRID.equals(action)) {
			if (intent.getIntExtra("ACTION_OPEN_CAMERA", 0) == 1) {
				openCamera();
			}
		} else if (Constants.ACTION_CAMERA_RETURN_LOCKER_GRID.equals(action)) {
			String top = getTopPackage();
			if (top != null && !CameraLauncher.getInstance(this).isCameraPackage(this, top)) {
				CameraLauncher.getInstance(this).stopCameraPolling(this);
				returnToLock();
			}
		} else if (Constants.ACTION_CLOCK_RETURN_LOCKER_GRID.equals(action)) {
			String top = getTopPackage();
			if (top != null && !AlarmClockDetector.isClockApp(top)) {
				AlarmClockDetector.stopClockWatcher(this);
				returnToLock();
			}
		} else if (Constants.ACTION_AUDIO_RETURN_LOCKER_GRID.equals(action)) {
			// Ringing goes on: nothing; in a call: paused; back to normal: the lock returns.
			int mode = ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).getMode();
			BroadcastTicker ticker = BroadcastTicker.getInstance(this);
			ticker.setPaused(mode);
			if (BroadcastTicker.isIdleState(mode)) {
				ticker.stopTicker();
				returnToLock();
			}
		} else if (lockView == null) {
			// The actions below act on the lock while it shows.
		} else if (Constants.ACTION_SHUFFLE_WALLPAPER_GRID.equals(action)) {
			lockView.showShuffleWallpaper(intent.getIntExtra("EXTRA_ACTION_SHUFFLE_IMAGE_TOP", 0));
		} else if (Constants.ACTION_CLEAN_MOBILE_GRID.equals(action)) {
			boost();
		} else if (Constants.ACTION_MESSAGE_ITEM_CLICK_GRID.equals(action)) {
			// The package opens once the lock is passed.
			lockView.getWorkspace().setMessagePackage(intent.getStringExtra("EXTRA_PKGNAME"));
		} else if (Constants.ACTION_SHOW_APP_MESSAGE_GRID.equals(action)) {
			addMessage(intent);
		} else if (Constants.ACTION_CHANGE_WALLPAPER_GRID.equals(action)) {
			BitmapCache.getInstance(this).getBitmap("KEY_WALLPAPER_BG");
			lockView.loadWallpaper();
		} else {
			sendTimeUpdate();
		}
	}

	/**
	 * Ends the background processes of the other apps, then plays the boost animation over the
	 * lock from the share of memory in use before.
	 */
	private void boost() {
		int used = MemoryUtils.getUsedPercent(this);
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
		for (int i = 0; processes != null && i < processes.size(); i++) {
			for (String pkg : processes.get(i).pkgList) {
				if (!getPackageName().equals(pkg)) {
					manager.killBackgroundProcesses(pkg);
				}
			}
		}
		boostView = (BoostAnimView) LayoutInflater.from(this).inflate(R.layout.view_boost_anim, lockView, false);
		boostView.setOnProgressChangedListener(this);
		lockView.addView(boostView);
		boostView.startBoost(used);
	}

	/**
	 * The boost animation leaves the lock a second after its ring has swept.
	 */
	@Override
	public void onProgress(float progress) {
		final BoostAnimView view = boostView;
		if (progress == 1f && view != null) {
			boostView = null;
			view.postDelayed(new Runnable() {
				@Override
				public void run() {
					((ViewGroup) view.getParent()).removeView(view);
				}
			}, 1000L);
		}
	}

	/**
	 * Inflates a new lock view and adds it as a window over other apps; nothing when it shows.
	 */
	private void showLock() {
		if (lockView != null) {
			return;
		}
		lockView = (LockScreen) LayoutInflater.from(this).inflate(Constants.LAYOUT_IDS[0], null);
		int type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
				: WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
		int flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		if (new LocalPreferences(this).getBoolean("HIDE_STATUS_BAR", false)) {
			flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, type, flags, PixelFormat.TRANSLUCENT);
		params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
		windowManager.addView(lockView, params);
		if (batteryStatus != null) {
			lockView.getWorkspace().setBatteryStatus(batteryStatus);
		}
		sendTimeUpdate();
	}

	private void removeLockWindow() {
		if (lockView != null) {
			windowManager.removeView(lockView);
			lockView = null;
		}
	}

	/**
	 * Removes the lock and the keyguard cover, plays the unlock sound, then opens what was asked:
	 * the message settings for "set.message", else the named package.
	 */
	private void unlock(String packageName) {
		removeLockWindow();
		lockPending = false;
		playUnlockSound();
		// The password grace delay counts from here (BaseLockScreenLayout.applyPasswordDelay).
		new PreferenceStore(this).put("UNLOCK_TIME", System.currentTimeMillis());
		DismissActivity.sendHideBroadcast(this);
		if ("set.message".equals(packageName)) {
			Intent settings = new Intent(ImageStore.isHighApiLevel() ? "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"
					: Settings.ACTION_ACCESSIBILITY_SETTINGS);
			settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(settings);
		} else if (!TextUtils.isEmpty(packageName)) {
			ImageStore.openApp(this, packageName);
		}
	}

	/**
	 * The sound chosen on the unlock-sound screen (UNLOCK_RING "2"), once: the notification sound
	 * at SYSTEM_RING_DEFAULT in RingtoneManager's order.
	 */
	private void playUnlockSound() {
		PreferenceStore prefs = new PreferenceStore(this);
		if (!"2".equals(prefs.getString("UNLOCK_RING", null))) {
			return;
		}
		RingtoneManager manager = new RingtoneManager(this);
		manager.setType(RingtoneManager.TYPE_NOTIFICATION);
		manager.getCursor();
		Ringtone ringtone = manager.getRingtone(prefs.getInt("SYSTEM_RING_DEFAULT", 0));
		if (ringtone != null) {
			ringtone.play();
		}
	}

	private void putLockAside() {
		if (lockView != null) {
			removeLockWindow();
			lockPending = true;
		}
	}

	private void returnToLock() {
		if (lockPending) {
			lockPending = false;
			showLock();
			lockView.getWorkspace().startLockPlugins();
		}
	}

	/**
	 * The secure camera is asked for when a password guards the lock. The lock waits aside while
	 * a camera app is in front.
	 */
	private void openCamera() {
		putLockAside();
		boolean secure = new PreferenceStore(this).getInt("UNLOCK_PASSWORD_STYLE_PAST", 0) != 0;
		if (CameraLauncher.openCamera(this, secure)) {
			CameraLauncher.getInstance(this).startCameraPolling(this, 500);
		} else {
			returnToLock();
		}
	}

	/**
	 * A notification of another app, sent as EXTRA_NOTIFICATION_GRID with its package as
	 * EXTRA_NOTIFICATION_FROM_GRID, as a message row.
	 */
	private void addMessage(Intent intent) {
		Notification notification = intent.getParcelableExtra(Constants.EXTRA_NOTIFICATION_GRID);
		if (notification == null) {
			return;
		}
		CharSequence title = notification.extras.getCharSequence(Notification.EXTRA_TITLE);
		CharSequence text = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
		LockMessage message = new LockMessage(title == null ? "" : title.toString(), text == null ? "" : text.toString(),
				intent.getStringExtra(Constants.EXTRA_NOTIFICATION_FROM_GRID), notification.when);
		Object largeIcon = notification.extras.get(Notification.EXTRA_LARGE_ICON);
		if (largeIcon instanceof Bitmap) {
			message.largeIcon = (Bitmap) largeIcon;
		}
		lockView.getWorkspace().addMessage(message);
	}

	/**
	 * Sends today's date to the calendar plugin ("update_time").
	 */
	private void sendTimeUpdate() {
		Intent intent = new Intent("update_time");
		intent.putExtra("update_time", DateUtils.formatDateTime(this, System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY));
		sendBroadcast(intent);
	}

	/**
	 * The package of the app in front, or null when it cannot be seen (newer Android shows only
	 * this app's own process).
	 */
	private String getTopPackage() {
		List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE))
				.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo process : processes) {
				if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
						&& process.pkgList != null && process.pkgList.length > 0) {
					return process.pkgList[0];
				}
			}
		}
		return null;
	}
}
