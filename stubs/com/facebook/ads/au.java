// Stand-in for an obfuscated Facebook Audience Network SDK interface, which no registry serves:
// native ads listener; a() = ads loaded, a(h) = error.
package com.facebook.ads;

public interface au {
    void a();

    void a(h error);
}
