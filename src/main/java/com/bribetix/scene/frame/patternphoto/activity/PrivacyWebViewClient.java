/*
 * Drives the WebView of PrivacyActivity through that activity's progressBar, webView and errorView
 * fields. Links open inside the same view. The progress bar shows while a page loads, and the
 * error view replaces the page once loading fails.
 */
package com.bribetix.scene.frame.patternphoto.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PrivacyWebViewClient extends WebViewClient {
    final PrivacyActivity activity;

    PrivacyWebViewClient(PrivacyActivity privacyactivity) {
        this.activity = privacyactivity;
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps navigation inside this WebView instead of
        // handing it to another app.
        view.loadUrl(url);
        return true;
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.activity.progressBar.setVisibility(View.GONE);
        // 0 is View.VISIBLE and 8 is View.GONE. If errorView is visible at this point, webView
        // stays gone; otherwise webView is shown.
        this.activity.webView.setVisibility(this.activity.errorView.getVisibility() == 0 ? 8 : 0);
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        this.activity.errorView.setVisibility(View.VISIBLE);
        this.activity.webView.setVisibility(View.GONE);
    }

    @Override // android.webkit.WebViewClient
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }
}
