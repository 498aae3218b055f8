/*
 * Keeps TabPageIndicator in step with its ViewPager. Scroll updates move the tab strip by the same
 * fraction, and settling re-highlights the current tab and resets its neighbours. Selection
 * animates the new tab. Each event is then passed on to delegatePageListener if one is set.
 */
package com.bribetix.scene.frame.patternphoto.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 配合tab和viewpager
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final TabPageIndicator indicator;

    TabPageChangeListener(TabPageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int index, float offsetPercent, int offsetPixel) {
        indicator.currentPosition = index;
        indicator.currentPositionOffset = offsetPercent;

        // The offset is the current tab's width times the scroll fraction; for example, a 200-px
        // tab at 0.25 gives 50 px. With no tabs it stays 0.
        int tabOffset = indicator.tabCount > 0 ? (int) (indicator.tabsContainer.getChildAt(index).getWidth() * offsetPercent) : 0;//偏移量在子view宽度内
        indicator.setOffset(index, tabOffset);
        indicator.invalidate();
        if (indicator.delegatePageListener != null) {
            indicator.delegatePageListener.onPageScrolled(index, offsetPercent, offsetPixel);
        }
    }

    @Override
    public void onPageScrollStateChanged(int position) {
        // The argument is the pager's scroll state, where 0 means idle, so the strip snaps back to
        // the current item with no offset.
        if (position == 0)//此时列表进入复原状态
            indicator.setOffset(indicator.viewPager.getCurrentItem(), 0);
        View curView = indicator.tabsContainer.getChildAt(indicator.viewPager.getCurrentItem());
        indicator.highlightTabView(curView);

        // Neighbours are reset only when they exist: the left one needs an index of 0 or more, and
        // the right one must fall within the adapter's count.
        if (indicator.viewPager.getCurrentItem() - 1 >= 0) {
            View lastView = indicator.tabsContainer.getChildAt(indicator.viewPager.getCurrentItem() - 1);
            indicator.resetTabView(lastView);
        }

        if (indicator.viewPager.getCurrentItem() + 1 <= indicator.viewPager.getAdapter().getCount() - 1) {
            View nextView = indicator.tabsContainer.getChildAt(indicator.viewPager.getCurrentItem() + 1);
            indicator.resetTabView(nextView);
        }

        if (indicator.delegatePageListener != null) {
            indicator.delegatePageListener.onPageScrollStateChanged(position);
        }

    }

    @Override
    public void onPageSelected(int i) {
        indicator.animateTab(i);
        if (indicator.delegatePageListener != null) {
            indicator.delegatePageListener.onPageSelected(i);
        }
    }
}
