package com.bribetix.scene.frame.patternphoto.widget;

import android.content.Context;
import android.view.View;

/**
 * A dialog around a content view whose close view dismisses it and then tells the listener.
 */
public class ActionDialog extends ContentDialog {

    /**
     * Told after the close view has dismissed the dialog.
     */
    public interface OnDismissedListener {
        void onDismissed();
    }

    final OnDismissedListener listener;

    public ActionDialog(Context context, View content, int theme, View closeView, OnDismissedListener listener) {
        super(context, content, theme);
        this.listener = listener;
        closeView.setOnClickListener(new DismissClickListener(this));
    }
}
