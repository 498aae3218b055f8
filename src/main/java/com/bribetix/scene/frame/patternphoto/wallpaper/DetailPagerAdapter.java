/*
 * ViewPager adapter over the detail activity's wallpapers list: each page is inflated, shows its
 * progress wheel and starts a Glide bitmap load of that item's imageUrl into a DetailImageTarget,
 * which finishes the page once the load succeeds or fails.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.ztui.materialdesign.ProgressWheel;

public class DetailPagerAdapter extends PagerAdapter {

	final WallpaperDetailActivity activity;

	DetailPagerAdapter(WallpaperDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.wallpapers.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key object, so identity is the
		// match.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup viewGroup, int position) {
		View view = this.activity.inflater.inflate(R.layout.item_wallpaper_detail, viewGroup, false);
		ImageView imageView = (ImageView) view.findViewById(R.id.item_iv);
		ProgressWheel progressWheel = (ProgressWheel) view.findViewById(R.id.item_progress);
		// The wheel is shown before the load starts; only DetailImageTarget hides it again.
		progressWheel.setVisibility(View.VISIBLE);
		// The page view takes its position as its id, so findViewById(position) on the pager
		// returns that page.
		view.setId(position);
		viewGroup.addView(view);
		try {
			Glide.with(this.activity).load(((WallpaperItem) this.activity.wallpapers.get(position)).imageUrl).asBitmap()
				.into(new DetailImageTarget(this, imageView, progressWheel, imageView));
		} catch (OutOfMemoryError cause) {
			// The fallback loads straight into the view without DetailImageTarget, so the wheel and the
			// buttons are not updated.
			Glide.with(this.activity).load(((WallpaperItem) this.activity.wallpapers.get(position)).imageUrl).into(imageView);
		}
		return view;
	}
}
