/*
 * Paged layout whose snap, move and scroll steps defer to PagedView unless getScrollMode returns
 * something other than 1. In that case, init sets up a Scroller driven by OvershootInterpolator
 * when the mode is 0, and snaps and moves go through scrollToPage, which sets tension from the
 * page distance. computeScroll then eases toward scrollTargetX while touchState is 1 and
 * computeScrollHelper returns false.
 */
package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 分页滚动布局，模式0时使用回弹插值切换页面
 */
public abstract class SmoothScrollLayout extends PagedView {

	int scrollMode;

	private float maxVelocity;
	private float velocityFactor;

	private Interpolator interpolator;
	/**
	 * Negative constant chosen so that 16 ms elapsed gives decay exp(ln 0.75) = 0.75 in
	 * computeScroll.
	 */
	private static final float SCROLL_DECAY = (float) (0.016 / Math.log(0.75));


	public SmoothScrollLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SmoothScrollLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		overScrollEnabled = false;
		smoothScrollEnabled = scrollMode != 1;
	}

	protected int getScrollMode() {
		// The default mode of 1 keeps all PagedView behaviour; a subclass returns 0 to get
		// overshoot scrolling.
		return 1;
	}

	@Override
	protected void init() {
		super.init();
		scrollMode = getScrollMode();
		if (scrollMode == 0) {
			maxVelocity = 2500f;
			velocityFactor = .4f;
			interpolator = new OvershootInterpolator();
			scroller = new Scroller(getContext(), interpolator);
		}
	}

	@Override
	protected void snapToDestination() {
		if (scrollMode == 1) {
			super.snapToDestination();
		} else {
			snapToPageWithVelocity(getPageNearestToCenterOfScreen(), 0);
		}
	}

	@Override
	protected void snapToPageWithVelocity(int whichPage, int velocity) {
		if (scrollMode == 1) {
			super.snapToPageWithVelocity(whichPage, velocity);
		} else {
			scrollToPage(whichPage, 0, true);
		}
	}

	/**
	 * The page is clamped to the children, and the duration is 100 ms for each page moved plus
	 * 100. Example: from page 0 to 2, delta is 2, the duration is 300 and the tension is 1.3/2 =
	 * 0.65; with the velocity of 0 that both callers pass, another 100 makes 400 ms.
	 */
	private void scrollToPage(int whichPage, int velocity, boolean settle) {
		whichPage = Math.max(0, Math.min(whichPage, getChildCount() - 1));
		int delta = Math.max(1, Math.abs(whichPage - currentPage));
		int newX = getScrollForPage(whichPage) - currentScrollX;
		int duration = (delta + 1) * 100;
		if (!scroller.isFinished()) {
			scroller.abortAnimation();
		}
		if (settle) {
			((OvershootInterpolator) interpolator).setTension(delta);
		} else {
			((OvershootInterpolator) interpolator).resetTension();
		}

		velocity = Math.abs(velocity);
		duration = velocity > 0 ? (int) ((duration / (velocity / maxVelocity)) * velocityFactor + duration)
				: duration + 100;
		snapToPage(whichPage, newX, duration);
	}

	@Override
	protected void moveToPage(int whichPage) {
		if (scrollMode == 1) {
			super.moveToPage(whichPage);
		} else {
			scrollToPage(whichPage, 0, false);
		}
	}

	@Override
	public void computeScroll() {
		if (scrollMode == 1) {
			super.computeScroll();
			return;
		}
		if (!computeScrollHelper() && touchState == 1) {
			float now = System.nanoTime() / 1e9f;
			float decay = (float) Math.exp((now - lastScrollTime) / SCROLL_DECAY);
			final float pos = (this.scrollTargetX - currentScrollX);
			// Moves by decay times the remaining gap, which at 16 ms elapsed is three quarters of
			// it.
			int pPosition = Math.round(pos * decay + currentScrollX);
			scrollTo(pPosition, getScrollY());
			lastScrollTime = now;

			float absD = pos;

			if (absD > 1 || absD < -1) {
				invalidate();
			}
		}
	}

}
