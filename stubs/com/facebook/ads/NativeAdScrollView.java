// Stand-in for the Facebook Audience Network SDK, which no registry serves: a horizontal native
// ad view that stays empty.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class NativeAdScrollView extends LinearLayout {
    public NativeAdScrollView(Context context, NativeAdsManager manager, NativeAdView.Type type) {
        super(context);
        setOrientation(HORIZONTAL);
    }
}
