/*
 * Base View for widgets driven by an animation: the caller feeds progress through setProgress
 * while the animation runs, then calls onFinish once it ends.
 */
package com.bribetix.scene.frame.patternphoto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 可绑定动画进度的View基类
 *
 */
public abstract class AbstractRadiusView extends View {

	public AbstractRadiusView(Context context) {
		this(context, null);
	}

	public AbstractRadiusView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Both shorter constructors funnel into this one, so any shared setup added later belongs
	 * here.
	 */
	public AbstractRadiusView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 绑定动画的变化进度
	 *
	 * @param percent
	 */
	public abstract void setProgress(float percent);

	/**
	 * 告知一个动画过程结束的通知
	 */
	public abstract void onFinish();

}
