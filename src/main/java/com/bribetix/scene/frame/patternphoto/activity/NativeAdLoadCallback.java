package com.bribetix.scene.frame.patternphoto.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.bribetix.scene.frame.grid.R;

/**
 * Listens to MainActivity's PingStart loader: a loaded ad is kept, shown in the card view and
 * offered in the wallpaper ad dialog. Clicks, errors and other events need nothing here.
 */
class NativeAdLoadCallback implements com.pingstart.adsdk.o {
    final MainActivity activity;

    NativeAdLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.pingstart.adsdk.a.a ad) {
        activity.pingstartAd = ad;
        ((TextView) activity.cardAdView.findViewById(R.id.card_ad_title)).setText(ad.b());
        ((TextView) activity.cardAdView.findViewById(R.id.card_ad_content)).setText(ad.c());
        ((TextView) activity.cardAdView.findViewById(R.id.card_ad_button)).setText(ad.a());
        ad.b((ImageView) activity.cardAdView.findViewById(R.id.card_ad_image));
        activity.showWallpaperAdDialog();
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }
}
