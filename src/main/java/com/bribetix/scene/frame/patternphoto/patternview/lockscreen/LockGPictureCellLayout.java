/*
 * Grid-picture passcode page. After inflation it adds one DigitView indicator per password digit
 * and sets the grid locker to four digits. It fills the locker from LockGridPictureView's static
 * picture list and order, colors the prompt from GRID_FONT_COLOR and routes picks to a
 * PasswordKeyListener; setFilledCount redraws the indicators.
 */
package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.widget.DigitView;
import com.bribetix.scene.frame.patternphoto.widget.LockGridPictureView;

public class LockGPictureCellLayout extends BackupPasswordView {

  LinearLayout digitLayout;
  String input = "";

  public LockGPictureCellLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    initLocker();
  }

  private void initLocker() {
      digitLayout = (LinearLayout) findViewById(R.id.digit_linear);
      int index = 0;
      for (int i = 0; i < passwordLength; i++) {
        DigitView v = new DigitView(context);
        digitLayout.addView(v, index++);
      }
      lockerView = (LockGridPictureView) findViewById(R.id.digit_locker);
      lockerView.setPasswordDigit(4);
      setupLocker();
  }
  private LockGridPictureView  lockerView;
  
  private void setupLocker() {
	  enterPasscodeText.setTextColor(prefs.getInt("GRID_FONT_COLOR", context.getResources()
              .getColor(android.R.color.white)));
	  // The pictures and their order are static on LockGridPictureView, so every instance shows
	  // the same set.
	  lockerView.setup(1.0f, LockGridPictureView.gridPictures,
			  LockGridPictureView.gridPictureOrder, true);
	  lockerView.setOnPictureListener(new PasswordKeyListener(this));
  }
  
  final void setFilledCount(int filledCnt) {
    for (int i = 0; i < passwordLength; i++) {
      DigitView view = (DigitView) digitLayout.getChildAt(i);
      // Positions below filledCnt are filled, and the last filled one animates only when hasInput.
      // The rest clear, so filledCnt 0 empties the row.
      if (i < filledCnt) {
        view.setFilled(true);
        if (i == filledCnt - 1 && hasInput) {
          view.animateInput();
        }
      } else {
        view.setFilled(false);
      }
    }
  }
}
