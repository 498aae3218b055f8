/*
 * Lock screen page that shows a swipeable pager of plugin views with page dots, a list of
 * notification messages, and camera and tools shortcuts. After inflation it registers a receiver
 * for update_time broadcasts that refresh the calendar plugin, builds the plugin list into the
 * pager and sets up the message list with swipe handling. AutoHideHandler fades the dots out after
 * a delay, and PageChangeListener shows them again during a drag and saves the selected page.
 * Adding a message or setting a package posts tasks that report the message count and visible
 * height to messageChangeListener; detaching unregisters the receiver and drops the pager adapter,
 * and reattaching restores both.
 */
package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.lockscreen.LockMessage;
import com.bribetix.scene.frame.patternphoto.lockscreen.PluginPagerAdapter;
import com.bribetix.scene.frame.patternphoto.receiver.BatteryStatus;
import com.bribetix.scene.frame.patternphoto.widget.AbstractRadiusView;
import com.bribetix.scene.frame.patternphoto.widget.CameraImageView;
import com.bribetix.scene.frame.patternphoto.widget.DepthPageTransformer;
import com.bribetix.scene.frame.patternphoto.widget.LockPluginBatteryView;
import com.bribetix.scene.frame.patternphoto.widget.LockPluginCalendarView;
import com.bribetix.scene.frame.patternphoto.widget.LockPluginOnlyTextView;
import com.bribetix.scene.frame.patternphoto.widget.LockPluginPanel;
import com.bribetix.scene.frame.patternphoto.widget.LockPluginView;
import com.bribetix.scene.frame.patternphoto.widget.RecyclingImageView;

import java.util.ArrayList;

public abstract class LockScreenLayout extends LockRootLayout {
	/**
	 * Shared with PageChangeListener and the page height tasks; it both schedules MSG_HIDE_DOTS
	 * and runs the posted height tasks.
	 */
	AutoHideHandler autoHideHandler;
	LinearLayout dotLayout;
	private ViewPager viewPager;
	private PluginPagerAdapter pluginAdapter;
	LockPluginCalendarView pluginView;//日历插件
	private LockPluginOnlyTextView secondaryPluginView;
	private LockPluginView lockPluginView;
	private LockPluginPanel lockPluginPanel;
	private LockPluginBatteryView batteryView;
	MessageWorkSpaceView messageLayout;
	MessageAdapter messageAdapter;
	/**
	 * Raw list shared with pluginAdapter; initPlugins fills it and then notifies the adapter.
	 */
	private ArrayList pluginList = new ArrayList();
	private MessageTouchCallback callback;
	private android.support.v7.widget.helper.ItemTouchHelper itemTouchHelper;
	private TimeUpdateReceiver timeReceiver;
	private int pluginCount;//插件数目
	private CameraImageView cameraView;
	private View toolsView;
	private AbstractRadiusView slideUnlockView;
	boolean hasMessage = false;
	OnMessageChangeListener messageChangeListener;

