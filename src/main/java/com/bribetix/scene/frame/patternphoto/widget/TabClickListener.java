/*
 * Click handler for one tab. Tapping another tab resets the current tab's look and switches the
 * pager; tapping the current tab only notifies tabSelectListener, if one is set.
 */
package com.bribetix.scene.frame.patternphoto.widget;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    final int position;
    final TabPageIndicator indicator;
    TabClickListener(TabPageIndicator indicator, int position) {
        this.indicator = indicator;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (indicator.viewPager.getCurrentItem() != position) {
            // The old tab is reset before setCurrentItem, while getCurrentItem still names it.
            View view = indicator.tabsContainer.getChildAt(indicator.viewPager.getCurrentItem());
            indicator.resetTabView(view);
            indicator.viewPager.setCurrentItem(position);
        } else {
            if (indicator.tabSelectListener != null)
                indicator.tabSelectListener.onPageSelected(position);
        }
    }
}
