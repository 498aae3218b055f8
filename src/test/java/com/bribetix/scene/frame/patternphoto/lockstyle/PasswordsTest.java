/*
 * Robolectric tests of the password flows: setting, verifying and changing number, pattern,
 * picture-pattern and grid-picture passwords, the backup password and the security question.
 * Stored keys are checked through LockPatternUtil's check methods and files in the app data
 * folder; the stored style is checked through the UNLOCK_STYLE and UNLOCK_PASSWORD_STYLE_PAST
 * preferences and the verify_password and app_verify_password flags. tapPasswordTile writes saved
 * values to preferences and sets the pending style on the LockStyleSettings singleton, then taps
 * the main screen's password tile. open builds each started screen and clears its start queue.
 * Results are passed back by hand with receiveResult, so each test walks the screens in the order
 * the app starts them and returns their results in reverse.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.TestInput;
import com.bribetix.scene.frame.patternphoto.activity.LockPatternActivity;
import com.bribetix.scene.frame.patternphoto.activity.LockStyleActivity;
import com.bribetix.scene.frame.patternphoto.activity.MainActivity;
import com.bribetix.scene.frame.patternphoto.activity.PasswordSettingActivity;
import com.bribetix.scene.frame.patternphoto.activity.RecommendActivity;
import com.bribetix.scene.frame.patternphoto.data.PreferenceStore;
import com.bribetix.scene.frame.patternphoto.support.LocalPreferences;
import com.bribetix.scene.frame.patternphoto.support.PasswordStyleUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import static com.bribetix.scene.frame.patternphoto.TestInput.cells;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Setting, verifying and changing each kind of password through the password screens, as the main
 * screen's password tile and the password settings open them, and the backup password and
 * security question.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PasswordsTest {
    /**
     * Wraps the application's preferences, where the screens save styles and flags.
     */
    private PreferenceStore prefs;
    /**
     * Shared settings object; tapPasswordTile writes its unlockStyle and unlockPasswordStyle
     * directly to stand for a style chosen but not saved.
     */
    private LockStyleSettings settings;
    /**
     * Used only to check or seed the stored number, pattern and backup keys.
     */
    private LockPatternUtil util;

    @Before
    public void setUp() {
        // The key paths are kept statically for the process; each test has its own data folder.
        LockPatternUtil.gestureKeyPath = null;
        prefs = new PreferenceStore(LockerApplication.getInstance());
        settings = LockStyleSettings.getInstance(LockerApplication.getInstance());
        util = new LockPatternUtil(LockerApplication.getInstance());
    }

    /**
     * Runs only tasks due now without moving the clock; idleFor also advances time for delayed
     * work.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The saved style, the main screen, a style chosen in the catalogue (held in memory until
     * saved), back on the main screen its password tile.
     */
    private MainActivity tapPasswordTile(int style, int passwordStyle, int savedStyle, int savedPasswordStyle) {
        // Saved values go into preferences before the main screen is built; the pending style is
        // set on the singleton after setup, and the pause/resume cycle has the screen take it up
        // before the tile is tapped.
        prefs.put("UNLOCK_STYLE", savedStyle);
        prefs.put("UNLOCK_PASSWORD_STYLE_PAST", savedPasswordStyle);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        settings.unlockStyle = style;
        settings.unlockPasswordStyle = passwordStyle;
        controller.pause().resume();
        // Starts made during setup are dropped, so the next start read is the one the tile caused.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.select_password).performClick();
        idle();
        return main;
    }

    /**
     * Checks the intent targets the expected class, builds the screen from it so its extras apply,
     * and clears the starts it makes while opening.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    /** Presses and releases the keys tagged with the given values, one after the other. */
    private static void press(View keypad, Object... keys) {
        TestInput.press(keypad, keys);
        idle();
    }

    /** Draws a pattern through the cells (row * 3 + column) of the screen's pattern pad. */
    private static void draw(Activity activity, int... cells) {
        // Cells run 0..8 across rows: 0, 3, 6, 7 is down the left column and then one step right
        // on the bottom row.
        TestInput.draw(activity.findViewById(R.id.pattern_locker), cells);
        idle();
    }

    private static String prompt(Activity activity) {
        return ((TextView) activity.findViewById(R.id.password_prompt)).getText().toString();
    }

    /**
     * Stored key files are looked up in the application's data folder, per test.
     */
    private File keyFile(String name) {
        return new File(LockerApplication.getInstance().getApplicationInfo().dataDir, name);
    }

    @Test
    public void numberPasswordIsSetFromTheMainScreenOnceTheConfirmMatches() {
        // Pending style 2 with number kind 1 and nothing saved: the number screen opens with
        // request code 2 to set a new password, and verify_password is false.
        MainActivity main = tapPasswordTile(2, 1, 0, 0);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(2, started.requestCode);
        assertFalse(prefs.getBoolean("verify_password", true));
        LockNumberPasswordActivity screen = open(LockNumberPasswordActivity.class, started.intent);
        View keypad = screen.findViewById(R.id.digit_locker);

        press(keypad, "1", "2", "3", "4");
        assertEquals(screen.getString(R.string.passwords_confirm_number), prompt(screen));
        // A confirm that differs (1243 against 1234) shows the mismatch prompt and writes no
        // password.key.
        press(keypad, "1", "2", "4", "3");
        assertEquals(screen.getString(R.string.passwords_number_mismatch), prompt(screen));
        assertFalse(keyFile("password.key").exists());

        // After a mismatch, 5678 is a fresh first entry. In the confirm, "Cancel" drops the last
        // 7, so 5, 6, 7, Cancel, 7 leaves 567, and only the 8 pressed next completes 5678 and
        // finishes the screen.
        press(keypad, "5", "6", "7", "8");
        press(keypad, "5", "6", "7", "Cancel", "7");
        press(keypad, "8");
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(util.checkPassword("5678"));
        assertFalse(util.checkPassword("1234"));
        // Back on the main screen the new style is saved and the lock is turned on.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals(1, prefs.getInt("UNLOCK_PASSWORD_STYLE_PAST", 0));
        assertEquals(2, prefs.getInt("UNLOCK_STYLE", 0));
        assertEquals(RecommendActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void patternIsSetThenVerifiedBeforeTheNewStylesPasswordIsSet() {
        MainActivity main = tapPasswordTile(1, 2, 0, 0);
        LockPatternPasswordActivity screen = open(LockPatternPasswordActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent);
        draw(screen, 0, 3, 6, 7);
        assertEquals(screen.getString(R.string.passwords_confirm_pattern), prompt(screen));
        draw(screen, 0, 3, 6, 7);
        assertTrue(screen.isFinishing());
        assertTrue(util.checkPattern(cells(0, 3, 6, 7)));
        // The check matches the whole drawn sequence; the prefix 0, 3, 6 is refused.
        assertFalse(util.checkPattern(cells(0, 3, 6)));

        // The saved style is the pattern; switching to the number style asks for the pattern first.
        MainActivity again = tapPasswordTile(2, 1, 1, 2);
        ShadowActivity.IntentForResult started = shadowOf(again).getNextStartedActivityForResult();
        // Saved style 1 with pattern kind 2 and pending number style 2: the pattern screen opens
        // in verify mode first.
        assertTrue(prefs.getBoolean("verify_password", false));
        LockPatternPasswordActivity verify = open(LockPatternPasswordActivity.class, started.intent);
        // A wrong pattern keeps the screen open and starts nothing; the 100 ms idle lets the
        // screen's delayed work after the failed try run before the next draw.
        draw(verify, 0, 1, 2);
        assertFalse(verify.isFinishing());
        assertNull(shadowOf(verify).getNextStartedActivity());
        idleFor(100);
        draw(verify, 0, 3, 6, 7);
        // The correct pattern starts the number screen with request code 2 and clears
        // verify_password, so that screen sets a new password.
        ShadowActivity.IntentForResult next = shadowOf(verify).getNextStartedActivityForResult();
        assertEquals(LockNumberPasswordActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(2, next.requestCode);
        assertFalse(prefs.getBoolean("verify_password", true));
        // The new password set, the pattern screen returns RESULT_OK to the main screen.
        shadowOf(verify).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertTrue(verify.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
    }

    @Test
    public void picturePatternIsSetFromTheMainScreen() {
        MainActivity main = tapPasswordTile(4, 2, 0, 0);
        LockPPicturePasswordActivity screen = open(LockPPicturePasswordActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent);
        draw(screen, 2, 4, 6);
        draw(screen, 2, 4, 6);
        assertTrue(screen.isFinishing());
        assertTrue(util.checkPattern(cells(2, 4, 6)));
        // Order matters: the same three cells drawn in reverse do not match.
        assertFalse(util.checkPattern(cells(6, 4, 2)));
    }

    @Test
    public void gridPicturePasswordIsSetOnThePictureKeypad() {
        MainActivity main = tapPasswordTile(11, 1, 0, 0);
        LockGPicturePasswordActivity screen = open(LockGPicturePasswordActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent);
        View keypad = screen.findViewById(R.id.digit_locker);
        press(keypad, 9, 0, 12, 1, 2, 3);
        // The confirm prompt is read only after 400 ms of looper time have run.
        idleFor(400);
        assertEquals(screen.getString(R.string.passwords_confirm_number), prompt(screen));
        press(keypad, 9, 1, 2, 3);
        assertTrue(screen.isFinishing());
        // The stored password is 9123; 9012, the first four taps taken literally, is refused.
        assertTrue(util.checkPassword("9123"));
        assertFalse(util.checkPassword("9012"));
    }

    @Test
    public void passwordIsChangedAfterTheOldOneIsVerified() {
        util.writePassword("1111", 2);
        MainActivity main = tapPasswordTile(2, 1, 2, 1);
        // The style is unchanged: the password screen opens to check the old one, without a result.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // Request code -1 is how the shadow records a plain startActivity, so this check runs with
        // no result expected.
        assertEquals(-1, started.requestCode);
        assertFalse(prefs.getBoolean("app_verify_password", true));
        LockNumberPasswordActivity verify = open(LockNumberPasswordActivity.class, started.intent);
        press(verify.findViewById(R.id.digit_locker), "2", "2", "2", "2");
        // A wrong old password leaves the screen open with the wrong-number prompt.
        assertEquals(verify.getString(R.string.passwords_wrong_number), prompt(verify));
        press(verify.findViewById(R.id.digit_locker), "1", "1", "1", "1");
        assertTrue(verify.isFinishing());

        // A correct check finishes the screen and starts PasswordSettingActivity; its change entry
        // reopens the number screen to set a new password twice.
        PasswordSettingActivity hub = open(PasswordSettingActivity.class, shadowOf(verify).getNextStartedActivity());
        hub.findViewById(R.id.password_change).performClick();
        LockNumberPasswordActivity change = open(LockNumberPasswordActivity.class, shadowOf(hub).getNextStartedActivity());
        View keypad = change.findViewById(R.id.digit_locker);
        press(keypad, "4", "3", "2", "1");
        press(keypad, "4", "3", "2", "1");
        assertTrue(change.isFinishing());
        assertTrue(util.checkPassword("4321"));
        assertFalse(util.checkPassword("1111"));
    }

    /**
     * With a PIN saved (style 2), a style applied through the style tile and the catalogue; back on
     * the main screen nothing is saved yet.
     */
    private MainActivity applyStyleOverASavedPin(Class<? extends Activity> screen, int styleId) throws InterruptedException {
        // The saved state is style 2, kind 1 and PIN 2468, with FIRST_UNLOCK_QUESTION false. The
        // style tile opens the catalogue for a result, and selecting with 0 and styleId opens the
        // style screen.
        util.writePassword("2468", 2);
        prefs.put("UNLOCK_STYLE", 2);
        prefs.put("UNLOCK_PASSWORD_STYLE_PAST", 1);
        prefs.put("FIRST_UNLOCK_QUESTION", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.select_style).performClick();
        idleFor(50);
        Intent toCatalogue = shadowOf(main).getNextStartedActivityForResult().intent;
        LockStyleActivity catalogue = Robolectric.buildActivity(LockStyleActivity.class, toCatalogue).setup().get();
        LockStyleActivity.selectStyle(catalogue, 0, styleId);
        Intent toStyle = shadowOf(catalogue).getNextStartedActivity();
        Activity style = open(screen, toStyle);
        TestInput.apply(style);
        // Results are returned by hand from the innermost screen out: the catalogue gets the style
        // screen's RESULT_OK, and the main screen gets whatever code the catalogue then set.
        shadowOf(catalogue).receiveResult(toStyle, Activity.RESULT_OK, null);
        shadowOf(main).receiveResult(toCatalogue, shadowOf(catalogue).getResultCode(), null);
        idle();
        // Nothing is saved yet on return; the asserts show the main screen's pending check must
        // pass first.
        assertEquals(2, prefs.getInt("UNLOCK_STYLE", 0));
        assertEquals(1, prefs.getInt("UNLOCK_PASSWORD_STYLE_PAST", 0));
        return main;
    }

    @Test
    public void aStyleWithoutPasswordIsSavedOnlyOnceTheSavedPinIsChecked() throws Exception {
        MainActivity main = applyStyleOverASavedPin(LockSlideStyleActivity.class, 0);
        ShadowActivity.IntentForResult check = shadowOf(main).getNextStartedActivityForResult();
        // Slide needs no password, but the saved PIN still has to be checked: the number screen
        // opens with request code 2 and verify_password true.
        assertEquals(2, check.requestCode);
        assertTrue(prefs.getBoolean("verify_password", false));
        LockNumberPasswordActivity verify = open(LockNumberPasswordActivity.class, check.intent);
        press(verify.findViewById(R.id.digit_locker), "2", "4", "6", "8");
        assertTrue(verify.isFinishing());
        // Only after the verify screen's result arrives does the main screen save style 0 and kind
        // 0.
        shadowOf(main).receiveResult(check.intent, shadowOf(verify).getResultCode(), null);
        idle();
        assertEquals(0, prefs.getInt("UNLOCK_STYLE", -1));
        assertEquals(0, prefs.getInt("UNLOCK_PASSWORD_STYLE_PAST", -1));
    }

    @Test
    public void aPatternStyleOverASavedPinGetsItsPatternBeforeItIsSaved() throws Exception {
        MainActivity main = applyStyleOverASavedPin(LockPatternActivity.class, 1);
        Intent check = shadowOf(main).getNextStartedActivityForResult().intent;
        LockNumberPasswordActivity verify = open(LockNumberPasswordActivity.class, check);
        press(verify.findViewById(R.id.digit_locker), "2", "4", "6", "8");
        // After the PIN is correct, the verify screen starts the pattern screen to set the new
        // pattern, instead of finishing straight away.
        ShadowActivity.IntentForResult next = shadowOf(verify).getNextStartedActivityForResult();
        LockPatternPasswordActivity pattern = open(LockPatternPasswordActivity.class, next.intent);
        draw(pattern, 0, 4, 8, 5);
        draw(pattern, 0, 4, 8, 5);
        assertTrue(pattern.isFinishing());
        // The pattern result goes to the verify screen and then the verify result to the main
        // screen, which then saves style 1 with kind 2.
        shadowOf(verify).receiveResult(next.intent, shadowOf(pattern).getResultCode(), null);
        shadowOf(main).receiveResult(check, shadowOf(verify).getResultCode(), null);
        idle();
        assertTrue(util.checkPattern(cells(0, 4, 8, 5)));
        assertEquals(1, prefs.getInt("UNLOCK_STYLE", 0));
        assertEquals(2, prefs.getInt("UNLOCK_PASSWORD_STYLE_PAST", 0));
    }

    @Test
    public void backupPasswordIsSetFromThePasswordSettings() {
        PasswordSettingActivity hub = Robolectric.buildActivity(PasswordSettingActivity.class).setup().get();
        hub.findViewById(R.id.password_backup).performClick();
        ChooseLockBackup backup = open(ChooseLockBackup.class, shadowOf(hub).getNextStartedActivity());
        // The same entry field and Next button serve both first entry and confirm.
        EditText entry = (EditText) backup.findViewById(R.id.backup_entry);
        View next = backup.findViewById(R.id.backup_next);
        assertEquals(View.VISIBLE, backup.findViewById(R.id.bottom_layout).getVisibility());

        entry.setText("garden");
        next.performClick();
        entry.setText("gardens");
        next.performClick();
        assertEquals(backup.getString(R.string.passwords_backup_mismatch),
                ((TextView) backup.findViewById(R.id.backup_header)).getText().toString());
        // After the mismatch the screen still waits to confirm "garden", so entering it once more
        // finishes the screen and stores it.
        entry.setText("garden");
        next.performClick();
        assertTrue(backup.isFinishing());
        assertTrue(util.checkBackup("garden"));
        assertFalse(util.checkBackup("gardens"));
    }

    @Test
    public void securityQuestionIsAskedAfterAPasswordChangeAndSavedBeforeTheSettings() {
        // A password was saved before; a new one was just set for a new style.
        MainActivity main = tapPasswordTile(1, 2, 2, 1);
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, null);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_q)).setText("Rex");
        dialog.findViewById(R.id.save).performClick();
        idle();

        LocalPreferences local = new LocalPreferences(main);
        assertEquals("Rex", local.getSecurityAnswer());
        // Question index 1 is stored when the first question is kept; the settings below show it
        // as questions[0], so the index is offset by one from the array.
        assertEquals(1, local.getQuestionIndex());
        // Then the new style is saved and the lock is turned on.
        assertEquals(2, prefs.getInt("UNLOCK_PASSWORD_STYLE_PAST", 0));
        assertEquals(1, prefs.getInt("UNLOCK_STYLE", 0));
        assertEquals(RecommendActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The password settings show the saved question and change it.
        PasswordSettingActivity hub = Robolectric.buildActivity(PasswordSettingActivity.class).setup().get();
        String[] questions = hub.getResources().getStringArray(R.array.confirm_questions);
        TextView shown = (TextView) hub.findViewById(R.id.password_question_text);
        assertEquals(questions[0], shown.getText().toString());
        hub.findViewById(R.id.password_question).performClick();
        idle();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_q)).setText("Paris");
        dialog.findViewById(R.id.save).performClick();
        idle();
        assertEquals("Paris", local.getSecurityAnswer());
        // The shown text is questions[index - 1], the same offset as above, now for whatever
        // question the dialog kept.
        assertEquals(questions[local.getQuestionIndex() - 1], shown.getText().toString());
    }

    @Test
    public void passwordTileOpensTheScreenForThePendingAndTheSavedStyle() {
        // A style needing a password that none is saved for yet: its screen sets a new one.
        Object[][] cases = {
                {2, 1, 0, 0, LockNumberPasswordActivity.class, false},
                {11, 1, 0, 0, LockGPicturePasswordActivity.class, false},
                {4, 2, 0, 0, LockPPicturePasswordActivity.class, false},
                {9, 2, 0, 0, LockPatternPasswordActivity.class, false},
                // A saved password of another kind: the saved style's screen checks it first.
                {1, 2, 11, 1, LockGPicturePasswordActivity.class, true},
                {2, 1, 4, 2, LockPPicturePasswordActivity.class, true},
                {0, 0, 3, 1, LockNumberPasswordActivity.class, true},
        };
        for (Object[] c : cases) {
            MainActivity main = tapPasswordTile((Integer) c[0], (Integer) c[1], (Integer) c[2], (Integer) c[3]);
            ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(((Class) c[4]).getName(), started.intent.getComponent().getClassName());
            assertEquals(2, started.requestCode);
            // The default passed is the opposite of the expected value, so a flag that was never
            // written fails the check.
            assertEquals(c[5], prefs.getBoolean("verify_password", !(Boolean) c[5]));
            assertTrue(prefs.getBoolean("app_verify_password", false));
        }
        // Unchanged style: slide has no password (a warning shows), a pattern style without a
        // saved pattern goes to the password settings.
        assertNull(shadowOf(tapPasswordTile(0, 0, 0, 0)).getNextStartedActivity());
        // Style 1 with kind 2 is both pending and saved, but no pattern exists, so the tile starts
        // PasswordSettingActivity with a plain start.
        assertEquals(PasswordSettingActivity.class.getName(),
                shadowOf(tapPasswordTile(1, 2, 1, 2)).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void styleRulesSayWhichPasswordAStyleTakes() {
        // Styles 2, 3, 5, 8 and 11 count as number styles with 0 as the second argument, and not
        // as pattern styles even with 2.
        for (int style : new int[] {2, 3, 5, 8, 11}) {
            assertTrue(PasswordStyleUtils.isNumberStyle(style, 0));
            assertFalse(PasswordStyleUtils.isPatternStyle(style, 2));
        }
        assertTrue(PasswordStyleUtils.isPatternStyle(1, 0));
        assertFalse(PasswordStyleUtils.isNumberStyle(4, 1));
        assertFalse(PasswordStyleUtils.isPatternStyle(4, 2));
        // Styles 6, 7 and 9 take their kind from the second argument: 1 is number, 2 is pattern.
        // They match a saved 0 but not 1.
        for (int style : new int[] {6, 7, 9}) {
            assertTrue(PasswordStyleUtils.isNumberStyle(style, 1));
            assertTrue(PasswordStyleUtils.isPatternStyle(style, 2));
            assertTrue(PasswordStyleUtils.isStyleMatched(style, 0));
            assertFalse(PasswordStyleUtils.isStyleMatched(style, 1));
        }
        // Style 0 with 0 is not a match, so the slide style alone does not count as matched.
        assertFalse(PasswordStyleUtils.isStyleMatched(0, 0));
    }
}
