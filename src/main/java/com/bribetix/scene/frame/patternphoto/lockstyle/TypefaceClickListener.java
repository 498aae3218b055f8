/*
 * Handles a tap on a font row: it reads the position stored in the TextView tag at click time and
 * passes it to selectFont on the owner's activity.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

class TypefaceClickListener implements OnClickListener {

	final TextView typeface;
	final TypefaceAdapter fontAdapter;

	TypefaceClickListener(TypefaceAdapter adapter, TextView textView) {
		this.fontAdapter = adapter;
		this.typeface = textView;
	}

	@Override
	public void onClick(View v) {
		// TypefaceAdapter stores an int, autoboxed, so the cast back to Integer succeeds.
		int position = (Integer) typeface.getTag();
		fontAdapter.owner.activity.selectFont(position);
	}

}
