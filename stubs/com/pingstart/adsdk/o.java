// Stand-in for the PingStart ad SDK, which no registry serves: native ad listener;
// a(a.a) = ad loaded, a() = ad clicked, b() = other event, c() = error.
package com.pingstart.adsdk;

public interface o {
    void a(com.pingstart.adsdk.a.a ad);

    void a();

    void b();

    void c();
}
