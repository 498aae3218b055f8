// Stand-in for the Facebook Audience Network SDK, which no registry serves: the error handed to listeners.
package com.facebook.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError: " + message;
    }
}