	public LockScreenLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Created in the constructor so that initPlugins, which runs from onFinishInflate, can
		// schedule the dot hide.
		autoHideHandler = new AutoHideHandler(this);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The null check stops a second registration while one is live. onDetachedFromWindow
		// unregisters the receiver and clears the field; onAttachedToWindow registers it again.
		if (timeReceiver == null) {
			registerTimeReceiver();
		}
		initViews();
	}

	/**
	 * From API 33 the receiver is registered as not exported, so only broadcasts from this app
	 * reach it; older releases use the plain two-argument call.
	 */
	private void registerTimeReceiver() {
		timeReceiver = new TimeUpdateReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("update_time");
		if (android.os.Build.VERSION.SDK_INT >= 33) {
			context.registerReceiver(timeReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(timeReceiver, intentFilter);
		}
	}

	/**
	 * Attached again after a detach: the pager gets its pages back and the time receiver is
	 * registered again.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// viewPager is null only after onDetachedFromWindow, so the first attach after inflation
		// skips this block and the receiver from onFinishInflate stays the only one.
		if (viewPager == null) {
			viewPager = (ViewPager) findViewById(R.id.viewpager);
			pluginAdapter = new PluginPagerAdapter(pluginList);
			viewPager.setAdapter(pluginAdapter);
			registerTimeReceiver();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (timeReceiver != null) {
			context.unregisterReceiver(timeReceiver);
		}
		// Clearing the pager fields marks the view as detached, and onAttachedToWindow checks for
		// that.
		timeReceiver = null;
		pluginAdapter = null;
		viewPager.setAdapter(null);
		viewPager = null;
		// The message adapter is released but the field is kept, and reattaching does not rebuild
		// it.
		if (messageAdapter != null) {
			messageAdapter.release();
		}
		super.onDetachedFromWindow();
	}

	/**
	 * Must run after inflation, since each view is looked up by id; initPlugins runs before
	 * setAdapter, so the pager first sees the filled list.
	 */
	private void initViews() {
		slideUnlockView = (AbstractRadiusView) findViewById(R.id.slide_unlock_view);
		dotLayout = (LinearLayout) findViewById(R.id.number_linear);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		messageLayout = (MessageWorkSpaceView) findViewById(R.id.message_layout);
		cameraView = (CameraImageView) findViewById(R.id.shortcut_camera);
		toolsView = findViewById(R.id.shortcut_tools);
		pluginAdapter = new PluginPagerAdapter(pluginList);
		initPlugins();
		viewPager.setAdapter(pluginAdapter);
		// Keeps up to four pages built on each side, so switching between plugins does not
		// recreate them.
		viewPager.setOffscreenPageLimit(4);
		viewPager.addOnPageChangeListener(new PageChangeListener(this));
		// Restores the page that PageChangeListener.onPageSelected saved.
		viewPager.setCurrentItem(prefs.getInt("SCREEN_TOP_CONTENT_INDEX", 0));
		viewPager.setPageTransformer(true, new DepthPageTransformer());

		// 通知信息区域
		messageLayout
				.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(context));
		messageLayout.addItemDecoration(new DividerItemDecoration(context, 1));
		messageLayout.setItemAnimator(new android.support.v7.widget.DefaultItemAnimator());
		messageAdapter = new MessageAdapter(context);
		messageLayout.setAdapter(messageAdapter);
		// MessageTouchCallback gets the adapter so that swipe gestures can act on its items.
		callback = new MessageTouchCallback(messageAdapter);
		itemTouchHelper = new android.support.v7.widget.helper.ItemTouchHelper(callback);
		itemTouchHelper.attachToRecyclerView(messageLayout);

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Each visible child other than the message list makes the listener receive the same
		// getCurPageHeight value, so it may be called several times in one layout pass.
		for (int i = 0, childCount = getChildCount(); i < childCount; i++) {

			final View child = getChildAt(i);
			if (child.getVisibility() != View.GONE
					&& (!(child instanceof MessageWorkSpaceView))) {
				if (messageChangeListener != null) {
					messageChangeListener.onLayoutPageHeight(getCurPageHeight());
				}
			}
		}

	}

	public void setOnMessageChangeListener(
			OnMessageChangeListener messageChangeListener) {
		this.messageChangeListener = messageChangeListener;
	}

	public void setHasMessage(boolean hasMessage) {
		this.hasMessage = hasMessage;
		setMessageVisible(hasMessage);
	}

	abstract void setMessageVisible(boolean hasMessage);

	/**
	 * Builds at most one plugin: the calendar if PLUGIN_CALENDAR is true (the default), otherwise
	 * the sentence plugin if PLUGIN_ONLY_TEXT is true. The list, count and dots are reset first,
	 * so a repeat call does not duplicate entries.
	 */
	private void initPlugins() {
		pluginList.clear();
		pluginCount = 0;
		dotLayout.removeAllViews();
		if (prefs.getBoolean("PLUGIN_CALENDAR", true)) {
			// 创建日历插件，电量插件在其中
			pluginView = (LockPluginCalendarView) inflater.inflate(
					R.layout.view_plugin_calendar, this, false);
			batteryView = (LockPluginBatteryView) pluginView
					.findViewById(R.id.battery);
			pluginView.setGravity(Gravity.CENTER);
			pluginList.add(pluginView);
			pluginCount++;
		} else if (prefs.getBoolean("PLUGIN_ONLY_TEXT", true)) {
			// 创建句子插件
			secondaryPluginView = (LockPluginOnlyTextView) inflater.inflate(
					R.layout.view_plugin_only_text, this, false);
			secondaryPluginView.setGravity(Gravity.CENTER);
			pluginList.add(secondaryPluginView);
			pluginCount++;
		}

		// Dots are drawn only for more than one plugin. Each is 6 dp square with 3 dp margins,
		// which at density 2.0 is 12 px with 6 px margins, and the dot at the saved index uses the
		// big image.
		if (pluginCount > 1) {
			for (int i = 0; i < pluginCount; i++) {
				// 设置个小点
				RecyclingImageView dot = new RecyclingImageView(context);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						Math.round(screenConfig.density * 6),
						Math.round(screenConfig.density * 6));
				lp.setMargins((int) (screenConfig.density * 3),
						(int) (screenConfig.density
								* 3), (int) (screenConfig.density
								* 3), (int) (screenConfig.density
								* 3));

				dot.setLayoutParams(lp);
				dot.setScaleType(ImageView.ScaleType.CENTER);
				if (prefs.getInt("SCREEN_TOP_CONTENT_INDEX", 0) == i) {
					dot.setImageResource(R.drawable.dot_plugin_big);
				} else {
					dot.setImageResource(R.drawable.dot_plugin_small);
				}
				dotLayout.addView(dot);
			}
		}
		// The dots fade out 4000 ms after being built unless a page scroll state change removes
		// this message first.
		autoHideHandler.sendEmptyMessageDelayed(AutoHideHandler.MSG_HIDE_DOTS, 4000);
		pluginAdapter.notifyDataSetChanged();

	}

	public void stopPlugins() {
		if (slideUnlockView != null) {
			slideUnlockView.onFinish();
		}
		if (lockPluginPanel != null) {
			lockPluginPanel.stop();
		}
		if (lockPluginView != null) {
			lockPluginView.stop();
		}
	}

	public void startPlugins() {
		if (slideUnlockView != null) {
			slideUnlockView.setProgress(1);
		}
		if (lockPluginPanel != null) {
			lockPluginPanel.start();
		}
		if (lockPluginView != null) {
			lockPluginView.start();
		}
	}

	public void setBatteryStatus(final BatteryStatus battery) {
		if (batteryView != null) {
			batteryView.updateBattery(battery);

		}
	}

	/**
	 * Messages with both title and content empty are dropped. The height report is posted rather
	 * than run here, so it runs after this call returns; any exception, such as one from a null
	 * message, is swallowed.
	 */
	public void addMessage(final LockMessage message) {
		try {
			if (!TextUtils.isEmpty(message.title)
					|| !TextUtils.isEmpty(message.content)) {
				messageAdapter.addMessage(message);
				if (messageChangeListener != null) {
					autoHideHandler.post(new PageHeightUpdateTask(this));
				}
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * The name itself is not used here; a non-empty name with a listener set only posts a height
	 * change report.
	 */
	public void setMessagePackage(final String name) {
		try {
			if (!TextUtils.isEmpty(name) && messageChangeListener != null) {
				autoHideHandler.post(new PageHeightChangeTask(this));
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * Adds up the heights of the message list children that exist, up to the adapter's item count,
	 * and caps the sum at the list's own height. Example: children of 100 and 120 px in a 200 px
	 * list reach 220 at the second child, so 200 is returned.
	 */
	final int getCurPageHeight() {
		int height = 0;
		for (int i = 0; i < messageAdapter.getItemCount(); i++) {
			if (messageLayout.getChildAt(i) != null) {
				height += messageLayout.getChildAt(i).getHeight();
				if (height > messageLayout.getHeight()) {
					return messageLayout.getHeight();
				}
			}
		}
		return height;
	}

	/**
	 * cameraView must already have been found by initViews; the animation plays only when both
	 * flags are true.
	 */
	public void setCameraShortcut(boolean state, boolean hasVerticalKeyguard) {
		if (state) {
			cameraView.setVisibility(View.VISIBLE);
			if (hasVerticalKeyguard) {
				cameraView.playAnimation();
			}
		} else {
			cameraView.setVisibility(View.GONE);
		}
	}

	public void setToolState(boolean state) {
		if (state) {
			toolsView.setVisibility(View.VISIBLE);
		} else {
			toolsView.setVisibility(View.GONE);
		}
	}

	/**
	 * Fades in a view.
	 * 
	 * @param v
	 *            The view to fade in.
	 */
	void fadeInView(final View v) {

		animateAlphaFrom(v, 0.2f, 1.0f);
	}

	/**
	 * Animates the alpha property of a view.
	 * 
	 * @param v
	 *            The view to be animated.
	 * @param fromAlpha
	 *            The starting alpha.
	 * @param toAlpha
	 *            The ending alpha.
	 */
	void animateAlphaFrom(final View v, final float fromAlpha,
			final float toAlpha) {
		// Runs only when the view is not fully opaque, so a view at alpha 1 is left as it is; the
		// animation starts from fromAlpha, not from the current alpha, and lasts 500 ms at
		// constant speed.
		if (v == null) {
			return;
		}
		if (v.getAlpha() < 1.0f) {
			final com.nineoldandroids.animation.ObjectAnimator anim = com.nineoldandroids.animation.ObjectAnimator.ofFloat(v, "alpha",
					new float[]{fromAlpha, toAlpha});
			anim.setDuration(500);
			anim.setInterpolator(new LinearInterpolator());
			anim.start();
		}
	}

	/**
	 * Fades out a view.
	 * 
	 * @param v
	 *            The view to fade out.
	 */
	void fadeOutView(final View v) {
		animateAlphaTo(v, 1.0f, 0.2f);
	}

	/**
	 * Animates the alpha property of a view.
	 * 
	 * @param v
	 *            The view to be animated.
	 * @param fromAlpha
	 *            The starting alpha.
	 * @param toAlpha
	 *            The ending alpha.
	 */
	void animateAlphaTo(final View v, final float fromAlpha, final float toAlpha) {
		if (v == null) {
			return;
		}
		// Runs only when the current alpha is above toAlpha, so a view that is already faded out
		// is not animated again.
		if (v.getAlpha() > toAlpha) {
			final com.nineoldandroids.animation.ObjectAnimator anim = com.nineoldandroids.animation.ObjectAnimator.ofFloat(v, "alpha",
					new float[]{fromAlpha, toAlpha});
			anim.setDuration(500);
			anim.setInterpolator(new LinearInterpolator());
			anim.start();
		}
	}

	/**
	 * Fades the dots from 1 to 0; AutoHideHandler calls this.
	 */
	public void hideDotLayout() {
		animateAlphaTo(dotLayout, 1.0f, 0.0f);
	}

	/**
	 * Fades the dots back in from 0, but only if they are not fully opaque.
	 */
	public void showDotLayout() {
		animateAlphaFrom(dotLayout, 0.0f, 1.0f);
	}
}
