/*
 * ViewPager adapter over the local activity's imagePaths: each page inflates a local preview
 * layout, adds it to the pager and starts a Glide load of that path into its image view. The page
 * view is also the key object, which isViewFromObject matches by identity and destroyItem removes.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.bribetix.scene.frame.grid.R;

import java.util.UUID;

public class LocalPagerAdapter extends PagerAdapter {

	final WallpaperLocalActivity activity;

	LocalPagerAdapter(WallpaperLocalActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The page count follows imagePaths, so that list must not change without notifying the
		// adapter.
		return this.activity.imagePaths.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup viewGroup, int position) {
		View view = this.activity.inflater.inflate(R.layout.item_wallpaper_local_see, viewGroup, false);
		ImageView imageView = (ImageView) view.findViewById(R.id.item_iv);
		viewGroup.addView(view);
		// A random signature makes Glide skip its cache and reload the file.
		Glide.with(this.activity).load(this.activity.imagePaths.get(position)).signature(
				new StringSignature(UUID.randomUUID().toString())).into(imageView);
		return view;
	}
}
