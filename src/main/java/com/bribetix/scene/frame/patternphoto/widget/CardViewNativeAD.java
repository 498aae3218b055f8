package com.bribetix.scene.frame.patternphoto.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.support.AdLoader;

/**
 * A card for a native ad: while it is in a window it asks AdLoader for an ad every 2 s, and shows
 * the first one it gets.
 */
public class CardViewNativeAD extends CardView {

    final AdLoader adProvider;
    final Handler handler = new CardAdPollHandler(this);
    com.pingstart.adsdk.a.a nativeAd;

    public CardViewNativeAD(Context context, AttributeSet attrs) {
        super(context, attrs);
        adProvider = AdLoader.getInstance(context);
        LayoutInflater.from(context).inflate(R.layout.card_native_ad_pager_item, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (nativeAd == null) {
            handler.sendEmptyMessage(131073);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeMessages(131073);
        super.onDetachedFromWindow();
    }

    /**
     * Fills the card with the ad's title, text, action and image.
     */
    void showAd() {
        ((TextView) findViewById(R.id.card_ad_title)).setText(nativeAd.b());
        ((TextView) findViewById(R.id.card_ad_content)).setText(nativeAd.c());
        ((TextView) findViewById(R.id.card_ad_button)).setText(nativeAd.a());
        nativeAd.b((ImageView) findViewById(R.id.card_ad_image));
    }
}
