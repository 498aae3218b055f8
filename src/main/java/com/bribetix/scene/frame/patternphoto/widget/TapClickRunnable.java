/*
 * Deferred tap click for MaterialRippleLayout, dropped if a long click already happened. A direct
 * AdapterView parent gets an item click, as does an ancestor found by findParentAdapterView when
 * rippleInAdapter is set. Otherwise the child's own performClick runs.
 */
package com.bribetix.scene.frame.patternphoto.widget;

import android.widget.AdapterView;

class TapClickRunnable implements Runnable {

    final MaterialRippleLayout rippleLayout;

    TapClickRunnable(MaterialRippleLayout rippleLayout) {
        this.rippleLayout = rippleLayout;
    }

    @Override
    public void run() {
        if (!rippleLayout.longClickPerformed) {
            if (rippleLayout.getParent() instanceof AdapterView) {
                performAdapterItemClick((AdapterView<?>) rippleLayout.getParent());
            } else if (rippleLayout.rippleInAdapter) {
                AdapterView<?> parent = rippleLayout.findParentAdapterView();
                performAdapterItemClick(parent);
            } else {
                rippleLayout.childView.performClick();
            }
        }
    }

    private void performAdapterItemClick(AdapterView<?> parent) {
        int position = parent.getPositionForView(rippleLayout);
        // The item id falls back to 0 when there is no adapter, and the click is skipped when the
        // layout has no valid position in the list.
        long itemId = parent.getAdapter() != null ? parent.getAdapter().getItemId(position) : 0;

        if (position != AdapterView.INVALID_POSITION) {
            parent.performItemClick(rippleLayout, position, itemId);
        }
    }
}
