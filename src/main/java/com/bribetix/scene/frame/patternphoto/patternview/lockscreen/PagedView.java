package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.Scroller;

/**
 * Horizontal pager of the lock screens, one child per page, each as large as this view. A drag
 * moves the pages with the finger; on release they settle on a page, and once at rest
 * onScreenChanged reports it, together with whether the workspace itself asked for the move.
 */
public abstract class PagedView extends BaseLockScreenLayout {

	static final int TOUCH_STATE_REST = 0;
	static final int TOUCH_STATE_SCROLLING = 1;
	/**
	 * Fling speed, in dp per second, above which a release turns to the next page.
	 */
	private static final int SNAP_VELOCITY = 600;

	protected boolean overScrollEnabled = true;
	protected boolean smoothScrollEnabled;
	protected Scroller scroller;
	/**
	 * The page a snap goes to; currentScreen becomes this page once the snap has finished.
	 */
	protected int currentPage;
	protected int currentScreen;
	protected int currentScrollX;
	protected int touchState = TOUCH_STATE_REST;
	/**
	 * Time of the last smoothing step, in seconds; scrollTargetX is where a smoothed drag heads.
	 */
	protected float lastScrollTime;
	protected float scrollTargetX;

	private VelocityTracker velocityTracker;
	private int touchSlop;
	private int maximumVelocity;
	private int snapVelocity;
	private float lastMotionX;
	private float lastMotionY;
	private boolean snapPending;
	private boolean fromWorkspace;

	public PagedView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	protected void init() {
		scroller = new Scroller(getContext());
		ViewConfiguration configuration = ViewConfiguration.get(getContext());
		touchSlop = configuration.getScaledTouchSlop();
		maximumVelocity = configuration.getScaledMaximumFlingVelocity();
		snapVelocity = (int) (SNAP_VELOCITY * getResources().getDisplayMetrics().density);
	}

