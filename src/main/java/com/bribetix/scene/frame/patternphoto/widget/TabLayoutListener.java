/*
 * One-shot layout callback for TabPageIndicator. After the first layout it sets the side padding
 * and derives centerOffset. It then syncs the current position with the pager, then scrolls to and
 * animates that tab.
 */
package com.bribetix.scene.frame.patternphoto.widget;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 实现此接口主要为了获取正确的位置信息，以及使列表中的初始移至中心位置
 * 此句柄会在一个layout完成后触发。
 */

class TabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final TabPageIndicator indicator;

    TabLayoutListener(TabPageIndicator indicator) {
        this.indicator = indicator;
    }

    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {

        // The pre-Jelly Bean branch calls the older removal method, since
        // removeOnGlobalLayoutListener arrived in Jelly Bean.
        View view = indicator.tabsContainer.getChildAt(0);//获取列表中第一项
        //必须要在完成后移除，否则此方法将会被反复执行
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            indicator.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        else
            indicator.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (indicator.centerFirstTab) {//如果列表移动到中心位置
            int child0W = view.getWidth();
            // Padding on each side is half the indicator width minus half the first tab's width,
            // using integer division. For example, width 1080 with a 200-wide first tab gives 540
            // - 100 = 440, which centres that tab.
            indicator.tabsPaddingLeft = indicator.tabsPaddingRight = indicator.getWidth() / 2 - child0W / 2;//取得列表距左侧和右侧的间隔
        }
        indicator.setPadding(indicator.tabsPaddingLeft, indicator.getPaddingTop(), indicator.tabsPaddingRight, indicator.getPaddingBottom());//父容器在包裹列表的基础上进行一定的填充
        // Filled in only while still 0, so a preset offset is kept; with the numbers above it
        // becomes 540 - 440 = 100.
        if (indicator.centerOffset == 0) {
            indicator.centerOffset = indicator.getWidth() / 2 - indicator.tabsPaddingLeft;
        }//取得预设的列表距中心位置的偏移
        indicator.currentPosition = indicator.viewPager.getCurrentItem();//获取游标所处的item,以保证外层状态和实体状态一致
        indicator.currentPositionOffset = 0;//偏移量为0

        indicator.setOffset(indicator.currentPosition, 0);//滚动到当前item
        indicator.animateTab(indicator.currentPosition);//对指定item的text赋予动画
    }
}
