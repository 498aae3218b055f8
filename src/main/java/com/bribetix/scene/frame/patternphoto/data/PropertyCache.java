package com.bribetix.scene.frame.patternphoto.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small key/value cache for device facts (screen size and density, system properties), kept in
 * its own preferences file "property_cache".
 */
public class PropertyCache {

    private final SharedPreferences preferences;

    public PropertyCache(Context context) {
        this.preferences = context.getSharedPreferences("property_cache", Context.MODE_PRIVATE);
    }

    public float getFloat(String key, float defValue) {
        return preferences.getFloat(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