	/**
	 * Called once a move has come to rest on screen, the page index. fromWorkspace is true when
	 * the move was asked for in code (scrollToScreen, applyPasswordMode), false for a drag.
	 */
	public abstract void onScreenChanged(int screen, boolean fromWorkspace);

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidthSpec, childHeightSpec);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
		}
		// A new size moves the resting page to its new offset.
		if (changed && scroller.isFinished()) {
			scrollTo(getScrollForPage(currentScreen), 0);
		}
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
		currentScrollX = x;
	}

	protected int getScrollForPage(int page) {
		return page * getWidth();
	}

	protected int getPageNearestToCenterOfScreen() {
		int width = getWidth();
		if (width == 0) {
			return currentPage;
		}
		return Math.max(0, Math.min(Math.round((float) currentScrollX / width), getChildCount() - 1));
	}

	protected void snapToDestination() {
		snapToPageWithVelocity(getPageNearestToCenterOfScreen(), 0);
	}

	/**
	 * Settles on the page; a fling (velocity in px per second) shortens the time.
	 */
	protected void snapToPageWithVelocity(int whichPage, int velocity) {
		whichPage = Math.max(0, Math.min(whichPage, getChildCount() - 1));
		int deltaX = getScrollForPage(whichPage) - currentScrollX;
		int duration = Math.abs(deltaX) / 2 + 100;
		if (velocity != 0) {
			duration = Math.min(duration, Math.abs(deltaX) * 1000 / Math.abs(velocity) + 100);
		}
		snapToPage(whichPage, deltaX, duration);
	}

	protected void moveToPage(int whichPage) {
		snapToPageWithVelocity(whichPage, 0);
	}

	protected void snapToPage(int whichPage, int deltaX, int duration) {
		currentPage = whichPage;
		snapPending = true;
		if (!scroller.isFinished()) {
			scroller.abortAnimation();
		}
		scroller.startScroll(currentScrollX, 0, deltaX, 0, duration);
		invalidate();
	}

	/**
	 * One step of a running snap. Returns false when no snap is running or finishing.
	 */
	protected boolean computeScrollHelper() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			scrollTargetX = currentScrollX;
			lastScrollTime = System.nanoTime() / 1e9f;
			reportOffset();
			invalidate();
			return true;
		}
		if (snapPending) {
			snapPending = false;
			currentScreen = currentPage;
			boolean requested = fromWorkspace;
			fromWorkspace = false;
			if (interactListener != null) {
				interactListener.onInteract(screenOrder.get(currentScreen));
			}
			onScreenChanged(currentScreen, requested);
			return true;
		}
		return false;
	}

	@Override
	public void computeScroll() {
		computeScrollHelper();
	}

	private void reportOffset() {
		if (interactListener != null && getWidth() > 0) {
			interactListener.onInteractOffset(currentScreen,
					(float) currentScrollX / getWidth() - currentScreen);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_MOVE && touchState == TOUCH_STATE_SCROLLING) {
			return true;
		}
		float x = ev.getX();
		float y = ev.getY();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				lastMotionX = x;
				lastMotionY = y;
				// A touch while a snap runs catches the pages.
				touchState = scroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING;
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = Math.abs(x - lastMotionX);
				if (dx > touchSlop && dx > Math.abs(y - lastMotionY)) {
					startScrolling(x);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				touchState = TOUCH_STATE_REST;
				break;
		}
		return touchState == TOUCH_STATE_SCROLLING;
	}

	private void startScrolling(float x) {
		touchState = TOUCH_STATE_SCROLLING;
		lastMotionX = x;
		scrollTargetX = currentScrollX;
		lastScrollTime = System.nanoTime() / 1e9f;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		float x = ev.getX();
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				if (!scroller.isFinished()) {
					scroller.abortAnimation();
				}
				lastMotionX = x;
				lastMotionY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (touchState != TOUCH_STATE_SCROLLING && Math.abs(x - lastMotionX) > touchSlop) {
					startScrolling(x);
				}
				if (touchState == TOUCH_STATE_SCROLLING) {
					float target = (smoothScrollEnabled ? scrollTargetX : currentScrollX) + lastMotionX - x;
					lastMotionX = x;
					if (!overScrollEnabled) {
						target = Math.max(0, Math.min(target, getScrollForPage(getChildCount() - 1)));
					}
					if (smoothScrollEnabled) {
						scrollTargetX = target;
						lastScrollTime = System.nanoTime() / 1e9f;
						invalidate();
					} else {
						scrollTo((int) target, getScrollY());
					}
					reportOffset();
				}
				break;
			case MotionEvent.ACTION_UP:
				if (touchState == TOUCH_STATE_SCROLLING) {
					velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
					int velocity = (int) velocityTracker.getXVelocity();
					if (velocity > snapVelocity && currentScreen > 0) {
						snapToPageWithVelocity(currentScreen - 1, velocity);
					} else if (velocity < -snapVelocity && currentScreen < getChildCount() - 1) {
						snapToPageWithVelocity(currentScreen + 1, velocity);
					} else {
						snapToDestination();
					}
				}
				endTouch();
				break;
			case MotionEvent.ACTION_CANCEL:
				if (touchState == TOUCH_STATE_SCROLLING) {
					snapToDestination();
				}
				endTouch();
				break;
		}
		return true;
	}

	private void endTouch() {
		touchState = TOUCH_STATE_REST;
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	/**
	 * Scrolls from page from, the one shown, to page to, as the workspace's own move.
	 */
	@Override
	public void scrollToScreen(int from, int to) {
		fromWorkspace = true;
		moveToPage(to);
	}

	/**
	 * Scrolls to the page of the password screen, as the workspace's own move.
	 */
	protected void applyPasswordMode(int passwordScreen) {
		fromWorkspace = true;
		moveToPage(passwordScreen);
	}

	/**
	 * Removes every screen, so that new ones can be added from index 0 again.
	 */
	protected void resetScreens() {
		if (!scroller.isFinished()) {
			scroller.abortAnimation();
		}
		snapPending = false;
		removeAllViews();
		screenOrder.clear();
		slidingLayout = null;
		passwordView = null;
		currentPage = 0;
		currentScreen = 0;
	}

	/**
	 * Shows the page at once, with no scrolling and no onScreenChanged.
	 */
	protected void handleIntentAction(int screen) {
		if (screen < 0) {
			return;
		}
		if (!scroller.isFinished()) {
			scroller.abortAnimation();
		}
		snapPending = false;
		currentPage = screen;
		currentScreen = screen;
		scrollTo(getScrollForPage(screen), 0);
		if (interactListener != null) {
			interactListener.onInteract(screenOrder.get(screen));
		}
	}
}
