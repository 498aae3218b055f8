/*
 * Hosts the lock screen and a draggable camera header at its bottom right; dragging the header up
 * slides lockView up with it and opens the camera. DragCallback and ViewDragHelper do this through
 * this layout's shared fields. onFinishInflate must find the child views by id before onLayout and
 * onAttachedToWindow use them. Touches are intercepted for drags and for taps: a tap on the camera
 * header plays a bounce of lockView, and a tap on the tools header broadcasts a shuffle request.
 * Callers gate dragging through setCurrentScreen, setWorkSpaceScrollState and
 * setNotAllowDragCamera.
 */
package com.bribetix.scene.frame.patternphoto.lockscreen;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.support.Constants;
import com.bribetix.scene.frame.patternphoto.widget.RecyclingImageView;
import com.bribetix.scene.frame.patternphoto.patternview.lockscreen.LockScreenLayout;
import com.bribetix.scene.frame.patternphoto.patternview.lockscreen.BaseLockScreenLayout;

public class DragViewLayout extends RelativeLayout {

	/**
	 * Static, so every instance shares it; the constructor resets it to true and setCurrentScreen
	 * turns it on or off.
	 */
	public static boolean dragEnabled = true;

	/**
	 * fling speed threshold used when deciding where the released camera header settles
	 */
	int maxFlingSpeed;

	/**
	 * 0 - 1. how far from the start is
	 */
	float dragProgress=1;

	/**
	 * top limit for dragging the tools header
	 */
	static int topLimit;

	/**
	 * Camera header, the only view the drag helper captures
	 */
	View cameraHeader;

	RelativeLayout lockView;

	private LockScreenLayout slidingCellLayout;

	ImageView background;

	int cameraWidth;
	int cameraHeight;
	/**
	 * Top of the camera header at rest (layoutHeight minus cameraHeight); also the helper's
	 * vertical drag range and the divisor for dragProgress.
	 */
	int cameraRestTop;
	View toolsHeader;
	RecyclingImageView shuffleWallpaper;
	int layoutWidth;
	int layoutHeight;
	private BaseLockScreenLayout workspace;
	Context context;
	private AnimatorSet slideAnimator;
	DragCompleteListener completeListener;
	private boolean workspaceScrolling = false;
	/**
	 * True by default; while set, any touch on the camera header cancels the helper and is not
	 * intercepted.
	 */
	private boolean cameraDragBlocked=true;

	ViewDragHelper dragHelper;

	/**
	 * dragOffset - for animations. How much from 0 layout is draged
	 */
	int dragOffset;

	/**
	 * Set by DragCallback when the header reaches the top, so the camera is opened once.
	 */
	boolean cameraOpened;

	private int touchSlop;

	private float downX;

	private float downY;
	
	private int bottomOffset;

	public DragViewLayout(Context context) {
		this(context, null);
	}

	public DragViewLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DragViewLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.context = context;
		dragHelper = ViewDragHelper.create(this, 1.f, new DragCallback(this));

		cameraOpened = false;
		dragEnabled = true;

		// Half the screen's maximum, in pixels per second, used as the upward fling speed that opens
		// the camera on release.
		this.maxFlingSpeed = ViewConfiguration.get(context).getScaledMaximumFlingVelocity() / 2;
		touchSlop = dragHelper.getTouchSlop();

	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		
		// All children are placed here from their measured sizes instead of calling super.
		// Positions subtract dragOffset, so a layout pass in mid-drag keeps the current drag
		// position. For example, height 1000, a 100px tools header and an 80px shuffle button give
		// topLimit 820.
		layoutHeight = getHeight();
		layoutWidth = getWidth();
		topLimit = layoutHeight - toolsHeader.getMeasuredHeight()-shuffleWallpaper.getMeasuredHeight();
		cameraWidth = cameraHeader.getMeasuredWidth();
		cameraHeight = cameraHeader.getMeasuredHeight();

		cameraRestTop = layoutHeight - cameraHeight;
		cameraHeader.layout(layoutWidth - cameraWidth, cameraRestTop - dragOffset, layoutWidth,
				layoutHeight - dragOffset);
		toolsHeader.layout(left, cameraRestTop-bottomOffset, toolsHeader.getMeasuredWidth(),
				layoutHeight-bottomOffset);
		lockView.layout(0, -dragOffset, right, layoutHeight - dragOffset);
		// A 160px-wide background, centred horizontally, 220 to 60 px above the bottom;
		// DragCallback raises it as progress drops.
		background.layout(layoutWidth / 2 - 80, layoutHeight - 220, layoutWidth / 2 + 80, layoutHeight - 60);
		shuffleWallpaper.layout(left, layoutHeight-bottomOffset, right, layoutHeight-bottomOffset+shuffleWallpaper.getMeasuredHeight());
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// workspace comes from onFinishInflate, which for inflated layouts runs before attach.
		slidingCellLayout = workspace.getSlidingCellLayout();
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		cameraHeader = this.findViewById(R.id.camera_drag_header);
		toolsHeader = this.findViewById(R.id.tools_drag_header);
		lockView = (RelativeLayout) this.findViewById(R.id.lockview);
		workspace = (BaseLockScreenLayout) this.findViewById(R.id.workspace);
		background = (ImageView) this.findViewById(R.id.backgound);
		shuffleWallpaper = (RecyclingImageView) this.findViewById(R.id.shuffle_wallpaper);

		// Lifts lockView 150px over 200ms, then drops it back over 400ms with a bounce.
		ObjectAnimator animator = ObjectAnimator.ofFloat(this.lockView,
				"translationY", 0, -150);
		animator.setDuration(200);
		animator.setInterpolator(new LinearInterpolator());

