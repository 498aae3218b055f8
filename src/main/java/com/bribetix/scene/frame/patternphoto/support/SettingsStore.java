package com.bribetix.scene.frame.patternphoto.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.bribetix.scene.frame.grid.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide store of values kept in the preferences file "settings_store". Values are written
 * straight to the file; getData() gives the snapshot taken by the last load(), together with the
 * recommended apps that LuckyDialog shows.
 */
public class SettingsStore {

    private static SettingsStore instance;
    private static final Object lock = new Object();

    /**
     * Snapshot keys of the recommended apps: package names and display names, index for index.
     */
    public static final String RECOMMEND_PACKAGES = "RECOMMEND_PACKAGES";
    public static final String RECOMMEND_NAMES = "RECOMMEND_NAMES";

    private final SharedPreferences preferences;
    private final Resources resources;
    private Map<String, ?> data;

    private SettingsStore(Context context) {
        this.preferences = context.getSharedPreferences("settings_store", Context.MODE_PRIVATE);
        this.resources = context.getResources();
    }

    /**
     * The first caller's context is used, and later contexts are ignored.
     */
    public static SettingsStore getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SettingsStore(context.getApplicationContext());
            }
            return instance;
        }
    }

    /**
     * Reads every stored value into a new snapshot, and the recommended apps (String[]) from the
     * resources.
     */
    public void load() {
        HashMap<String, Object> snapshot = new HashMap<String, Object>(preferences.getAll());
        snapshot.put(RECOMMEND_PACKAGES, resources.getStringArray(R.array.recommend_packages));
        snapshot.put(RECOMMEND_NAMES, resources.getStringArray(R.array.recommend_names));
        data = snapshot;
    }

    /**
     * Drops the snapshot, so getData() returns null until the next load().
     */
    public void reset() {
        data = null;
    }

    /**
     * The snapshot taken by the last load(), or null when nothing was loaded since the start or
     * the last reset().
     */
    public Map<String, ?> getData() {
        return data;
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
