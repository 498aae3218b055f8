package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.widget.LockPatternPictureView;
import com.bribetix.scene.frame.patternphoto.widget.RecyclingImageView;

/**
 * Pattern drawn over pictures. Tapping the back image goes back to the slide page.
 */
public class LockPPictureCellLayout extends BackupPasswordView {
  
  LockPatternPictureView lockerView;
  private RecyclingImageView backView;
  public LockPPictureCellLayout(Context context, AttributeSet attrs) {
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
	backView = (RecyclingImageView) findViewById(R.id.locker_back);
    backView.setOnClickListener(this);
    setupLocker();
  }
  
  private void setupLocker() {
	  enterPasscodeText.setTextColor(prefs.getInt("PPICTURE_BORDER_COLOR", context.getResources()
              .getColor(android.R.color.white)));
	  // The locker is fetched here, after the layout is inflated, and set up at once.
	  lockerView = (LockPatternPictureView) findViewById(R.id.pattern_locker);
	  lockerView.setup(0.7f,prefs.getFloat("PPICTURE_PICTURE_SCALE", 1.0f),true);
	  lockerView.setOnPatternListener(new PicturePatternListener(this));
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
