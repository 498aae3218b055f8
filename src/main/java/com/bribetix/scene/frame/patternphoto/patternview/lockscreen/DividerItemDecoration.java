/*
 * A RecyclerView decoration that reserves a gap after each item in getItemOffsets and paints the
 * theme's listDivider drawable into it during onDraw. Orientation 1 (VERTICAL in
 * LinearLayoutManager) draws horizontal lines under each child, inset on both sides by
 * message_divider. Orientation 0 (HORIZONTAL) draws full-height vertical lines to the right of
 * each child, between the list's top and bottom padding.
 */
package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bribetix.scene.frame.grid.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Only listDivider is requested, so the drawable is read at index 0 of the TypedArray.
     */
    private static final int[] DIVIDER_ATTRS = new int[] {
        android.R.attr.listDivider
    };
    private Drawable divider;
    private int orientation;
    private int dividerSize;

    public DividerItemDecoration(Context context, int orientation) {
        TypedArray typedArray = context.obtainStyledAttributes(DIVIDER_ATTRS);
        divider = typedArray.getDrawable(0);
        // The TypedArray must be recycled once the drawable has been read.
        typedArray.recycle();
        // Used as the left and right inset of vertical-mode dividers; the dimension is truncated
        // to whole pixels.
        dividerSize = (int)context.getResources().getDimension(R.dimen.message_divider);
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        // Only 0 and 1 are accepted; anything else throws, including when passed to the
        // constructor.
        if (orientation != 0 && orientation != 1) {
            throw new IllegalArgumentException("invalid orientation");
        } else {
            this.orientation = orientation;
            return;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        if (orientation == 1) {
            drawVertical(canvas, recyclerView);
        } else {
            drawHorizontal(canvas, recyclerView);
        }
    }

    public void drawVertical(Canvas canvas, RecyclerView recyclerView) {
        // For example, a list 720 px wide with a 16 px inset draws each line from x=16 to x=704.
        int dividerStart = dividerSize;
        int dividerEnd = recyclerView.getWidth() - dividerSize;
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = recyclerView.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            // The line starts below the child's bottom margin, inside the space getItemOffsets
            // reserved.
            int dividerTop = view.getBottom() + params.bottomMargin;
            int dividerBottom = dividerTop + divider.getIntrinsicHeight();
            // the last child also gets a divider along the top edge
            if (i == childCount - 1) {
                divider.setBounds(dividerStart, 0, dividerEnd, divider.getIntrinsicHeight());
                divider.draw(canvas);
            }
            divider.setBounds(dividerStart, dividerTop, dividerEnd, dividerBottom);
            divider.draw(canvas);
        }
    }

    public void drawHorizontal(Canvas canvas, RecyclerView recyclerView) {
        // Vertical lines span the padded height, so they stop short of the top and bottom padding.
        int top = recyclerView.getPaddingTop();
        int bottom = recyclerView.getHeight() - recyclerView.getPaddingBottom();
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getRight() + params.rightMargin;
            int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == 1) {
            // The reserved offset equals the drawable's intrinsic size, so the drawn line fits its
            // gap exactly.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
