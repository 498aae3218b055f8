/*
 * Adds a footer row to ItemListAdapter. When hasMore is false and the list is non-empty, one extra
 * position past the items has view type 2. That position is bound to a single shared MoreHolder,
 * which calls onLoadMore unless it is hidden. Subclasses supply the holders and binding for type 1
 * rows.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bribetix.scene.frame.grid.R;

public abstract class LoadMoreAdapter extends ItemListAdapter {
	private final LayoutInflater inflater;
	private MoreHolder moreHolder;
	private boolean hasMore = false;

	public LoadMoreAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	protected final View inflateView(@LayoutRes int layoutId, ViewGroup container) {
		return inflater.inflate(layoutId, container, false);
	}

	@Override
	public final int getItemViewType(int position) {
		// Example with 5 items and hasMore false: getItemCount is 6 and position 5 is type 2; with
		// hasMore true the count is 5 and every row is type 1.
		return (position == (getItemCount() - 1) && !hasMore) ? 2 : 1;
	}

	protected abstract void onLoadMore(MoreHolder moreHolder);

	@Override
	public int getItemCount() {
		return (super.getItemCount() == 0) ? 0 : (hasMore) ? super.getItemCount() : super.getItemCount() + 1;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
		return (viewType == 2)
				? ((moreHolder == null)
						? (moreHolder = new MoreHolder(inflateView(R.layout.layout_more_holder, container), true))
						: moreHolder)
				: createItemViewHolder(container);
	}

	public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup container);

	public abstract void bindItemViewHolder(RecyclerView.ViewHolder dataHolder, int position);

	public void bindMoreHolder(MoreHolder moreHolder) {
		if (moreHolder.getViewType() != 1) {
			onLoadMore(moreHolder);
		}

	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder dataHolder, int position) {
		if (getItemViewType(position) == 1) {
			bindItemViewHolder(dataHolder, position);
		} else if (getItemViewType(position) == 2) {
			bindMoreHolder((MoreHolder) dataHolder);
		}
	}

	/**
	 * Only sets the flag; the count and footer change once the adapter is next notified.
	 */
	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}
}
