/*
 * Shows online wallpapers in a three-column grid that loads page by page through
 * WallpaperDataLoader. The loader reports back through the WallpaperView callbacks onLoaded,
 * onError and onNoMore. The page field holds the next page to request: it starts at 1, rises on
 * each delivered page and is reset by pull-to-refresh. Footer state lives in the MoreHolder that
 * the adapter hands over on load-more, and the views set in onViewCreated are shared with the
 * helper listeners in this package.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.GridLayoutManager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.support.DeviceInfo;
import com.bribetix.scene.frame.patternphoto.support.ToastUtil;
import com.bribetix.scene.frame.patternphoto.wallpaper.adapter.ItemClickListener;
import com.bribetix.scene.frame.patternphoto.wallpaper.adapter.MoreHolder;

import java.util.List;

public class WallpaperLiveFragment extends Fragment implements ItemClickListener,
		WallpaperView {

	/**
	 * Package-visible so LiveRefreshListener can cancel it and re-attach this fragment.
	 */
	WallpaperDataLoader presenter;

	WallpaperLiveAdapter adapter;

	private WallpaperActivity activity;
	RecyclerView recyclerView;
	GridLayoutManager layoutManager;
	/**
	 * Next page number to request; LiveRefreshListener resets it and RetryClickListener reads it.
	 */
	int page = 1;
	private SwipeRefreshLayout refreshLayout;
	private View networkErrorView;
	private View loadingView;
	/**
	 * Null until the adapter first asks for more, and updateLoadState does nothing before then.
	 */
	MoreHolder moreHolder;

	public static WallpaperLiveFragment newInstance() {
		return new WallpaperLiveFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (WallpaperActivity) getActivity();
		presenter = new WallpaperDataLoader(activity);
		presenter.setListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_wallpaper_live, container,
				false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		refreshLayout = (SwipeRefreshLayout) view
				.findViewById(R.id.srl_refresh);
		refreshLayout.setColorSchemeResources(R.color.title_bg);
		refreshLayout.setOnRefreshListener(new LiveRefreshListener(this));

		recyclerView = (RecyclerView) view
				.findViewById(R.id.recyclerview_list_wallpaper);
		recyclerView.setHasFixedSize(true);
		networkErrorView = view.findViewById(R.id.network_error);
		loadingView = view.findViewById(R.id.center_loading);

		adapter = new WallpaperLiveAdapter(activity, this);
		recyclerView.setHasFixedSize(true);
		recyclerView.setAdapter(adapter);

		layoutManager = new GridLayoutManager(view.getContext(), 3);
		layoutManager.setSpanSizeLookup(new LiveSpanSizeLookup(this));
		recyclerView.setLayoutManager(layoutManager);

		networkErrorView.setOnClickListener(new RetryClickListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only an empty list triggers a load, so coming back to the fragment keeps pages already
		// fetched.
		if (adapter.isEmpty()) {
			showLoading();
			loadPage(page);
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (presenter != null) {
			presenter.release();
		}
	}

	private void showLoading() {
		if (!loadingView.isShown()) {
			loadingView.setVisibility(View.VISIBLE);
		}
	}

	void refreshEmptyState() {
		// Called after a retry tap: online shows the spinner while the request runs, offline keeps
		// the error view up.
		if (DeviceInfo.isNetworkAvailable(activity)) {
			loadingView.setVisibility(View.VISIBLE);
			networkErrorView.setVisibility(View.GONE);
		} else {
			loadingView.setVisibility(View.GONE);
			networkErrorView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onItemClick(View view, int position) {
		// The items and next page are published to LockerApplication only when its shared list is
		// already non-null; the detail screen then opens at the tapped position with request code
		// 64.
		if (LockerApplication.wallpaperItems != null) {
			LockerApplication.wallpaperItems.clear();
			LockerApplication.wallpaperPage = page;
			LockerApplication.wallpaperItems = adapter.toSparseArray(adapter
					.getItems());
		}

		Intent intent = new Intent(activity, WallpaperDetailActivity.class);
		intent.putExtra("position", position);
		activity.startActivityForResult(intent, 64);
	}

	@Override
	public void onMoreRequested(MoreHolder moreHolder) {
		this.moreHolder = moreHolder;
		// Calls the presenter directly, unlike loadPage, which checks it for null.
		presenter.loadPage(page);
	}

	void loadPage(int page) {
		if (presenter != null) {
			presenter.loadPage(page);
		}
	}

	@Override
	public void onLoaded(SparseArray<WallpaperItem> wallpapers) {
		hideLoading();
		// Advances after every delivered page; for example, the first result moves page from 1 to
		// 2, so the next request asks for page 2.
		page++;
		List<WallpaperItem> result = adapter.toList(wallpapers);
		// The loader's array is emptied once its items have been copied into a list.
		wallpapers.clear();
		// The first page only sets the items and leaves the footer alone; later pages set the
		// footer state by their size.
		if (adapter.getItems() == null) {
			adapter.setItems(result);
		} else {
			// a page with fewer than 21 items is the last one
			if (result.size() < 21) {
				updateLoadState(1);
				adapter.setHasMore(true);
			} else {
				// A full page of 21 or more items sets footer state 0.
				updateLoadState(0);
			}
			adapter.addItems(result);
		}
	}

	@Override
	public void onError() {
		hideLoading();
		showError();
		// State 2 marks the footer as failed and schedules ScrollToTopRunnable.
		updateLoadState(2);
	}

	@Override
	public void onNoMore() {
		hideLoading();
		ToastUtil.showToast(activity, R.string.wallpaper_load_nomore);
	}

	private void hideLoading() {
		if (loadingView.isShown()) {
			loadingView.setVisibility(View.GONE);
		}
		if (refreshLayout.isRefreshing()) {
			refreshLayout.setRefreshing(false);
		}
	}

	private void showError() {
		// An empty list gets the full-screen error view; a partly filled one keeps its rows and
		// shows only a toast.
		if (adapter.isEmpty()) {
			networkErrorView.setVisibility(View.VISIBLE);
		} else {
			ToastUtil.showToast(activity, R.string.wallpaper_load_error);
		}
	}

	/**
	 * refreshLayout exists only after onViewCreated, so callers must not use this earlier.
	 */
	public void setRefreshEnabled(boolean enabled) {
		refreshLayout.setEnabled(enabled);
	}

	/**
	 * States 0 and 1 only set the footer view type; 2 also posts a scroll two seconds later; any
	 * other value does nothing.
	 */
	private void updateLoadState(int state) {
		if (moreHolder != null) {
			switch (state) {
			case 0:
			case 1:
				moreHolder.setViewType(state);
				break;
			case 2:
				moreHolder.setViewType(state);
				recyclerView.postDelayed(new ScrollToTopRunnable(this),
						2 * 1000);
				break;
			}
		}
	}
}
