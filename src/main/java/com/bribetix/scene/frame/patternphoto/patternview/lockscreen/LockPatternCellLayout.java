/*
 * Pattern-drawing unlock page. After inflation it sets the prompt to the draw-pattern text and
 * finds the pattern view and back image. It colors the prompt from the PLUGIN_CALENDAR_COLOR pref
 * and hands finished patterns to a PatternListener. Clicks on the back image return to the slide
 * page.
 */
package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.widget.LockPatternView;
import com.bribetix.scene.frame.patternphoto.widget.RecyclingImageView;

public class LockPatternCellLayout extends BackupPasswordView {
  
  LockPatternView lockerView;
  private RecyclingImageView backView;
  public LockPatternCellLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    initLocker();
  }

  private void initLocker() {
    if (enterPasscodeText != null) {
    	enterPasscodeText.setText(R.string.draw_pattern);
    }
	lockerView = (LockPatternView) findViewById(R.id.pattern_locker);
    backView = (RecyclingImageView) findViewById(R.id.locker_back);
    // This view handles the back image's click itself in onClick.
    backView.setOnClickListener(this);
    setupLocker();
  }
  
  private void setupLocker() {
	  enterPasscodeText.setTextColor(prefs.getInt("PLUGIN_CALENDAR_COLOR", context.getResources()
              .getColor(android.R.color.white)));
	  lockerView = (LockPatternView) findViewById(R.id.pattern_locker);
	  lockerView.setup(true,1.0f);
	  // Redrawn right after setup so the new settings show at once.
	  lockerView.invalidate();
	  lockerView.setOnPatternListener(new PatternListener(this));
  }
  
  @Override
  public void onClick(View v) {
      // A click on the back image goes back to the slide page. Any other id goes to the superclass.
      if (v.getId() == R.id.locker_back) {
	    showSlidePage();
      } else {
        super.onClick(v);
      }
  }
}
