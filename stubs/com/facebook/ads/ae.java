// Stand-in for an obfuscated Facebook Audience Network SDK enum, which no registry serves: the
// media cache flag passed when loading native ads.
package com.facebook.ads;

public enum ae {
    d
}
