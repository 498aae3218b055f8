package com.bribetix.scene.frame.patternphoto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.bribetix.scene.frame.grid.R;

/**
 * An ad shown in a window of its own: a click on the ad and a click on its close button each go
 * to the adListener.
 */
public class WindowAdView extends FrameLayout {

    /**
     * Told of the clicks on the ad and on its close button.
     */
    public interface AdListener {
        void onAdClicked();

        void onCloseClicked();
    }

    /**
     * Told the position the view reports.
     */
    public interface PositionCallback {
        void onPosition(int position);
    }

    public AdListener adListener;
    public PositionCallback positionCallback;

    public WindowAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_window_ad, this);
        findViewById(R.id.ad_image).setOnClickListener(new AdClickListener(this));
        findViewById(R.id.ad_close).setOnClickListener(new AdCloseClickListener(this));
    }
}
