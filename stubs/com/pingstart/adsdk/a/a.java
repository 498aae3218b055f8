// Stand-in for the PingStart ad SDK, which no registry serves: a native ad; none is ever served,
// so it has no content.
package com.pingstart.adsdk.a;

import android.widget.ImageView;

public class a {
    /** Call-to-action text. */
    public String a() {
        return "";
    }

    /** Title. */
    public String b() {
        return "";
    }

    /** Description. */
    public String c() {
        return "";
    }

    /** Shows the ad image; there is none. */
    public void b(ImageView imageView) {
    }
}