		ObjectAnimator animator2 = ObjectAnimator.ofFloat(this.lockView,
				"translationY", -150, 0);
		animator2.setDuration(400);
		animator2.setInterpolator(new  BounceInterpolator());
		slideAnimator = new AnimatorSet();
		slideAnimator.playSequentially(animator, animator2);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		final int action = MotionEventCompat.getActionMasked(ev);
		boolean cameraTouched;
		boolean intercept = false;
		boolean isTouchTools;
		boolean isTouchShuffle = false;
		final float x = ev.getX();
		final float y = ev.getY();

		//detect is finger touched header. Note: we need this to be able to e.g scroll layout down by clicking at the header
		cameraTouched = dragHelper.isViewUnder(cameraHeader, (int) x, (int) y);
		isTouchTools = dragHelper.isViewUnder(toolsHeader, (int) x, (int) y);
		isTouchShuffle = dragHelper.isViewUnder(shuffleWallpaper, (int) x, (int) y);

		// When dragging is disabled or the workspace is scrolling, any drag is cancelled and the
		// children keep the events.
		if (!dragEnabled || workspaceScrolling) {
			dragHelper.cancel();
		} else {
			if (cameraDragBlocked&&cameraTouched) {
				dragHelper.cancel();
			} else {
				switch (action) {

				case MotionEvent.ACTION_DOWN:
					downX = x;
					downY = y;
					break;

				case MotionEvent.ACTION_MOVE:
					// Movement inside the touch slop is not yet a drag, so the children still get
					// the gesture.
					if (Math.abs(x - downX) < touchSlop
							&& Math.abs(y - downY) < touchSlop) {
						return false;
					}
					if (isTouchShuffle) {
						return true;
					}
					break;
				}

				/*
				 * Note: dragHelper (from ViewDragHelper) tells us if it would
				 * like to intercept the touch event. cameraTouched means that
				 * we'll open/hide camera on short tap
				 */
				try {
					// Touches on the camera or tools header are intercepted even without a drag,
					// so onTouchEvent can see their taps. An exception from the helper leaves
					// intercept false.
					intercept = dragHelper.shouldInterceptTouchEvent(ev) || cameraTouched || isTouchTools;
				} catch (Exception ex) {
				}
			}
		}

		return intercept;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Every event goes to the helper first, so drags stay in step. Returning true keeps this
		// view receiving the rest of the gesture.
		dragHelper.processTouchEvent(event);
		final int action = event.getAction();

		final float x = event.getX();
		final float y = event.getY();

		switch (action & MotionEvent.ACTION_MASK) {

		case MotionEvent.ACTION_DOWN: {
			downX = x;
			downY = y;
			break;
		}

		case MotionEvent.ACTION_UP: {
			// A tap is movement under touchSlop in distance: with slop 16, dx 10 and dy 10 give
			// 200 < 256.
			final float dx = x - downX;
			final float dy = y - downY;
			boolean isTouchHeader = dragHelper.isViewUnder(cameraHeader, (int) x,
					(int) y);
			boolean isTouchTools = dragHelper.isViewUnder(toolsHeader, (int) x, (int) y);
			// if short press
			if (dx * dx + dy * dy < touchSlop * touchSlop) {
				if (isTouchHeader) {
					background.setVisibility(VISIBLE);
					animateCameraOpen();
				}
				if (isTouchTools) {
					sendShuffleBroadcast();
				}
			}
			break;
		}

		}
		//after dragging, return true
		return true;
	}

	@Override
	public void computeScroll() {
		// Continues the settle that onViewReleased starts, reposting each frame until the header
		// stops.
		if (dragHelper.continueSettling(true)) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	private void animateCameraOpen() {
		startAnimation(this);
	}

	private void startAnimation(View target) {
		// Taps are ignored while the bounce runs, so it is not restarted midway; the animator
		// always moves lockView, whatever target is.
		if (!slideAnimator.isRunning()) {
			
			slideAnimator.start();
		}
	}

	public void setCurrentScreen(int whichScreen) {
		// dragging is only enabled on screen 2
		if (whichScreen == 2) {
			dragEnabled = true;
		} else {
			dragEnabled = false;
		}
	}
	
	public void setOnDragCompleteListener(DragCompleteListener listener) {
		completeListener = listener;
	}

	public void setNotAllowDragCamera(boolean notAllowCamera) {
		cameraDragBlocked = notAllowCamera;
	}
	
	private void sendShuffleBroadcast() {
		int[] location = new int[2];
		// The shuffle button's top, in window coordinates, is sent along with the request.
		shuffleWallpaper.getLocationInWindow(location);
		Intent shuffleIntent = new Intent(Constants.ACTION_SHUFFLE_WALLPAPER_GRID);
		shuffleIntent.putExtra("EXTRA_ACTION_SHUFFLE_WALLPAPER", 0);
		shuffleIntent.putExtra("EXTRA_ACTION_SHUFFLE_IMAGE_TOP", location[1]);
		context.sendBroadcast(shuffleIntent);
	}
	
	/**
	 * While true, onInterceptTouchEvent cancels drags so workspace scrolling is not interrupted.
	 */
	public void setWorkSpaceScrollState(boolean scrolling) {
		this.workspaceScrolling = scrolling;
	}
	
	public void hideShuffleWallpaper(){
		if(shuffleWallpaper!=null){
			shuffleWallpaper.setVisibility(GONE);
		}
	}
	
	public void showShuffleWallpaper(){
		if(shuffleWallpaper!=null){
			shuffleWallpaper.setVisibility(VISIBLE);
		}
	}
}
