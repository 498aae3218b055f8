/*
 * Manages the on-device wallpaper list and the chosen lock background. FileUtils fills
 * wallpaperPaths, and the selection lives in the shared LockStyleSettings as backgroundIndex plus
 * a changed flag. Bound rows register their select and delete icons in two maps, so selection and
 * edit mode can flip them without a rebind. Applying a choice saves the index to PreferenceStore,
 * posts ApplyWallpaperRunnable and finishes the activity. onActivityCreated must run before any
 * apply or refresh, since it sets the activity, settings, storage, inflater and receiver.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.data.PreferenceStore;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockStyleSettings;
import com.bribetix.scene.frame.patternphoto.support.LocalPreferences;
import com.bribetix.scene.frame.patternphoto.wallpaper.view.SlidingActionsMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WallpaperLocalFragment extends Fragment {
	WallpaperActivity activity;
	LockStyleSettings settings;
	private DownloadReceiver receiver;
	private PreferenceStore storage;
	LayoutInflater inflater;
	/**
	 * settings.backgroundIndex indexes into this list; entry 0 never offers a delete icon.
	 */
	ArrayList<String> wallpaperPaths = new ArrayList<String>();
	WallpaperLocalAdapter adapter;
	SlidingActionsMenu actionMenu;
	/**
	 * Maps a list position to the icon bound there; cleared whenever the list is refilled, then
	 * filled again as rows bind.
	 */
	HashMap<Integer, ImageView> selectImages = new HashMap<Integer, ImageView>();
	HashMap<Integer, ImageView> deleteImages = new HashMap<Integer, ImageView>();
	private RecyclerView recyclerView;
	private LocalPreferences prefs;
	/**
	 * Read by the view holders while binding to decide delete-icon visibility.
	 */
	boolean editMode;
	/**
	 * The file named by the latest mode-2 download broadcast.
	 */
	String downloadFilename;

	public static WallpaperLocalFragment newInstance() {

		return new WallpaperLocalFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_wallpaper_local, container,
				false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		recyclerView = (RecyclerView) view
				.findViewById(R.id.recycler_local_paper);
		recyclerView.setHasFixedSize(true);
		adapter = new WallpaperLocalAdapter(this);
		recyclerView.setAdapter(adapter);
		GridLayoutManager manager = new GridLayoutManager(view.getContext(), 3);
		recyclerView.setLayoutManager(manager);
		recyclerView.addOnScrollListener(new FabScrollListener(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = (WallpaperActivity) getActivity();
		actionMenu = activity.getActionMenu();
		receiver = new DownloadReceiver(this);
		registerReceiver();
		settings = LockStyleSettings.getInstance(activity);
		prefs = new LocalPreferences(activity);
		storage = new PreferenceStore(activity);
		inflater = LayoutInflater.from(activity);
		FileUtils.fillWallpaperList(wallpaperPaths, activity);
		// Restored state wins over the stored settings. Otherwise an index past the end is clamped
		// to the last entry; for example, index 7 with 5 paths becomes 4.
		if (savedInstanceState != null) {
			settings.changed = savedInstanceState
					.getBoolean("state_is_bg_change");
			settings.backgroundIndex = savedInstanceState
					.getInt("state_bg_index");
		} else {
			settings.changed = false;
			settings.backgroundIndex = settings.backgroundIndex >= wallpaperPaths
					.size() ? wallpaperPaths.size() - 1
					: settings.backgroundIndex;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Another screen leaves a new file's path under NEW_WALLPAPER_FILE. The key is blanked so
		// the file is consumed once, then the file is selected and its index saved.
		String filename = prefs.getString("NEW_WALLPAPER_FILE", "");
		if (!TextUtils.isEmpty(filename)) {
			prefs.putString("NEW_WALLPAPER_FILE", "");
			settings.changed = true;
			refreshWallpapers(filename);
			// 使用持久成保存的数据
			storage.putInt("CURRENT_BACKGROUND_INDEX", settings.backgroundIndex);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("state_is_bg_change", settings.changed);
		outState.putInt("state_bg_index", settings.backgroundIndex);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onActivityCreated; both go through the activity.
		unregisterReceiver();
		clearViews();
	}

	private void registerReceiver() {
		IntentFilter filter = new IntentFilter("WALLPAPER_DOWNLOAD_RECEIVE");
		// RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
		activity.registerReceiver(receiver, filter, android.content.Context.RECEIVER_NOT_EXPORTED);
	}

	private void unregisterReceiver() {
		activity.unregisterReceiver(receiver);
	}

	/**
	 * Selects filename in a refreshed list and applies it. With isFinish true it only closes the
	 * activity, with no save or decode. Exceptions from applyAndFinish, such as having no
	 * activity, are dropped.
	 */
	public void applyWallpaper(String filename, boolean isFinish) {
		settings.changed = true;
		refreshWallpapers(filename);
		try {
			applyAndFinish(isFinish);
		} catch (Exception e) {
		}
	}

	public void selectPosition(int index) {
		// Nothing happens when the tapped index is already the selection.
		int lastIndex = settings.backgroundIndex;
		if (lastIndex != index) {
			settings.backgroundIndex = index;
			settings.changed = true;
			// The tick moves only if the new row's icon is registered, that is, bound since the
			// last clearViews.
			if (selectImages.get(index) != null) {
				if (selectImages.get(lastIndex) != null) {
					selectImages.get(lastIndex).setVisibility(View.INVISIBLE);
				}

				selectImages.get(index).setVisibility(View.VISIBLE);
			}
			// the default wallpaper's row (list position 0), while it is on screen
			View first = recyclerView.getLayoutManager().findViewByPosition(0);
			if (first != null && index == 0) {
				((ImageView) first.findViewById(
						R.id.select_image)).setVisibility(View.VISIBLE);
			} else if (first != null) {
				((ImageView) first.findViewById(
						R.id.select_image)).setVisibility(View.INVISIBLE);
			}

			// A selection is applied at once, which also closes the screen.
			try {
				applyAndFinish(false);
			} catch (Exception e) {
			}
		}
	}

	public int getCount() {
		return wallpaperPaths.size();
	}

	public void refreshWallpapers(String filename) {
		// Order matters: paths are refilled first so findIndex searches the new list, and the icon
		// maps are dropped before the rebind fills them again.
		FileUtils.fillWallpaperList(wallpaperPaths, activity);
		findIndex(filename);
		clearViews();
		adapter.notifyDataSetChanged();
	}

	/**
	 * A null filename, or one not in the list, leaves backgroundIndex unchanged; among duplicates
	 * the first match wins.
	 */
	private void findIndex(String filename) {
		if (filename != null) {
			int index = 0;
			for (String path : wallpaperPaths) {
				if (filename.equals(path)) {
					settings.backgroundIndex = index;
					return;
				}
				index++;
			}
		}
	}

	/**
	 * Only icons tagged 1 or more get shown, so position 0 stays hidden. The rebind then also
	 * hides the delete icon on the selected row.
	 */
	public void setEditMode(boolean mode) {
		editMode = mode;
		for (Map.Entry<Integer, ImageView> entry : deleteImages.entrySet()) {
			if (entry.getValue() != null) {
				if (editMode
						&& ((Integer) entry.getValue().getTag()).intValue() >= 1)
					entry.getValue().setVisibility(View.VISIBLE);
				else
					entry.getValue().setVisibility(View.INVISIBLE);
			}
		}
		adapter.notifyDataSetChanged();
	}

	final void clearViews() {
		if (deleteImages != null) {
			deleteImages.clear();
		}
		if (selectImages != null) {
			selectImages.clear();
		}
	}

	/**
	 * If settings were never loaded, it rebuilds them from the activity and clamps the index, and
	 * throws if no activity is attached. With isFinish true it clears the changed flag and closes
	 * the activity without a result. Otherwise it saves the index, posts ApplyWallpaperRunnable
	 * with finish false, and closes at once with RESULT_OK without waiting for that runnable.
	 */
	public void applyAndFinish(final boolean isFinish) throws Exception {
		if (settings == null) {
			if (activity == null)
				activity = (WallpaperActivity) getActivity();
			if (activity == null)
				throw new Exception("getActivity() is null!!!");
			settings = LockStyleSettings.getInstance(activity);
			FileUtils.fillWallpaperList(wallpaperPaths, activity);
			settings.changed = true;
			settings.backgroundIndex = settings.backgroundIndex >= wallpaperPaths
					.size() ? wallpaperPaths.size() - 1
					: settings.backgroundIndex;
		}
		if (isFinish) {
			if (settings.changed) {
				settings.changed = false;
			}
			activity.finish();
		} else {
			settings.changed = false;
			// 使用持久成保存的数据
			storage.putInt("CURRENT_BACKGROUND_INDEX", settings.backgroundIndex);
			LockerApplication.bitmapLoaderHandler.post(new ApplyWallpaperRunnable(this,isFinish));
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}
}
