/*
 * Lets the user pick a gallery image for either the normal or the pressed pattern dot, forwards
 * the pick to CropShapeActivity, and applies the custom pattern style on OK. normalSelected
 * carries the choice across the gallery round trip: it is set before pickGalleryImage and read
 * when a RESULT_OK arrives for request code 16. The show-crop switch keeps
 * lockStyle.showCropStrokes and the "SHOW_CROP_STROKES" preference in step by writing both in one
 * place.
 */
package com.bribetix.scene.frame.patternphoto.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.activity.BaseActivity;
import com.bribetix.scene.frame.patternphoto.data.PreferenceStore;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockStyleSettings;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.widget.RecyclingImageView;
import com.bribetix.scene.frame.patternphoto.ztui.materialdesign.SwitchButton;

/**
 * Screen for choosing custom normal and pressed pattern images. OK returns RESULT_OK, or, when no
 * password is set yet, once the pattern password screen (request code 3) comes back with RESULT_OK.
 */
public class CustomImageActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private RecyclingImageView normalImageView;
    private RecyclingImageView pressedImageView;
    private Button loadNormalButton;
    private Button loadPressedButton;
    private Button okButton;
    private SwitchButton showCropSwitch;
    /**
     * True sends the next gallery result to the normal dot, false to the pressed dot; starts as
     * normal.
     */
    private boolean normalSelected = true;
    Dialog progressDialog;
    /**
     * Created with no looper argument, so it binds to the looper of the thread that constructs the
     * activity.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_image);
        // prefs and lockStyle are inherited fields, set here before any listener is attached,
        // because onClick and onCheckedChanged read them.
        prefs = new PreferenceStore(LockerApplication.getInstance());
        lockStyle = LockStyleSettings.getInstance(LockerApplication.getInstance());
        normalImageView = (RecyclingImageView) findViewById(R.id.normal_image);
        pressedImageView = (RecyclingImageView) findViewById(R.id.pressed_image);
        normalImageView.setOnClickListener(this);
        pressedImageView.setOnClickListener(this);
        loadNormalButton = (Button) findViewById(R.id.load_normal_image);
        loadPressedButton = (Button) findViewById(R.id.load_pressed_image);
        loadNormalButton.setOnClickListener(this);
        loadPressedButton.setOnClickListener(this);
        okButton = (Button) findViewById(R.id.button_ok);
        okButton.setOnClickListener(this);
        findViewById(R.id.show_crop_layout).setOnClickListener(this);
        showCropSwitch = (SwitchButton) findViewById(R.id.show_crop);
        // The stored flag is applied before the listener is attached, so this initial setChecked
        // does not go through onCheckedChanged.
        showCropSwitch.setChecked(lockStyle.showCropStrokes);
        showCropSwitch.setOnCheckedChangeListener(this);

        refreshUnlockState();
        View view = LayoutInflater.from(this).inflate(R.layout.view_progress, null);
        // A translucent, title-less dialog holding the progress layout; only the OK branch shows
        // it.
        progressDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        progressDialog.setContentView(view);
        // Canceled is the default result. OK (CustomImageApplyTask) or a RESULT_OK for request code 3
        // replaces it.
        setResult(Activity.RESULT_CANCELED, getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume so the previews show images saved by the crop screen in the
        // meantime: the dot files the pattern view draws with "PATTERN_OUT_APP".
        normalImageView.setBackgroundDrawable(Drawable.createFromPath(ImageStore.getNormalDotPath(LockerApplication.getInstance())));
        pressedImageView.setBackgroundDrawable(Drawable.createFromPath(ImageStore.getPressedDotPath(LockerApplication.getInstance())));
    }

    @Override
    public void onClick(View v) {
        // Both the preview and the load button of a dot do the same thing, differing only in which
        // dot is selected.
        switch (v.getId()) {
            case R.id.normal_image:
            case R.id.load_normal_image:
                normalSelected = true;
                ImageStore.pickGalleryImage(this);
                break;
            case R.id.pressed_image:
            case R.id.load_pressed_image:
                normalSelected = false;
                ImageStore.pickGalleryImage(this);
                break;
            case R.id.show_crop_layout:
                // Only the switch is flipped here; lockStyle and the preference are written in
                // onCheckedChanged.
                if (lockStyle.showCropStrokes) {
                    showCropSwitch.setChecked(false);
                } else {
                    showCropSwitch.setChecked(true);
                }
                break;
            case R.id.button_ok:
                // The dialog is shown before the style fields change and CustomImageApplyTask starts on its
                // own thread, so it stays visible while that work runs.
                progressDialog.show();
                // These fields are set before the task thread starts, so CustomImageApplyTask sees
                // source "PATTERN_OUT_APP", unlockStyle 1 and unlockPasswordStyle 2.
                lockStyle.patternSource = "PATTERN_OUT_APP";
                lockStyle.unlockStyle = 1;
                lockStyle.unlockPasswordStyle = 2;
                new Thread(new CustomImageApplyTask(this)).start();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The gallery result intent is reused. setClass changes only its target, so its data
            // URI and extras travel on to CropShapeActivity, together with the file name picked by
            // normalSelected.
            if (requestCode == 16 && data != null) {
                data.setClass(CustomImageActivity.this, CropShapeActivity.class);
                if (normalSelected) {
                    data.putExtra("PATTERN_BITMAP_PATH", "ptnormal.png");
                } else {
                    data.putExtra("PATTERN_BITMAP_PATH", "ptpressed.png");
                }
                // Started without a request code, so onActivityResult never receives a result from
                // the crop screen.
                startActivity(data);
            } else if (requestCode == 3) {
                setResult(Activity.RESULT_OK, getIntent());
                finish();
            }
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.show_crop:
                lockStyle.showCropStrokes = isChecked;
                prefs.putBoolean("SHOW_CROP_STROKES", isChecked);
                // The value passed is the one just stored, so this call leaves the switch state
                // unchanged.
                showCropSwitch.setChecked(lockStyle.showCropStrokes);
                break;
        }
    }
}
