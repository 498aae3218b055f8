package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.activity.BaseActivity;

/**
 * Sets the backup password (backup.key), which unlocks the lock screen when the password is
 * forgotten: entered, entered again to confirm, saved. The bottom buttons hide while the soft
 * keyboard is up.
 */
public class ChooseLockBackup extends BaseActivity implements View.OnClickListener {
    DisplayMetrics metrics;
    View bottomLayout;
    private BackupStage stage;
    /** The first entry, until it is confirmed. */
    private String firstEntry;
    private TextView headerView;
    private EditText entryView;
    private Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_lock_backup);
        metrics = getResources().getDisplayMetrics();
        bottomLayout = findViewById(R.id.bottom_layout);
        headerView = (TextView) findViewById(R.id.backup_header);
        entryView = (EditText) findViewById(R.id.backup_entry);
        nextButton = (Button) findViewById(R.id.backup_next);
        nextButton.setOnClickListener(this);
        findViewById(R.id.backup_cancel).setOnClickListener(this);
        View contentView = findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this, contentView));
        updateStage(BackupStage.Introduction);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backup_cancel) {
            finish();
            return;
        }
        String entry = entryView.getText().toString();
        if (TextUtils.isEmpty(entry)) {
            return;
        }
        entryView.setText("");
        if (stage == BackupStage.Introduction) {
            firstEntry = entry;
            updateStage(BackupStage.NeedToConfirm);
        } else if (entry.equals(firstEntry)) {
            new LockPatternUtil(this).writeBackup(entry);
            setResult(RESULT_OK);
            finish();
        } else {
            updateStage(BackupStage.ConfirmWrong);
        }
    }

    private void updateStage(BackupStage stage) {
        this.stage = stage;
        if (stage == BackupStage.Introduction) {
            headerView.setText(R.string.passwords_backup_enter);
            nextButton.setText(R.string.passwords_next);
        } else {
            headerView.setText(stage == BackupStage.NeedToConfirm ? R.string.passwords_backup_confirm : R.string.passwords_backup_mismatch);
            nextButton.setText(R.string.passwords_ok);
        }
    }
}
