/*
 * Routes a URL either to an external app through an ACTION_VIEW intent or to one shared static
 * WebView. openUrl rewrites store web detail links into market links; market links go to
 * openInExternalApp, and other http or https URLs load in the WebView. Its InAppWebViewClient
 * sends every followed link back to openUrl with fromUser false, so each redirect is handled by
 * the same rules.
 */
package com.bribetix.scene.frame.patternphoto.support;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.Toast;

import com.bribetix.scene.frame.grid.R;

import java.util.regex.Pattern;

public class UrlLauncher {

    public static void openInExternalApp(Context context, String url) {
        // When the helper call returns true for the store package, the intent explicitly targets
        // that package's AssetBrowserActivity, and any launch failure is ignored.
        boolean isAppInstalled = com.pingstart.adsdk.c.g.a(context, "com.android.vending");
        if (isAppInstalled) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                // do nothing
            }
        } else {
            // Otherwise any app that can view the URI is asked. Only ActivityNotFoundException is
            // caught, and it is reported with a toast.
            try {
                Uri parsedUri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, parsedUri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, R.string.market_not_found, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static WebView webView;

    /**
     * With fromUser true, the shared WebView is reset first (its load stopped and its cache
     * cleared), and a toast is shown before a web load.
     */
    public static void openUrl(Context context, String url, boolean fromUser) {
        if (fromUser && webView != null) {
            try {
                webView.stopLoading();
                webView.clearCache(true);
            } catch (Exception e) {
                //do nothing
            }
        }
        Pattern httpPattern = Pattern.compile("^(https?|http)://.*");
        if (httpPattern.matcher(url).matches()) {
            // The web details prefix is replaced by the market details prefix with the id kept,
            // and the result opens externally.
            if (url.contains("https://play.google.com/store/apps/details?id=")) {
                url = url.replace("https://play.google.com/store/apps/details?id=", "market://details?id=");
                UrlLauncher.openInExternalApp(context, url);
                return;
            }
        }
        Pattern marketPattern = Pattern.compile("^market://.*");
        if (marketPattern.matcher(url).matches()) {
            UrlLauncher.openInExternalApp(context, url);
            return;
        }
        if (httpPattern.matcher(url).matches()) {
            if (fromUser) {
                Toast.makeText(context, R.string.goolge_play_opening, Toast.LENGTH_SHORT).show();
            }
            // The WebView is created once with JavaScript enabled and then reused. Its client
            // keeps the context of the first caller.
            if (webView == null) {
                webView = new WebView(context.getApplicationContext());
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setWebViewClient(new InAppWebViewClient(context));
            }
            // A URL matching neither pattern is ignored.
            webView.loadUrl(url);
        }
    }
}
