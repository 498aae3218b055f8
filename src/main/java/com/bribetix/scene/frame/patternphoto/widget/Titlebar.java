/*
 * Builds a title row in code: the constructor creates and adds the back button, icon and title
 * text, so the setters can be used right after construction. Back and icon both send their clicks
 * to onClick, which tells them apart by identity and forwards to the listener, when one is set.
 */
package com.bribetix.scene.frame.patternphoto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribetix.scene.frame.grid.R;

/**
 * A screen's title row: a back button, the title icon and the title text. Back calls
 * onTitlebarBack, the icon onTitlebarAction.
 */
public class Titlebar extends LinearLayout implements View.OnClickListener {
    private final ImageView backView;
    private final ImageView iconView;
    private final TextView titleView;
    private TitlebarClickListener listener;

    public Titlebar(Context context) {
        // Passing null attrs puts code-built and inflated titlebars through the same setup.
        this(context, null);
    }

    public Titlebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.title_bg);
        backView = new ImageView(context);
        backView.setImageResource(android.R.drawable.ic_media_previous);
        backView.setOnClickListener(this);
        iconView = new ImageView(context);
        iconView.setImageResource(R.drawable.ic_launcher);
        iconView.setOnClickListener(this);
        titleView = new TextView(context);
        titleView.setTextColor(0xFFFFFFFF);
        titleView.setTextSize(18);
        // The order of these adds fixes the left-to-right order: back, icon, title.
        addView(backView);
        addView(iconView);
        addView(titleView);
    }

    public void setOnTitleBarClickListener(TitlebarClickListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleIconVisibility(int visibility) {
        iconView.setVisibility(visibility);
    }

    public void setBackEnable(boolean enable) {
        // GONE rather than INVISIBLE frees the back button's space, so the icon and title shift
        // left.
        backView.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Clicks before a listener is set are dropped.
        if (listener == null) {
            return;
        }
        if (v == backView) {
            listener.onTitlebarBack();
        } else {
            // Only the back and icon views register this listener, so any click reaching here came
            // from the icon.
            listener.onTitlebarAction();
        }
    }
}
