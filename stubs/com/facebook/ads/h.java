// Stand-in for an obfuscated Facebook Audience Network SDK class, which no registry serves: the
// error handed to native ad listeners (au).
package com.facebook.ads;

public class h {
    private final String message;

    public h(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError: " + message;
    }
}
