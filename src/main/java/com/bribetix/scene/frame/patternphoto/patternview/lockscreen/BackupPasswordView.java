/*
 * A fallback unlock panel for the lock screen, offering a backup password and a saved
 * security-question answer. Both checks end the same way: sendPackageBroadcast sends
 * ACTION_UNLOCK_GRID with msgPkgName, then startPasswordActivity opens the password screen that
 * matches the current unlock style. onClick and onEditorAction route input. Visibility toggles
 * swap between lockLayout, the question or style layout, and the password or security layouts.
 * Every view field is filled in initViews, which runs from onFinishInflate, so no handler can work
 * before inflation completes. prefs, localPrefs, context, unlockStyle and workSpace are not
 * declared here, so they come from LockRootLayout.
 */
package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockGPicturePasswordActivity;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockNumberPasswordActivity;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockPPicturePasswordActivity;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockPatternPasswordActivity;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockPatternUtil;
import com.bribetix.scene.frame.patternphoto.support.AccountUtils;
import com.bribetix.scene.frame.patternphoto.support.Constants;
import com.bribetix.scene.frame.patternphoto.support.DeviceInfo;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.support.PasswordStyleUtils;

@SuppressWarnings("deprecation")
public class BackupPasswordView extends LockRootLayout implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener {

    EditText passwordEntry;
    int passwordLength = 4;
    TextView passwordNotice;
    /**
     * Field initializers run after the LockRootLayout constructor returns, so this uses whatever
     * context that constructor left.
     */
    LockPatternUtil passwordChecker = new LockPatternUtil(context);
    /**
     * Not incremented in this class; cancelBackupPassword sets it back to 0.
     */
    int failCount;
    /**
     * Bound to the looper of the thread that builds the view; it only delays TemporaryMessageTask
     * here.
     */
    Handler handler = new Handler();
    LinearLayout securityLayout;
    TextView securityNotice;
    EditText securityEntry;
    TextView forgetButton;
    TextView enterPasscodeText;
    LinearLayout questionLayout;
    LinearLayout passwordLayout;
    LinearLayout styleLayout;
    TextView googleText;
    TextView questionText;
    boolean hasInput;
    /**
     * May stay null if the layout has no lock_layout; setViewVisibility guards for that.
     */
    private View lockLayout;
    /**
     * The initial true is always overwritten by the constructor, which defaults to false when the
     * preference is missing.
     */
    boolean timePasscodeEnabled = true;
    /**
     * When true, verifyBackupPassword also accepts a time passcode from ImageStore.
     */
    private boolean timeBackupEnabled = false;
    /**
     * Sent as EXTRA_PKGNAME; stays "" unless setMsgPkgname was called before a successful check.
     */
    private String msgPkgName = "";

    public BackupPasswordView(Context context) {
        this(context, null);
    }

