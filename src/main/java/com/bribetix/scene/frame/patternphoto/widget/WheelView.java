package com.bribetix.scene.frame.patternphoto.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bribetix.scene.frame.grid.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: offset blank rows above and below the items, so the row in the middle is the
 * selected one. A scroll snaps to the nearest row, and the selection is reported as
 * offset + item index, so with offset 1 the index is 1-based.
 */
public class WheelView extends ScrollView {

	int itemHeight;
	int lastScrollY;
	int offset = 1;
	int selectedIndex = 1;
	int checkDelay = 50;
	int viewWidth;
	Runnable scrollerTask = new WheelSnapRunnable(this);
	Paint paint;

	private LinearLayout itemLayout;
	private List<String> items = new ArrayList<String>();
	private WheelViewListener listener;

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setVerticalScrollBarEnabled(false);
		itemLayout = new LinearLayout(context);
		itemLayout.setOrientation(LinearLayout.VERTICAL);
		addView(itemLayout);
		paint = new Paint();
		paint.setColor(getResources().getColor(R.color.wheel_line));
		paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
		setBackgroundDrawable(new WheelIndicatorDrawable(this));
	}

	/**
	 * The number of blank rows above and below the items. Call it before setItems.
	 */
	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setItems(List<String> list) {
		items = new ArrayList<String>();
		for (int i = 0; i < offset; i++) {
			items.add("");
		}
		items.addAll(list);
		for (int i = 0; i < offset; i++) {
			items.add("");
		}
		itemLayout.removeAllViews();
		for (String item : items) {
			itemLayout.addView(createItemView(item));
		}
		selectedIndex = offset;
		refreshItemViews(0);
		requestLayout();
	}

	private TextView createItemView(String item) {
		TextView tv = new TextView(getContext());
		tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		tv.setSingleLine(true);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		tv.setGravity(Gravity.CENTER);
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
		tv.setPadding(padding, padding, padding, padding);
		tv.setText(item);
		if (itemHeight == 0) {
			tv.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			itemHeight = tv.getMeasuredHeight();
		}
		return tv;
	}

	/**
	 * Selects the item at position (0-based) and scrolls it to the middle row. The listener is not
	 * told.
	 */
	public void setSelection(int position) {
		selectedIndex = position + offset;
		post(new WheelScrollToItemRunnable(this, position));
	}

	public void setOnWheelViewListener(WheelViewListener listener) {
		this.listener = listener;
	}

	/**
	 * Tells the listener the selected index (offset included) and its item.
	 */
	void notifySelected() {
		if (listener != null) {
			listener.onEvent(selectedIndex, items.get(selectedIndex));
		}
	}

	/**
	 * The top and bottom of the middle row, in view coordinates.
	 */
	int[] getSelectedAreaBorder() {
		return new int[] { itemHeight * offset, itemHeight * (offset + 1) };
	}

	/**
	 * Shows offset * 2 + 1 rows.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (itemHeight > 0) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		refreshItemViews(t);
	}

	/**
	 * Colours the row nearest the middle as selected, the others as plain.
	 */
	private void refreshItemViews(int y) {
		if (itemHeight == 0) {
			return;
		}
		int position = y / itemHeight + offset;
		if (y % itemHeight > itemHeight / 2) {
			position++;
		}
		for (int i = 0; i < itemLayout.getChildCount(); i++) {
			TextView tv = (TextView) itemLayout.getChildAt(i);
			tv.setTextColor(getResources().getColor(i == position ? R.color.wheel_text_selected : R.color.wheel_text));
		}
	}

	/**
	 * When the finger lifts, scrollerTask waits for the scroll to stop and then snaps.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			lastScrollY = getScrollY();
			postDelayed(scrollerTask, checkDelay);
		}
		return super.onTouchEvent(ev);
	}
}
