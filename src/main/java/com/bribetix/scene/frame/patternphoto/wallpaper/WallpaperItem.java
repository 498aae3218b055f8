package com.bribetix.scene.frame.patternphoto.wallpaper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One online wallpaper as the list server describes it. imageUrl has no extension: the grid
 * loads imageUrl + "_320x480.jpg", the detail screen imageUrl itself.
 */
public class WallpaperItem implements Parcelable {

	public static final Parcelable.Creator CREATOR = new WallpaperParcelCreator();

	public String title;
	public int downloads;
	public String label;
	public String imageUrl;
	public String downloadRecordUrl;
	public String clickRecordUrl;
	/**
	 * Set once the detail screen has saved it, which then hides its download button.
	 */
	public boolean downloaded;

	public WallpaperItem() {
	}

	public WallpaperItem(Parcel parcel) {
		title = parcel.readString();
		downloads = parcel.readInt();
		label = parcel.readString();
		imageUrl = parcel.readString();
		downloadRecordUrl = parcel.readString();
		clickRecordUrl = parcel.readString();
		downloaded = parcel.readInt() != 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(title);
		parcel.writeInt(downloads);
		parcel.writeString(label);
		parcel.writeString(imageUrl);
		parcel.writeString(downloadRecordUrl);
		parcel.writeString(clickRecordUrl);
		parcel.writeInt(downloaded ? 1 : 0);
	}
}
