// Stand-in for the Facebook Audience Network SDK, which no registry serves: a banner that shows nothing.
package com.facebook.ads;

public class AdView {
    public void destroy() {
    }
}
