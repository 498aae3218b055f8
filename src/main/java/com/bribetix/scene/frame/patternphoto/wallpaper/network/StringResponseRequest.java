/*
 * A Volley StringRequest that decodes the body with the charset named in the response headers. It
 * caches the result through CacheHeaderParser, giving each response a one-day cache entry
 * regardless of the server's caching headers.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;

public class StringResponseRequest extends StringRequest {

    public StringResponseRequest(int method, String url,
                                 Response.Listener listener,
                                 Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            // An unknown charset falls back to the platform default encoding.
            parsed = new String(response.data);
        }
        return Response.success(parsed, CacheHeaderParser.parseCacheHeaders(response));
    }
}
