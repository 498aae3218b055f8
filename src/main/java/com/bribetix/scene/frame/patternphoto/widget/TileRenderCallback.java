/*
 * Callback interface that receives a bitmap together with its tile's row, column, position, size
 * and width and height scales.
 */
package com.bribetix.scene.frame.patternphoto.widget;

import android.graphics.Bitmap;

public interface TileRenderCallback {
	public void onRenderTile(int row, int col, int x, int y, int tileSize,
                             float scaleWidth, float scaleHeight, Bitmap bitmap);
}
