// Stand-in for an obfuscated Facebook Audience Network SDK enum, which no registry serves: the
// native ad view type.
package com.facebook.ads;

public enum ap {
    HEIGHT_300
}
