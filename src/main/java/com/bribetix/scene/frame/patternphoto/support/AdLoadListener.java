package com.bribetix.scene.frame.patternphoto.support;

/**
 * Listens to AdLoader's PingStart loader: a loaded ad is kept; an error destroys the loader, so the
 * next getNativeAd() starts another load. Clicks and other events need nothing here.
 */
class AdLoadListener implements com.pingstart.adsdk.o {
    final AdLoader owner;

    AdLoadListener(AdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void a(com.pingstart.adsdk.a.a ad) {
        owner.nativeAd = ad;
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
        owner.pingstartLoader.d();
        owner.pingstartLoader = null;
    }
}
