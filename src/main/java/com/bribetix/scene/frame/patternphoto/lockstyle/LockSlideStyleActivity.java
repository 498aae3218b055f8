package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.activity.BaseActivity;
import com.bribetix.scene.frame.patternphoto.support.Constants;
import com.bribetix.scene.frame.patternphoto.widget.FragmentNumberPagerAdapter;
import com.bribetix.scene.frame.patternphoto.widget.TabPageIndicator;

import java.util.ArrayList;

/**
 * The slide style screen: the slide text, typed into its own preview, with colour, font and size
 * pages. Apply stores the choice as unlock style 0, which takes no password.
 */
public class LockSlideStyleActivity extends BaseActivity implements View.OnClickListener {
    private EditText slideText;
    private int textColor;
    private int textFont;
    private float textSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_slide_style);
        setTitle(R.string.catalogue_slide_title);
        slideText = (EditText) findViewById(R.id.slide_text);
        slideText.setText(lockStyle.getSlideText());
        setTextColor(lockStyle.slideColor);
        setTextFont(lockStyle.slideFont);
        textSize = lockStyle.getSlideFontSize();
        slideText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        ArrayList pages = new ArrayList();
        pages.add(TextColorFragment.newInstance());
        pages.add(TextFontFragment.newInstance());
        pages.add(TextSizeFragment.newInstance());
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(new FragmentNumberPagerAdapter(getSupportFragmentManager(), pages,
                new int[]{R.drawable.style_color_selector, R.drawable.style_font_selector, R.drawable.style_size_selector}));
        ((TabPageIndicator) findViewById(R.id.indicator)).setViewPager(pager, 0);
        findViewById(R.id.button_apply).setOnClickListener(this);
        setResult(RESULT_CANCELED, getIntent());
    }

    public void setTextColor(int color) {
        textColor = color;
        slideText.setTextColor(color);
    }

    /** index into Constants.FONT_FILES_SECOND; 0 is the default typeface. */
    public void setTextFont(int index) {
        textFont = index;
        if (index == 0) {
            slideText.setTypeface(Typeface.DEFAULT);
        } else {
            slideText.setTypeface(Typeface.createFromAsset(getAssets(), Constants.FONT_FILES_SECOND[index]));
        }
    }

    /** value is the size bar's, which shows 0.6 of the text size. */
    public void setTextSize(int value) {
        textSize = value / 0.6f;
        slideText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_apply) {
            lockStyle.unlockStyle = 0;
            lockStyle.unlockPasswordStyle = 0;
            lockStyle.slideColor = textColor;
            lockStyle.slideFont = textFont;
            lockStyle.setSlideFontSize(textSize);
            lockStyle.setSlideText(slideText.getText().toString());
            prefs.put("SLIDE_COLOR", lockStyle.slideColor);
            prefs.putString("SLIDE_TEXT", lockStyle.getSlideText());
            prefs.put("SLIDE_FONT", lockStyle.slideFont);
            prefs.put("SLIDE_FONT_SIZE", lockStyle.getSlideFontSize());
            // With no saved password style MainActivity's request-2 step may skip saving (no
            // password file), so it is saved here; with one, that step saves it (saveStyleSettings).
            if (prefs.getInt("UNLOCK_PASSWORD_STYLE_PAST", 0) == 0) {
                prefs.put("UNLOCK_STYLE", lockStyle.unlockStyle);
            }
            setResult(RESULT_OK, getIntent());
            finish();
        }
    }
}
