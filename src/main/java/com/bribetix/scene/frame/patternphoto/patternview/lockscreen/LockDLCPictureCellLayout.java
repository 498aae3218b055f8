/*
 * Picture passcode page for styles 3, 5 and 8. After inflation it adds one DigitView indicator per
 * password digit, sets up the picture keypad with that style's color and scale from prefs, and
 * sends picks to a PasswordInputListener. setFilledCount then redraws the indicators as the entry
 * grows or shrinks.
 */
package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.widget.DigitView;
import com.bribetix.scene.frame.patternphoto.widget.LockPictureView;

public class LockDLCPictureCellLayout extends BackupPasswordView {

  LinearLayout digitLayout;
  String input = "";
  boolean cancelOnEmpty = false;

  public LockDLCPictureCellLayout(Context context, AttributeSet attrs) {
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
      // Indicators are added in order, since setFilledCount finds them by child index.
      for (int i = 0; i < passwordLength; i++) {
        DigitView v = new DigitView(context);
        digitLayout.addView(v, index++);
      }
      lockerView = (LockPictureView) findViewById(R.id.digit_locker);
      lockerView.setPasswordDigit(passwordLength);
      applyStyle(unlockStyle);
  }
  
  private LockPictureView  lockerView;
  void applyStyle(int pwdstyle) {
	  String style = "";
	  String style1= "";
	  // Each of the three styles reads its own font color key and picture scale key.
	  switch(pwdstyle) {  
	  case 3:
		style = "PICTURE_FONT_COLOR";
		style1 = "PICTURE_PICTURE_SCALE";
		break;
	  case 5 :
		style = "LPICTURE_FONT_COLOR";
		style1 = "LPICTURE_PICTURE_SCALE";
		break;
	  case 8 :
		style = "CIRCLE_FONT_COLOR";
		style1 = "CIRCLE_PICTURE_SCALE";
		break;
	  }
	  enterPasscodeText.setTextColor(prefs.getInt(style, context.getResources()
             .getColor(android.R.color.white)));
	  // The keypad gets 0.8f and the stored scale, which defaults to 1.0f. Its color default of -1
	  // is opaque white as an ARGB int, matching the prompt's fallback.
	  lockerView.setup(pwdstyle,0.8f,prefs.getFloat(style1, 1.0f),prefs.getInt(style, -1),true);
	  lockerView.setOnPictureListener(new PasswordInputListener(this));
  }

  final void setFilledCount(int filledCnt) {
    for (int i = 0; i < passwordLength; i++) {
      DigitView view = (DigitView) digitLayout.getChildAt(i);
      // Example with 4 digits and filledCnt 2: indicators 0 and 1 fill, 1 animates if hasInput,
      // and 2 and 3 clear. A filledCnt past the length fills all with no animation.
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
