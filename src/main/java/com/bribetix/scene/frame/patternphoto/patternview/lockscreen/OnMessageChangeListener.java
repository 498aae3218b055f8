package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

/**
 * Heights passed here come from getCurPageHeight, so they never exceed the height of the message
 * area.
 */
public interface OnMessageChangeListener {
	
	/**
	 * 布局时更新信息区域的高度
	 * @param height 信息区域高度
	 */
	public void onLayoutPageHeight(int height);
	
	/**
	 * 信息更新
	 * @param messageCount 信息数目
	 * @param height 信息区域的高度
	 */
	public void onPageHeightUpdate(int messageCount, int height);
	
	/**
	 * @param messageCount 信息数目
	 * @param height 信息区域的高度
	 */
	public void onPageHeightChange(int messageCount, int height);
}
