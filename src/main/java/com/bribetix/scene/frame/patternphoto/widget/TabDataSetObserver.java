/*
 * Adapter observer that makes the indicator rebuild on each data change through
 * notifyDataSetChanged; it also holds an ignoreChanges flag with a setter and a getter.
 */
package com.bribetix.scene.frame.patternphoto.widget;

import android.database.DataSetObserver;

/**
 * 当列表内容被修改之后，通知指示器刷新
 */
class TabDataSetObserver extends DataSetObserver {

    private boolean ignoreChanges = false;
    final TabPageIndicator indicator;

    TabDataSetObserver(TabPageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onChanged() {
        indicator.notifyDataSetChanged();
    }

    public void setIgnoreChanges(boolean ignore) {
        ignoreChanges = ignore;
    }

    public boolean isIgnoringChanges() {
        return ignoreChanges;
    }

}
