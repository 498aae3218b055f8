/*
 * Numeric passcode page with a fixed four digits. After inflation it adds four DigitView
 * indicators, sets both the number keypad and the prompt to the DIGIT_COLOR pref (white by
 * default) and routes digits to a PasscodeInputListener. setFilledCount redraws the indicators as
 * input changes.
 */
package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.widget.DigitView;
import com.bribetix.scene.frame.patternphoto.widget.LockNumberView;

public class LockNumberCellLayout extends BackupPasswordView {

  LinearLayout digitLayout;
  String input = "";
  boolean cancelOnEmpty = false;

  public LockNumberCellLayout(Context context, AttributeSet attrs) {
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
      // The count 4 here, in setPasswordDigit and in setFilledCount must stay equal, because
      // setFilledCount reads each of the four children by index.
      for (int i = 0; i < 4; i++) {
        DigitView v = new DigitView(context);
        digitLayout.addView(v, index++);
      }
      lockerView = (LockNumberView) findViewById(R.id.digit_locker);
      lockerView.setPasswordDigit(4);
      setupLocker();
  }
  private LockNumberView  lockerView;
  
  private void setupLocker() {
	  enterPasscodeText.setTextColor(prefs.getInt("DIGIT_COLOR", context.getResources()
              .getColor(android.R.color.white)));
	  // The keypad takes the same color as the prompt and a scale of 1.0f.
	  lockerView.setup(prefs.getInt("DIGIT_COLOR", context.getResources()
	              .getColor(android.R.color.white)),1.0f);
	  lockerView.setOnDigitListener(new PasscodeInputListener(this));
  }
  
  final void setFilledCount(int filledCnt) {
    for (int i = 0; i < 4; i++) {
      DigitView view = (DigitView) digitLayout.getChildAt(i);
      if (i < filledCnt) {
        view.setFilled(true);
        // Example: filledCnt 3 fills indicators 0 to 2, animates 2 if hasInput and clears 3.
        if (i == filledCnt - 1 && hasInput) {
          view.animateInput();
        }
      } else {
        view.setFilled(false);
      }
    }
  }
}
