/*
 * Base RecyclerView adapter over a single list held by reference. A null list counts as empty,
 * setItems swaps the list and redraws, and addItems and clear change it in place only when it
 * exists.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemListAdapter extends RecyclerView.Adapter {

	private List items;

	public Object getItem(int position) {
		return (items == null) ? null : items.get(position);
	}

	@Override
	public int getItemCount() {
		return (items == null) ? 0 : items.size();
	}

	public void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	/**
	 * Only for items which not null
	 */
	public void addItems(List items) {
		if (this.items != null) {
			this.items.addAll(items);
			notifyDataSetChanged();
		}
	}

	public List getItems() {
		return items;
	}

	public void clear() {
		if (items != null) {
			items.clear();
			notifyDataSetChanged();
		}
	}

	public List toList(SparseArray data) {
		if (data == null) {
			return null;
		}
		List list = new ArrayList(data.size());
		for (int i = 0; i < data.size(); i++) {
			list.add(data.valueAt(i));
		}
		return list;
	}

	/**
	 * Keys are the list indexes, so [a, b] becomes {0: a, 1: b}; toList reads values back in
	 * ascending key order, and a null argument to either gives null.
	 */
	public SparseArray toSparseArray(List data) {
		if (data == null) {
			return null;
		}
		final SparseArray sparseArray = new SparseArray(data.size());
		for (int i = 0; i < data.size(); i++) {
			sparseArray.put(i, data.get(i));
		}
		return sparseArray;
	}

}
