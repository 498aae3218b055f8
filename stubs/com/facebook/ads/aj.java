// Stand-in for an obfuscated Facebook Audience Network SDK view, which no registry serves: a
// horizontal native ad view that stays empty.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class aj extends LinearLayout {
    public aj(Context context, ar manager, ap type) {
        super(context);
        setOrientation(HORIZONTAL);
    }
}
