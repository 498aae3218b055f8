// Stand-in for the Facebook Audience Network SDK, which no registry serves: an ad handle.
package com.facebook.ads;

public interface Ad {
}
