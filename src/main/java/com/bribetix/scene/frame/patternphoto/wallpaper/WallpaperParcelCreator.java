/*
 * Parcelable.Creator for WallpaperItem: createFromParcel delegates to the WallpaperItem(Parcel)
 * constructor, and newArray returns a WallpaperItem array of the requested length with every slot
 * null.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.os.Parcel;
import android.os.Parcelable;

final class WallpaperParcelCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel inParcel) {
		return newRecord(inParcel);
	}

	@Override
	public final Object[] newArray(int paramInt) {
		return newRecordArray(paramInt);
	}

	public final WallpaperItem[] newRecordArray(int paramInt) {
		return new WallpaperItem[paramInt];
	}

	public final WallpaperItem newRecord(Parcel parcel) {
		return new WallpaperItem(parcel);
	}
}
