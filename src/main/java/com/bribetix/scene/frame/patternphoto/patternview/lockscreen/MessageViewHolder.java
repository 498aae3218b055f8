/*
 * Looks up the icon, app icon, title, text and time views of one message row once, so the adapter
 * can bind them without repeated findViewById calls.
 */
package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribetix.scene.frame.grid.R;

class MessageViewHolder extends BaseViewHolder {

    final MessageAdapter adapter;
    ImageView messageIcon, messageAppIcon;
    TextView messageTitle, messageText, messageTime;


    public MessageViewHolder(MessageAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        messageIcon = (ImageView) view.findViewById(R.id.message_icon);
        messageAppIcon = (ImageView) view.findViewById(R.id.message_icon_app);
        messageTitle = (TextView) view.findViewById(R.id.message_contenttitle);
        messageText = (TextView) view.findViewById(R.id.message_contenttext);
        messageTime = (TextView) view.findViewById(R.id.message_time);
        // The alpha is set once at creation, so rebinding a recycled holder keeps the text dimmed
        // at 60%.
        messageText.setAlpha(0.6f);
    }
}
