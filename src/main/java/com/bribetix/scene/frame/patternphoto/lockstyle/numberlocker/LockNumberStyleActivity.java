/*
 * Lets the user pick the shape and color of the number lock digits on a LockNumberDemo preview.
 * Two pager pages call back selectShape and selectColor, which write into the shared
 * LockStyleSettings and redraw the preview. Apply shows a dialog, fixes the style fields and
 * starts NumberApplyTask on a new thread. That task posts NumberUnlockTask back to the handler to
 * finish. NumberLayoutListener sizes coverBackground once the preview has been laid out.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle.numberlocker;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.data.PreferenceStore;
import com.bribetix.scene.frame.patternphoto.custom.CropPictureActivity;
import com.bribetix.scene.frame.patternphoto.support.Constants;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockStyleSettings;
import com.bribetix.scene.frame.patternphoto.lockstyle.ColorGridFragment;
import com.bribetix.scene.frame.patternphoto.lockstyle.ShapePreviewFragment;
import com.bribetix.scene.frame.patternphoto.lockstyle.StyleHost;
import com.bribetix.scene.frame.patternphoto.widget.FragmentNumberPagerAdapter;
import com.bribetix.scene.frame.patternphoto.widget.LockNumberDemo;
import com.bribetix.scene.frame.patternphoto.widget.ScreenConfig;
import com.bribetix.scene.frame.patternphoto.widget.TabPageIndicator;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class LockNumberStyleActivity extends StyleHost
        implements View.OnClickListener {
    /**
     * Public so NumberLayoutListener can read its height after layout.
     */
    public LockNumberDemo digitLocker;
    /**
     * Copied from digitLocker.height on the first global layout, and 0 before that.
     */
    public int lockerHeight;
    public RelativeLayout coverBackground;
    /**
     * Created while the activity is constructed, so tasks posted to it from the worker thread run
     * on that thread.
     */
    Handler handler = new Handler();
    PreferenceStore activityPrefs;
    Dialog progressDialog;
    private Bitmap styleBitmap;
    private LockStyleSettings settings;
    private ScreenConfig screen;
    /**
     * Order matches the icon array passed to the adapter: index 0 is the shape page and 1 the
     * color page.
     */
    private final ArrayList pages = new ArrayList();
    private ViewPager pager;
    private FragmentNumberPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_number_style);
        this.screen = ScreenConfig.getInstance();
        this.settings = LockStyleSettings.getInstance(this);
        this.activityPrefs = new PreferenceStore(this);
        this.digitLocker = (LockNumberDemo) findViewById(R.id.digit_locker);
        // At density 2.0 or above the preview scale is 0.7, otherwise 0.8. For example, density
        // 1.5 gives 0.8.
        if (this.screen.density >= 2.0F)
            this.digitLocker.setMyView(0.7F);
        else
            this.digitLocker.setMyView(0.8F);
        this.digitLocker.setDigitColor(this.settings.digitColor);
        this.coverBackground = (RelativeLayout) findViewById(R.id.plugin_cover_bg);
        this.pages.add(ShapePreviewFragment.newInstance(Constants.SHAPE_IDS));
        this.pages.add(ColorGridFragment.newInstance());
        this.pagerAdapter = new FragmentNumberPagerAdapter(getSupportFragmentManager(), this.pages,
                new int[]{R.drawable.style_shape_selector, R.drawable.style_color_selector});
        this.pager = (ViewPager) findViewById(R.id.pager);
        this.pager.setAdapter(this.pagerAdapter);
        ((TabPageIndicator) findViewById(R.id.indicator)).setViewPager(pager, 2);
        ((Button) findViewById(R.id.button_apply)).setOnClickListener(this);
        // Cancelled stays the result unless NumberUnlockTask replaces it with OK, so leaving by
        // back reports a cancel.
        setResult(RESULT_CANCELED, getIntent());
        // The preview height is not known in onCreate, so the cover is sized in a layout callback.
        this.digitLocker.getViewTreeObserver()
                .addOnGlobalLayoutListener(new NumberLayoutListener(this));
        this.progressDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A request 16 result with data is sent on to CropPictureActivity using the same intent.
        // The file name is built from HIT_NUMBER, so "3" gives cnin_3.jpg and a missing value
        // gives cnin_0.jpg. The crop result returns as request 1, which has no branch below.
        if (requestCode == 16)
            if (resultCode == RESULT_OK)
                if (intent != null)
                    try {
                        intent.setClass(this, CropPictureActivity.class);
                        intent.putExtra("UNLOCK_BITMAP_PATH",
                                "cnin_" + this.activityPrefs.getString("HIT_NUMBER", "0") + ".jpg");
                        startActivityForResult(intent, 1);
                    } catch (Exception e) {
                    }
        // Only OK results for requests 3 and 4 change unlockSource, to 0 and 1.
        if ((requestCode == 3) && (resultCode == RESULT_OK))
            this.settings.unlockSource = 0;
        else if ((requestCode == 4) && (resultCode == RESULT_OK))
            this.settings.unlockSource = 1;

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.button_apply:
                // Shown before the worker starts and dismissed by NumberUnlockTask.
                this.progressDialog.show();
                // Apply always stores style 2, source 1 and password style 1. This overrides any
                // unlockSource set in onActivityResult.
                this.settings.unlockStyle = 2;
                this.settings.unlockSource = 1;
                this.settings.unlockPasswordStyle = 1;
                new Thread(new NumberApplyTask(this)).start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if ((this.styleBitmap != null) && (!this.styleBitmap.isRecycled()))
            this.styleBitmap.recycle();
    }

    @Override
    public void selectShape(int style) {
        // The preview reads the value back from settings, so the two always agree.
        this.settings.digitShape = style;
        this.digitLocker.setDigitShape(this.settings.digitShape);
    }

    @Override
    public void selectColor(int index) {
        // index must be within TEXT_COLOR_IDS, otherwise an ArrayIndexOutOfBoundsException is
        // thrown.
        int color = getResources().getColor(Constants.TEXT_COLOR_IDS[index]);
        this.settings.digitColor = color;
        this.digitLocker.setDigitColor(this.settings.digitColor);
    }

    /**
     * This and the callbacks below are StyleHost hooks that this screen leaves empty.
     */
    @Override
    public void setShowAnimation(boolean checked) {
    }

    @Override
    public void setShowBorder(boolean visible) {
    }

    @Override
    public void setBorderAlpha(int alpha) {
    }

    @Override
    public void setShowDigit(boolean checked) {
    }

    @Override
    public void setScale(float scale) {
    }
}
