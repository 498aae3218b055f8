/*
 * Hosts the lock screen's scrollable pages. onScreenAdded inflates a password page under screen id
 * 1 and a slide page under id 2, chosen from the unlock style and password mode, and links each
 * page back here. Touch interception skips the password page and the top band of the slide page,
 * so their children get those touches. Page changes send broadcasts only when the password mode is
 * 0.
 */
package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.support.PasswordStyleUtils;
import com.bribetix.scene.frame.patternphoto.widget.ScreenConfig;

public class HorizontalWorkspace extends SmoothScrollLayout {

  protected ScreenConfig screenConfig;

  public HorizontalWorkspace(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }
  
  public HorizontalWorkspace(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    screenConfig = ScreenConfig.getInstance();
  }

  @Override
  public void onScreenAdded(int style, int passwordmode) {
    // Old screens are cleared before new ones are inflated for this style.
    resetScreens();
    // Stored before inflating so the layout choice below reads the new style and mode.
    unlockStyle = style;
    pastPasswordStyle = passwordmode;
    // Layout by style: 4 picture pattern, 1 or pattern style pattern, 3, 5 and 8 picture, 11 grid
    // picture, 2 or number style number, anything else none. The picture styles are tested before
    // the style helpers, which count them as number styles.
    View view = inflateScreen(unlockStyle == 4 ? R.layout.child_ppicture_view
        : unlockStyle == 1 || PasswordStyleUtils.isPatternStyle(unlockStyle,pastPasswordStyle) ? R.layout.child_pattern_view
        : unlockStyle == 3 || unlockStyle == 5 || unlockStyle == 8 ? R.layout.child_picture_view
        : unlockStyle == 11 ? R.layout.child_g_picture_view
        : unlockStyle == 2 || PasswordStyleUtils.isNumberStyle(unlockStyle,pastPasswordStyle) ? R.layout.child_number_view
        : R.layout.child_slidenone_view,1);
    // Only a BackupPasswordView root is kept as passwordView, linked back and given its delay; any
    // other root leaves passwordView as it was.
    if (view != null && view instanceof BackupPasswordView) {
      passwordView = (BackupPasswordView) view;
      passwordView.setWorkSpace(this);
      applyPasswordDelay();
    }
    // Styles 6, 7 and 9 pick their own slide layouts. Every other style uses the default.
    View slayout = inflateScreen(unlockStyle == 6 ? R.layout.child_slide_myname_view :
    	( unlockStyle == 7 ? R.layout.child_slide_mylover_view : 
    	( unlockStyle == 9 ? R.layout.child_slide_puzzle_view : R.layout.child_slide_view)), 2);
    if (slayout != null && slayout instanceof LockScreenLayout) {
      slidingLayout = (LockScreenLayout) slayout;
      slidingLayout.setWorkSpace(this);
    }
    
    // With both pages present, the intent action is handled for the slide page's index in
    // screenOrder.
    handleIntentAction(screenOrder.indexOfValue(2));
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    // The exceptions below apply only while idle with no scroll in flight; otherwise the
    // superclass decides.
    if (touchState == 0 && scroller.isFinished()) {
  	int screenId = screenOrder.get(currentScreen);
  	// Never intercept on the password page. On the slide page, touches whose raw screen Y lies
  	// above the plugin, message and margin heights go to the children. Example: plugin 200,
  	// message 100 and margin 20 give a 320 px band.
  	if ( screenId == 1 || 
  			( screenId == 2 && 
  					(	(event.getRawY() < pluginHeight + screenMarginTb) || 
  			  			(event.getRawY() < messageHeight + pluginHeight + screenMarginTb	) 
  					) 
  			) ){
  	  return false;   
   }else    	  return super.onInterceptTouchEvent(event);
    }else return super.onInterceptTouchEvent(event);
  }
  @Override
  public void stopLockPlugins() {
    // The slide page's intent action is handled before the superclass stops the plugins.
    handleIntentAction(screenOrder.indexOfValue(2));
    super.stopLockPlugins();
  }
  
  @Override
  public void onScreenChanged(int screen, boolean from_workspace) {
    // Nonzero password modes send no broadcast here. Reaching the slide page by workspace scroll
    // posts a delayed broadcast, and reaching the password page's index sends the unlock broadcast
    // at once.
    if (pastPasswordStyle == 0) {
    if (from_workspace && screen == screenOrder.indexOfValue(2)) {
      postBroadcastDelayed();
    } else if (screen == screenOrder.indexOfValue(1)) {
      sendUnlockBroadcast();
    }
    }
  }

  @Override
  public void onScreenOrderChanged(int screen, int passwordmode) {
    applyPasswordMode(passwordmode);   
  }
}
