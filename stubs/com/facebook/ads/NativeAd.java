// Stand-in for the Facebook Audience Network SDK, which no registry serves: only the media cache
// flags passed when loading native ads are used.
package com.facebook.ads;

import java.util.EnumSet;

public class NativeAd {
    public enum MediaCacheFlag {
        NONE, ICON, IMAGE;

        public static final EnumSet<MediaCacheFlag> ALL = EnumSet.allOf(MediaCacheFlag.class);
    }
}
