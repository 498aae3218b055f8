/*
 * TabClickListener calls this only when the tapped tab is already current.
 */
package com.bribetix.scene.frame.patternphoto.widget;

public interface OnTabSelectListener {
    public void onPageSelected(int position);
}