    public BackupPasswordView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * The one- and two-argument constructors chain here with null attributes and style 0.
     */
    public BackupPasswordView(Context context, AttributeSet attributeSet, int style) {
        super(context, attributeSet, style);
        timePasscodeEnabled = prefs.getBoolean("TIME_PASSCODE", false);
        timeBackupEnabled = prefs.getBoolean("TIME_BACKUP", false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // findViewById only finds children once they are inflated, so initViews cannot move into
        // the constructor.
        initViews();
    }
    public void setMsgPkgname(String msgPkgname){
        msgPkgName = msgPkgname;
    }
    void sendPackageBroadcast() {
        Intent intent = new Intent(Constants.ACTION_UNLOCK_GRID);
        intent.putExtra("EXTRA_PKGNAME", msgPkgName);
        context.sendBroadcast(intent);
    }

    void initViews() {
        lockLayout = findViewById(R.id.lock_layout);
        enterPasscodeText = findViewById(R.id.enter_passcode);
        // Only one of styleLayout or questionLayout is looked up; the other stays null, so every
        // later toggle repeats this same AUTO_START_DIY test.
        if (localPrefs.getBoolean("AUTO_START_DIY", false))
            styleLayout = findViewById(R.id.password_style_layout);
        else questionLayout = findViewById(R.id.password_question_layout);
        securityLayout = findViewById(R.id.password_security_layout);
        securityNotice = findViewById(R.id.password_security_notice);
        securityEntry = findViewById(R.id.password_security_entry);
        securityEntry.setOnEditorActionListener(this);
        securityEntry.addTextChangedListener(this);
        questionText = findViewById(R.id.question_text);
        String[] questions = getResources().getStringArray(R.array.confirm_questions);
        int questionIndex = localPrefs.getQuestionIndex();
        // The stored index is 1-based and 0 is treated as 1. For example, index 3 shows
        // questions[2], while 0 and 1 both show questions[0]; an index past the array length
        // throws.
        questionText.setText(questions[(questionIndex == 0 ? 1 : questionIndex) - 1]);
        passwordLayout = findViewById(R.id.password_layout);
        passwordEntry = findViewById(R.id.password_entry);
        passwordEntry.setOnEditorActionListener(this);
        passwordEntry.addTextChangedListener(this);
        passwordNotice = findViewById(R.id.password_notice);
        googleText = findViewById(R.id.google_text);
        forgetButton = findViewById(R.id.security_forget_button);
        findViewById(R.id.cancel_button).setOnClickListener(this);
        findViewById(R.id.positive_button).setOnClickListener(this);
        findViewById(R.id.backup_password_button).setOnClickListener(this);
        // With a saved answer, AUTO_START_DIY decides whether the security-question button or
        // forgetButton opens the question.
        if (!TextUtils.isEmpty(localPrefs.getSecurityAnswer())) {
            if (localPrefs.getBoolean("AUTO_START_DIY", false)) {
                findViewById(R.id.security_question_button).setVisibility(VISIBLE);
                findViewById(R.id.security_question_button).setOnClickListener(this);
            } else {
                forgetButton.setVisibility(VISIBLE);
                forgetButton.setOnClickListener(this);
            }
        }
        // When an account exists, both buttons and googleText are shown and wired, whether or not
        // an answer is saved.
        if (AccountUtils.getAccount(context) != null) {
            googleText.setVisibility(VISIBLE);
            forgetButton.setVisibility(VISIBLE);
            findViewById(R.id.security_question_button).setVisibility(VISIBLE);
            googleText.setOnClickListener(this);
            forgetButton.setOnClickListener(this);
            findViewById(R.id.security_question_button).setOnClickListener(this);
        }
        findViewById(R.id.security_ok_button).setOnClickListener(this);
        findViewById(R.id.security_cancel_button).setOnClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Any edit in either field resets both notices, which clears an earlier "wrong" message.
     */
    @Override
    public void afterTextChanged(Editable s) {
        passwordNotice.setText(R.string.enter_backup_password);
        securityNotice.setText(R.string.enter_answer);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Both fields share this handler; each checks its own entry.
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
            if (v == securityEntry) checkSecurityAnswer();
            else verifyBackupPassword();
            // Returning true consumes the action, so the keyboard does not apply its default
            // handling.
            return true;
        }
        return false;
    }

    /**
     * Empty input does nothing and shows no message. A match broadcasts and then opens the
     * password activity; a miss only updates passwordNotice.
     */
    private void verifyBackupPassword() {
        String password = passwordEntry.getText().toString();
        if (!TextUtils.isEmpty(password)) {
            // checkBackup is tried first; the time passcode counts only when TIME_BACKUP was
            // enabled when the view was built.
            if (passwordChecker.checkBackup(password) || (timeBackupEnabled && ImageStore.isTimePasscode(context, password))) {
                sendPackageBroadcast();
                startPasswordActivity();
                return;
            }
            passwordNotice.setText(R.string.lockbackup_password_wrong);
        }
    }

    /**
     * Branch order matters. Number styles are tested first, and unlockStyle 11 inside them goes to
     * the G-picture activity. Next come style 1 or any pattern style, then style 4.
     */
    private void startPasswordActivity() {
        Intent intent = null;
        if (PasswordStyleUtils.isNumberStyle(unlockStyle, pastPasswordStyle)) {
            if (unlockStyle == 11)
                intent = new Intent(context, LockGPicturePasswordActivity.class);
            else intent = new Intent(context, LockNumberPasswordActivity.class);
        } else if ((unlockStyle == 1) || PasswordStyleUtils.isPatternStyle(unlockStyle, pastPasswordStyle))
            intent = new Intent(context, LockPatternPasswordActivity.class);
        else if (unlockStyle == 4) {
            intent = new Intent(context, LockPPicturePasswordActivity.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The activity gets PASSWORD_SET_TITLE, and verify_password is cleared before it starts.
        intent.putExtra("PASSWORD_SET_TITLE", true);
        prefs.putBoolean("verify_password", false);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_button:
                cancelBackupPassword();
                break;
            case R.id.positive_button:
                verifyBackupPassword();
                break;
            case R.id.security_question_button:
                showSecurityQuestion();
                break;
            // Hides the lock and the question or style layout, then reveals the backup password
            // entry.
            case R.id.backup_password_button:
                setViewVisibility(INVISIBLE);
                if (localPrefs.getBoolean("AUTO_START_DIY", false))
                    styleLayout.setVisibility(INVISIBLE);
                else questionLayout.setVisibility(INVISIBLE);
                passwordLayout.setVisibility(VISIBLE);
                break;
            case R.id.security_forget_button:
                showSecurityQuestion();
                break;
            case R.id.google_text:
                // With a network, ACTION_GOOGLE is broadcast; without one, googleText shows the
                // network notice for 3 seconds and then returns to google_login.
                if (DeviceInfo.isNetworkAvailable(context)) {
                    Intent intent = new Intent("ACTION_GOOGLE");
                    context.sendBroadcast(intent);
                } else {
                    showTemporaryMessage(googleText, R.string.google_login);
                }
                break;
            case R.id.security_cancel_button:
                cancelBackupPassword();
                break;
            case R.id.security_ok_button:
                checkSecurityAnswer();
                break;
        }
    }

    /**
     * Returns to the lock view, hides both fallback layouts, resets failCount and hides the
     * keyboard. Clearing the entries also fires afterTextChanged, which restores both prompts.
     */
    private void cancelBackupPassword() {
        setViewVisibility(VISIBLE);
        if (localPrefs.getBoolean("AUTO_START_DIY", false))
            styleLayout.setVisibility(INVISIBLE);
        else questionLayout.setVisibility(INVISIBLE);
        securityEntry.setText("");
        passwordEntry.setText("");
        passwordLayout.setVisibility(INVISIBLE);
        securityLayout.setVisibility(INVISIBLE);
        failCount = 0;
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(passwordEntry.getWindowToken(), 0);
    }

    /**
     * Three cases. A saved answer shows the security layout. With no answer but a network,
     * ACTION_GOOGLE is broadcast. With neither, forgetButton shows the network notice and then
     * reverts to security_question.
     */
    private void showSecurityQuestion() {
        if (!TextUtils.isEmpty(localPrefs.getSecurityAnswer())) {
            setViewVisibility(INVISIBLE);
            if (localPrefs.getBoolean("AUTO_START_DIY", false))
                styleLayout.setVisibility(INVISIBLE);
            else questionLayout.setVisibility(INVISIBLE);
            securityLayout.setVisibility(VISIBLE);
        } else if (DeviceInfo.isNetworkAvailable(context)) {
            Intent intent = new Intent("ACTION_GOOGLE");
            context.sendBroadcast(intent);
        } else {
            showTemporaryMessage(forgetButton, R.string.security_question);
        }
    }

    /**
     * Shows network_unavailable and shakes the view, then after 3000 ms TemporaryMessageTask puts
     * the given resource back. Repeated taps each post their own task, and all of them restore the
     * same text.
     */
    private void showTemporaryMessage(TextView view, int resource) {
        view.setText(R.string.network_unavailable);
        animateShake(view);
        handler.postDelayed(new TemporaryMessageTask(this, view, resource), 3000L);
    }

    private void checkSecurityAnswer() {
        String answer = securityEntry.getText().toString();
        if (!TextUtils.isEmpty(answer)) {
            // The comparison is exact and case-sensitive: "Paris" does not match "paris ".
            if (localPrefs.getSecurityAnswer().equals(answer)) {
                sendPackageBroadcast();
                startPasswordActivity();
            } else {
                securityNotice.setText(R.string.answer_wrong);
            }
        }
    }

    public void setViewVisibility(int visibility) {
        if (lockLayout != null) {
            lockLayout.setVisibility(visibility);
        }
    }

    /**
     * Passes the positions of values 1 and 2 within getScreenOrder() to scrollToScreen; without a
     * workSpace nothing happens.
     */
    protected void showSlidePage() {
        if (workSpace != null) {
            workSpace.scrollToScreen(workSpace.getScreenOrder().indexOfValue(1), workSpace.getScreenOrder().indexOfValue(2));
        }
    }
}
