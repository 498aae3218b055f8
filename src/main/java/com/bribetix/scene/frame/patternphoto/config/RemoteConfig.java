package com.bribetix.scene.frame.patternphoto.config;

import android.content.Context;

import com.bribetix.scene.frame.patternphoto.data.PreferenceStore;

import org.json.JSONObject;

/**
 * The remote configuration, a flat JSON object such as
 * {"version_code": 6000, "push": true, "update_link": "https://...", "content_text": "..."}.
 * apply() stores each field under the same key in PreferenceStore, where MainActivity reads the
 * update prompt's settings. A missing field is stored as MainActivity's default (5920, false, "").
 */
public class RemoteConfig {

    private final JSONObject json;

    public RemoteConfig(JSONObject json) {
        this.json = json;
    }

    public void apply(Context context) {
        PreferenceStore prefs = new PreferenceStore(context);
        prefs.put("version_code", json.optInt("version_code", 5920));
        prefs.put("push", json.optBoolean("push", false));
        prefs.putString("update_link", json.optString("update_link", ""));
        prefs.putString("content_text", json.optString("content_text", ""));
    }
}
