// Stand-in for the Facebook Audience Network SDK, which no registry serves: only the native ad
// view type is used.
package com.facebook.ads;

public class NativeAdView {
    public enum Type {
        HEIGHT_300
    }
}
