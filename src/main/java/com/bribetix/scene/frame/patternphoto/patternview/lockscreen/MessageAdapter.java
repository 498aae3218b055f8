package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.lockscreen.LockMessage;
import com.bribetix.scene.frame.patternphoto.support.Constants;
import com.bribetix.scene.frame.patternphoto.support.ImageStore;

import java.util.ArrayList;
import java.util.Date;

/**
 * Rows of the lock screen's message list, newest first. The message "set.message" shows as the
 * row of app icons that offers message preview; every other message as a notification row. A
 * tap on a notification row sends ACTION_MESSAGE_ITEM_CLICK_GRID with its package, as the app
 * icons row does.
 */
public class MessageAdapter extends RecyclerView.Adapter<BaseViewHolder> {

	private static final int TYPE_MESSAGE = 0;
	private static final int TYPE_APP_ICONS = 1;

	Context context;
	private final ArrayList<LockMessage> messages = new ArrayList<LockMessage>();

	public MessageAdapter(Context context) {
		this.context = context;
	}

	public void addMessage(LockMessage message) {
		messages.add(0, message);
		notifyItemInserted(0);
	}

	void removeMessage(int position) {
		if (position >= 0 && position < messages.size()) {
			messages.remove(position);
			notifyItemRemoved(position);
		}
	}

	/**
	 * Drops every message; the list is left empty.
	 */
	public void release() {
		messages.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return messages.size();
	}

	@Override
	public int getItemViewType(int position) {
		return "set.message".equals(messages.get(position).packageName) ? TYPE_APP_ICONS : TYPE_MESSAGE;
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(context);
		if (viewType == TYPE_APP_ICONS) {
			return new AppIconsViewHolder(this, inflater.inflate(R.layout.item_lock_app_icons, parent, false));
		}
		return new MessageViewHolder(this, inflater.inflate(R.layout.item_lock_message, parent, false));
	}

	@Override
	public void onBindViewHolder(BaseViewHolder holder, int position) {
		final LockMessage message = messages.get(position);
		if (holder instanceof AppIconsViewHolder) {
			AppIconsViewHolder row = (AppIconsViewHolder) holder;
			row.appTitle.setText(message.title);
			row.appText.setText(message.content);
			for (int i = 0; i < row.icons.size(); i++) {
				((ImageView) row.appIconLayout.getChildAt(i)).setImageDrawable((Drawable) row.icons.get(i));
			}
			return;
		}
		MessageViewHolder row = (MessageViewHolder) holder;
		row.messageTitle.setText(message.title);
		row.messageText.setText(message.content);
		row.messageTime.setText(DateFormat.getTimeFormat(context).format(new Date(message.time)));
		Drawable appIcon = ImageStore.getAppIcon(context, message.packageName);
		// The notification's picture goes large with the app icon beside it; without one the app
		// icon goes large.
		if (message.largeIcon != null) {
			row.messageIcon.setImageBitmap(message.largeIcon);
			row.messageAppIcon.setImageDrawable(appIcon);
			row.messageAppIcon.setVisibility(View.VISIBLE);
		} else {
			row.messageIcon.setImageDrawable(appIcon);
			row.messageAppIcon.setVisibility(View.GONE);
		}
		row.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Constants.ACTION_MESSAGE_ITEM_CLICK_GRID);
				intent.putExtra("EXTRA_PKGNAME", message.packageName);
				intent.putExtra("EXTRA_NUMBER", "");
				context.sendBroadcast(intent);
			}
		});
	}
}
