/*
 * Hands every link the WebView tries to follow to UrlLauncher.openUrl with fromUser false.
 * Returning true stops the WebView from loading the link itself.
 */
package com.bribetix.scene.frame.patternphoto.support;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class InAppWebViewClient extends WebViewClient {

    final Context context;

    InAppWebViewClient(Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        UrlLauncher.openUrl(context, url, false);
        return true;
    }
}
