/*
 * Error side of ConfigFetcher's configuration request; failures arrive here and are ignored.
 */
package com.bribetix.scene.frame.patternphoto.support;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ConfigErrorListener implements Response.ErrorListener {
    ConfigErrorListener() {
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
    }
}
