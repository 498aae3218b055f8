package com.bribetix.scene.frame.patternphoto.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.bribetix.scene.frame.patternphoto.lockstyle.LockStyleSettings;
import com.bribetix.scene.frame.patternphoto.support.Constants;

/**
 * The slide text of the lock screen, in the text, colour, font and size of the slide style. While
 * it runs, a light band sweeps across it from left to right.
 */
public class HorizontalSlideUnlockView extends AbstractRadiusView {

	float gradientX;
	Shader gradient;
	/**
	 * The slide colour at 40% opacity, with the full colour as the band.
	 */
	int baseColor;
	int highlightColor;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final String text;
	private ValueAnimator sweep;

	public HorizontalSlideUnlockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LockStyleSettings settings = LockStyleSettings.getInstance(context);
		text = settings.getSlideText();
		highlightColor = settings.slideColor;
		baseColor = (settings.slideColor & 0x00FFFFFF) | 0x66000000;
		paint.setTextSize(settings.getSlideFontSize());
		paint.setTextAlign(Paint.Align.CENTER);
		if (settings.slideFont != 0) {
			paint.setTypeface(Typeface.createFromAsset(context.getAssets(), Constants.FONT_FILES_SECOND[settings.slideFont]));
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Paint.FontMetrics metrics = paint.getFontMetrics();
		int height = (int) Math.ceil(metrics.descent - metrics.ascent) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setShader(gradient);
		paint.setColor(baseColor);
		Paint.FontMetrics metrics = paint.getFontMetrics();
		float baseline = (getHeight() - metrics.ascent - metrics.descent) / 2;
		canvas.drawText(text, getWidth() / 2f, baseline, paint);
	}

	/**
	 * Shows the text at the given opacity (0 to 1) and starts the sweep.
	 */
	@Override
	public void setProgress(float percent) {
		setAlpha(percent);
		if (sweep == null) {
			// The band's right edge runs from the left edge to 300 px past the right edge, every 2 s.
			sweep = ValueAnimator.ofFloat(0, Math.max(getWidth(), getResources().getDisplayMetrics().widthPixels) + 300);
			sweep.setDuration(2000);
			sweep.setRepeatCount(ValueAnimator.INFINITE);
			sweep.setInterpolator(new LinearInterpolator());
			sweep.addUpdateListener(new SlideGradientUpdateListener(this));
			sweep.start();
		}
	}

	/**
	 * Stops the sweep and draws the text plain.
	 */
	@Override
	public void onFinish() {
		if (sweep != null) {
			sweep.cancel();
			sweep = null;
		}
		gradient = null;
		invalidate();
	}

	@Override
	protected void onDetachedFromWindow() {
		onFinish();
		super.onDetachedFromWindow();
	}
}
