package com.bribetix.scene.frame.patternphoto.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.support.AppUtils;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The share targets of an activity: the messengers that are installed, plus Facebook. Static
 * helpers send the share image to one of them; share() offers them in a dialog.
 */
public class ShareUtils implements AdapterView.OnItemClickListener {
    /**
     * Parallel lists, index for index: icon drawable, label string and package of each target.
     */
    final List<Integer> icons = new ArrayList<Integer>();
    final List<Integer> labels = new ArrayList<Integer>();
    private final List<String> packages = new ArrayList<String>();
    final LayoutInflater inflater;
    /**
     * The image the share image is rendered from (the lock wallpaper), and the share image.
     */
    final String wallpaperPath;
    final String sharePath;
    private final Activity activity;
    private Dialog shareDialog;
    private Dialog loadingDialog;

    public ShareUtils(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        wallpaperPath = ImageStore.getPath(activity);
        sharePath = ImageStore.getSharePath(activity);
        addIfInstalled(R.drawable.share_mssenger, R.string.message, "com.facebook.orca");
        addIfInstalled(R.drawable.share_whatsapp, R.string.share_whatsapp, "com.whatsapp");
        addIfInstalled(R.drawable.share_weixin, R.string.share_weixin, "com.tencent.mm");
        addIfInstalled(R.drawable.share_line, R.string.share_line, "jp.naver.line.android");
        icons.add(R.drawable.share_facebook);
        labels.add(R.string.share_facebook);
        packages.add("com.facebook.katana");
    }

    private void addIfInstalled(int icon, int label, String packageName) {
        if (AppUtils.isPackageInstalled(activity, packageName)) {
            icons.add(icon);
            labels.add(label);
            packages.add(packageName);
        }
    }

    /**
     * The package of the target at position.
     */
    public String getPackageName(int position) {
        return packages.get(position);
    }

    /**
     * Shows the share targets in a dialog whose grid has the given number of columns.
     */
    public static void share(Activity activity, int columns) {
        ShareUtils shareUtils = new ShareUtils(activity);
        GridView grid = new GridView(activity);
        grid.setNumColumns(columns);
        grid.setAdapter(new ShareGridAdapter(shareUtils));
        grid.setOnItemClickListener(shareUtils);
        shareUtils.shareDialog = new Dialog(activity);
        shareUtils.shareDialog.setTitle(R.string.share_dialog_title);
        shareUtils.shareDialog.setContentView(grid);
        shareUtils.shareDialog.show();
    }

    /**
     * Shows the loading dialog while ShareRunnable renders and sends the share image.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        loadingDialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        loadingDialog.setContentView(inflater.inflate(R.layout.view_progress, null));
        loadingDialog.show();
        new Thread(new ShareRunnable(this, packages.get(position))).start();
    }

    Activity getContext() {
        return activity;
    }

    /**
     * Runs on the main thread once the share image is written.
     */
    void onImageReady() {
        loadingDialog.dismiss();
    }

    /**
     * Runs on the share thread after the share intent is sent; Dialog.dismiss may be called from
     * any thread.
     */
    void onShareFinished() {
        shareDialog.dismiss();
    }

    /**
     * Sends the image file to a WeChat chat.
     */
    public static void shareToWeChat(Activity activity, String path) {
        Intent intent = imageIntent(activity, path);
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        activity.startActivity(intent);
    }

    /**
     * Sends the image file to the package, or through the system chooser when the package is not
     * installed.
     */
    public static void shareToPackage(Activity activity, String packageName, String path) {
        Intent intent = imageIntent(activity, path);
        intent.setPackage(packageName);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent.setPackage(null);
            intent = Intent.createChooser(intent, activity.getString(R.string.share_dialog_title));
        }
        activity.startActivity(intent);
    }

    /**
     * A send intent for the image file, readable by the receiver through the app's FileProvider.
     */
    private static Intent imageIntent(Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
