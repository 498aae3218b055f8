package com.bribetix.scene.frame.patternphoto.data;

import android.content.Context;

/**
 * Small key/value cache for device facts (screen size and density, system properties), kept in
 * its own preferences file "property_cache".
 */
public class PropertyCache extends PreferenceStore {

    public PropertyCache(Context context) {
        super(context.getSharedPreferences("property_cache", Context.MODE_PRIVATE));
    }

    public void putFloat(String key, float value) {
        put(key, value);
    }
}
