package com.bribetix.scene.frame.patternphoto.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.bribetix.scene.frame.grid.R;

/**
 * Shows the privacy policy page in a WebView. PrivacyWebViewClient switches the progress, page and
 * error views as the page loads.
 */
public class PrivacyActivity extends BaseActivity {

    static final String PRIVACY_URL = "https://www.example.com/privacy.html";

    View progressBar;
    WebView webView;
    View errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        progressBar = findViewById(R.id.privacy_progress);
        webView = (WebView) findViewById(R.id.privacy_web);
        errorView = findViewById(R.id.privacy_error);
        webView.setWebViewClient(new PrivacyWebViewClient(this));
        webView.loadUrl(PRIVACY_URL);
    }
}
