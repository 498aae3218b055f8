/*
 * Dialog whose body is a View the caller has already built; the view is installed with the given
 * theme as soon as the dialog is constructed.
 */
package com.bribetix.scene.frame.patternphoto.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 设置dialog的内容
 *
 */
public class ContentDialog extends Dialog {
    public ContentDialog(Context context, View content, int theme) {
        super(context, theme);
        setContentView(content);
    }
}
