package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.os.Bundle;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.widget.LockPatternView;
import com.bribetix.scene.frame.patternphoto.widget.PatternResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets or verifies the pattern password (gesture.key). With verify_password PatternPasswordListener
 * checks the drawn pattern; otherwise a new pattern is drawn, drawn again to confirm and saved.
 */
public class LockPatternPasswordActivity extends LockPasswordActivity {
    LockPatternView patternView;
    /** Clears the pad a moment after a wrong pattern was shown. */
    Runnable clearTask;
    /** The first drawing of a new pattern, until it is confirmed. */
    private List firstPattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        patternView = (LockPatternView) findViewById(R.id.pattern_locker);
        setUpPatternView();
        updateStage(PatternStage.NeedToInput);
    }

    @Override
    int layoutId() {
        return R.layout.activity_password_pattern;
    }

    void setUpPatternView() {
        PatternPasswordListener listener = new PatternPasswordListener(this);
        patternView.setup(true, 1.0f);
        patternView.setOnPatternListener(listener);
        clearTask = new PatternClearRunnable(listener);
    }

    /** A pattern drawn while a new one is set: the first drawing, then its confirmation. */
    void onPatternInput(List line) {
        if (firstPattern == null) {
            firstPattern = new ArrayList(line);
            patternView.clearPattern();
            updateStage(PatternStage.NeedToConfirm);
        } else if (LockPatternUtil.patternToString(line).equals(LockPatternUtil.patternToString(firstPattern))) {
            lockPatternUtil.savePattern(line);
            setResult(RESULT_OK);
            finish();
        } else {
            firstPattern = null;
            patternView.setDisplayMode(PatternResult.Wrong);
            handler.postDelayed(clearTask, 100L);
            updateStage(PatternStage.Retry);
        }
    }

    private void updateStage(PatternStage shown) {
        if (shown == PatternStage.NeedToConfirm) {
            promptView.setText(R.string.passwords_confirm_pattern);
        } else if (shown == PatternStage.Retry) {
            promptView.setText(R.string.passwords_pattern_mismatch);
        } else {
            promptView.setText(verifyMode ? R.string.passwords_enter_pattern : R.string.passwords_new_pattern);
        }
    }
}
