/*
 * Drives the camera header drag inside a DragViewLayout through ViewDragHelper callbacks, reading
 * and writing the layout's package-private fields directly. The helper captures only the camera
 * header. Each move recomputes dragProgress and dragOffset, then lays out the header, lockView and
 * background together. On release the header settles either back to rest or above the top, and the
 * first time its top reaches 0 the camera broadcast is sent and the completion listener is
 * notified.
 */
package com.bribetix.scene.frame.patternphoto.lockscreen;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

import com.bribetix.scene.frame.patternphoto.support.CameraLauncher;

class DragCallback extends ViewDragHelper.Callback{
final DragViewLayout layout;

DragCallback(final DragViewLayout layout){
	this.layout = layout;
}

@Override
public boolean tryCaptureView(View view, int pointerId) 
{
	return view == this.layout.cameraHeader;
}

@Override
public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) 
{
	if(changedView == this.layout.cameraHeader){
		// Progress is 1 at rest and falls toward 0 as the header rises. With a 1000px layout and a
		// 100px header, cameraRestTop is 900, so top 450 gives 0.5 and dragOffset 1000-450-100 =
		// 450, which lifts lockView by 450.
		float newProgress = (float)top/this.layout.cameraRestTop;
		this.layout.dragProgress = newProgress > 0 ? newProgress : 0.f;

		this.layout.dragOffset = this.layout.getHeight()-top-this.layout.cameraHeight;

		float pivotY = this.layout.cameraHeight;

		this.layout.cameraHeader.setPivotX(this.layout.cameraWidth);
		this.layout.cameraHeader.setPivotY(pivotY);
		this.layout.background.setVisibility(View.VISIBLE);
		// Alpha stays at 0.5 through the lower half of the drag, then rises to 1 as progress falls
		// from 0.5 to 0.
		this.layout.background.setAlpha(1-(layout.dragProgress>0.5f?0.5f:layout.dragProgress));
		this.layout.cameraHeader.layout(this.layout.layoutWidth-this.layout.cameraWidth, this.layout.cameraRestTop-this.layout.dragOffset, 
				this.layout.layoutWidth, this.layout.layoutHeight-this.layout.dragOffset);

		this.layout.lockView.layout(0, -this.layout.dragOffset, this.layout.layoutWidth, this.layout.layoutHeight-this.layout.dragOffset);

		int bgHeight = (int) ((this.layout.layoutHeight/2-80)*(1-layout.dragProgress));
		this.layout.background.layout(this.layout.layoutWidth / 2 - 80, this.layout.layoutHeight - 220 - bgHeight, this.layout.layoutWidth / 2 + 80, this.layout.layoutHeight - 60 -bgHeight);

		// cameraOpened latches, so the broadcast and listener fire once even though later moves
		// keep top at or below 0.
		if(top <= 0 && !this.layout.cameraOpened){
			this.layout.cameraOpened = true;
			CameraLauncher.sendOpenCameraBroadcast(this.layout.context, 1);
			
			if(this.layout.completeListener!=null){
				this.layout.completeListener.onComplete();
			}
		}
	}
}

@Override
public int clampViewPositionVertical(View child, int top, int dy) 
{
	final int topBound = this.layout.getPaddingTop();
	final int height = this.layout.getHeight();
	final int minTop = height - this.layout.cameraHeight - this.layout.cameraHeader.getPaddingBottom();

	top = Math.min(Math.max(top, topBound), minTop);
	// keep the tools header and the shuffle button below their top limits
	if( child == this.layout.toolsHeader) {
		if(top < this.layout.topLimit){
			top = this.layout.topLimit;
		}
	}else if(child == this.layout.shuffleWallpaper){
		int topLimit = this.layout.topLimit+this.layout.toolsHeader.getMeasuredHeight();
		if(top < topLimit){
			top = topLimit;
		}
	}
	return top;
}

@Override
public void onViewReleased(View releasedChild, float xvel, float yvel) 
{
	super.onViewReleased(releasedChild, xvel, yvel);

	if(releasedChild == this.layout.cameraHeader){
		final int topBound = this.layout.getPaddingTop();

		// A header still more than 60% down that is not flung upward faster than maxFlingSpeed
		// returns to rest. Otherwise it settles two header heights above the top, passing top 0
		// and opening the camera.
		int top = this.layout.dragProgress > 0.6f && yvel > -this.layout.maxFlingSpeed
				? topBound+this.layout.cameraRestTop 
						: topBound - this.layout.cameraHeight*2;

				this.layout.dragHelper.settleCapturedViewAt(releasedChild.getLeft(), top);
				this.layout.invalidate();
	}
}

@Override
public int getViewVerticalDragRange(View child) 
{
	return this.layout.cameraRestTop;
}
}
