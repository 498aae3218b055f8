/*
 * Builds the row that shows up to four installed app icons under a title and text. Icons come from
 * ImageStore.appPackages in list order. A tap on the row is handled by MessageClickListener.
 */
package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;

import java.util.ArrayList;
import java.util.List;

class AppIconsViewHolder extends BaseViewHolder {

    final MessageAdapter adapter;
    TextView appTitle, appText;
    LinearLayout appIconLayout;
    /**
     * The raw list holds Drawable objects, and the loop below keeps it at zero to four entries.
     */
    List icons = new ArrayList<>();


    public AppIconsViewHolder(MessageAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        appIconLayout = (LinearLayout) view.findViewById(R.id.app_icon);
        appTitle = (TextView) view.findViewById(R.id.message_contenttitle);
        appText = (TextView) view.findViewById(R.id.message_contenttext);
        // The body text is drawn at 60% opacity, below the title.
        appText.setAlpha(0.6f);
        view.setOnClickListener(new MessageClickListener(this, adapter));

        // collect at most four available app icons
        for (int i = 0; i < ImageStore.appPackages.size() && icons.size() != 4; i++) {
            String packageName = (String) ImageStore.appPackages.get(i);
            Drawable icon = ImageStore.getAppIcon(adapter.context, packageName);
            // A package whose icon comes back null is skipped and does not count toward the four.
            // With six packages where the second has no icon, the icons come from packages 1, 3, 4
            // and 5.
            if (icon != null) {
                icons.add(icon);
            }
        }

        // One ImageView is added per collected icon, so appIconLayout gets between zero and four
        // children from this loop.
        for (int i = 0; i < icons.size(); i++) {
            ImageView imageView = new ImageView(adapter.context);
            appIconLayout.addView(imageView);
        }
    }
}
