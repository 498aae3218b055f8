package com.bribetix.scene.frame.patternphoto.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.support.AppUtils;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;
import com.bribetix.scene.frame.patternphoto.support.SettingsStore;
import com.bribetix.scene.frame.patternphoto.support.UrlLauncher;

import java.util.Map;

/**
 * Lists the recommended apps that LockerApplication.settingsStore loaded. The store must be loaded
 * before the dialog is shown.
 */
public class LuckyDialog extends Dialog implements AdapterView.OnItemClickListener {
    private final ListView listView;
    private String[] packages;

    public LuckyDialog(Context context) {
        super(context);
        setTitle(R.string.select_try);
        listView = new ListView(context);
        listView.setOnItemClickListener(this);
        setContentView(listView);
    }

    /**
     * The list is read at every showing, because MainActivity may reload the store in between.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Map<String, ?> data = LockerApplication.settingsStore.getData();
        packages = (String[]) data.get(SettingsStore.RECOMMEND_PACKAGES);
        listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1,
                (String[]) data.get(SettingsStore.RECOMMEND_NAMES)));
    }

    /**
     * An installed app is opened, any other app's store page; then the dialog closes.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String packageName = packages[position];
        if (AppUtils.isPackageInstalled(getContext(), packageName)) {
            ImageStore.openApp(getContext(), packageName);
        } else {
            UrlLauncher.openUrl(getContext(), "market://details?id=" + packageName, true);
        }
        dismiss();
    }
}
