package com.bribetix.scene.frame.patternphoto.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Scrolling tab strip for a ViewPager. Each page title is a drawable id written as a string
 * (FragmentNumberPagerAdapter); the tab shows that drawable and is selected while its page is.
 */
public class TabPageIndicator extends HorizontalScrollView {
    final LinearLayout tabsContainer;
    ViewPager viewPager;
    ViewPager.OnPageChangeListener delegatePageListener;
    OnTabSelectListener tabSelectListener;
    int tabCount;
    int currentPosition;
    float currentPositionOffset;
    boolean centerFirstTab;
    int tabsPaddingLeft;
    int tabsPaddingRight;
    int centerOffset;
    private final TabDataSetObserver dataSetObserver = new TabDataSetObserver(this);

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Follows the pager and opens it on initialPage (the pager keeps it within its pages). */
    public void setViewPager(ViewPager pager, int initialPage) {
        this.viewPager = pager;
        PagerAdapter adapter = pager.getAdapter();
        adapter.registerDataSetObserver(dataSetObserver);
        pager.addOnPageChangeListener(new TabPageChangeListener(this));
        notifyDataSetChanged();
        pager.setCurrentItem(initialPage);
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        tabCount = adapter.getCount();
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabCount; i++) {
            ImageView tab = new ImageView(getContext());
            tab.setScaleType(ImageView.ScaleType.FIT_CENTER);
            tab.setImageResource(Integer.parseInt(String.valueOf(adapter.getPageTitle(i))));
            tab.setOnClickListener(new TabClickListener(this, i));
            resetTabView(tab);
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(size, size));
        }
        getViewTreeObserver().addOnGlobalLayoutListener(new TabLayoutListener(this));
    }

    /** Scrolls so the tab at position, moved by offset pixels, sits centerOffset from the left. */
    void setOffset(int position, int offset) {
        View tab = tabsContainer.getChildAt(position);
        scrollTo(tab.getLeft() + tab.getWidth() / 2 + offset - centerOffset, 0);
    }

    /** Highlights the tab of position and resets the others. */
    void animateTab(int position) {
        for (int i = 0; i < tabCount; i++) {
            View tab = tabsContainer.getChildAt(i);
            if (i == position) {
                highlightTabView(tab);
            } else {
                resetTabView(tab);
            }
        }
    }

    void highlightTabView(View tab) {
        tab.setSelected(true);
        tab.setAlpha(1f);
    }

    void resetTabView(View tab) {
        tab.setSelected(false);
        tab.setAlpha(0.5f);
    }
}
