/*
 * Plays a two-phase memory boost animation. First the cloud fades in alongside the rocket
 * animation, and the end of the cloud fade starts the rain. Then the progress sweep and finish
 * rotation run together, while ProgressUpdateListener drives the ring, cross-fades rain and cloud
 * into the ring and reports progress. Child views are found in onFinishInflate, so startBoost
 * needs an inflated view; detaching cancels the set and stops the rain.
 */
package com.bribetix.scene.frame.patternphoto.ztui.boost;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.support.MemoryUtils;

public class BoostAnimView extends FrameLayout {
    
    /**
     * Package-visible so the listener classes can reach these views.
     */
    CircleProgressView progressView;
    CircleRainyView rainyView;
    ImageView cloudView;
    private ImageView rocketView;
    private ImageView finishView;
    
    private Context context;
    private AnimatorSet animatorSet;

    /**
     * Stays null until set; once set, it gets the fraction on each progress frame.
     */
    ProgressListener progressListener;
    
    public BoostAnimView(Context context) {
        this(context, null);
    }
    
    public BoostAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        progressView = (CircleProgressView) findViewById(R.id.progress_view);
        rainyView= (CircleRainyView) findViewById(R.id.rainy_view);
        rocketView = (ImageView) findViewById(R.id.rocket_iv);
        finishView = (ImageView) findViewById(R.id.finish_iv);
        cloudView = (ImageView) findViewById(R.id.cloud_iv);
    }
    
    public void startBoost(int memPercent) {
        // Example: a used percent of 70 and memPercent 50 give 100 - 20 = 80, so the sweep runs to
        // 288 degrees.
        int percent = 100 - (MemoryUtils.getUsedPercent(context) - memPercent);
        playAnimation(percent);
    }
    
    private void playAnimation(int percent) {
        // 1.播放云朵显示动画、火箭显示动画
        ObjectAnimator cloudShowAnim = ObjectAnimator.ofFloat(cloudView, "alpha", 0f, 1f);
        cloudShowAnim.setDuration(300);
        cloudShowAnim.addListener(new AnimEndListener(this));
        
        Animator rocketShowAnim = AnimatorInflater.loadAnimator(context,
                R.animator.anim_trans_rocket_show);
        rocketShowAnim.setTarget(rocketView);
        
        AnimatorSet showAnim = new AnimatorSet();
        showAnim.playTogether(cloudShowAnim, rocketShowAnim);
        
        // 2.播放进度条进入和旋转动画
        ValueAnimator progressAnim = ValueAnimator.ofInt(0, 360 * percent / 100);
        progressAnim.setInterpolator(new AccelerateInterpolator());
        progressAnim.setDuration(800);
        progressAnim.addUpdateListener(new ProgressUpdateListener(this));
        
        Animator finishAnim = AnimatorInflater.loadAnimator(context, R.animator.anim_rotate_finish);
        finishAnim.setTarget(finishView);
        
        AnimatorSet progressShowAnim = new AnimatorSet();
        progressShowAnim.playTogether(progressAnim, finishAnim);
        
        // Stored so onDetachedFromWindow can cancel it; each call replaces the previous set.
        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(showAnim, progressShowAnim);
        animatorSet.start();
    }
    
    public void setOnProgressChangedListener(ProgressListener listener) {
        this.progressListener = listener;
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animatorSet != null) {
            if (animatorSet.isRunning()) {
                animatorSet.cancel();
            }
            animatorSet = null;
        }
        // Checked after the cancel, since cancelling can end the cloud fade, and its listener then
        // starts the rain.
        if (rainyView != null && rainyView.isRunning()) {
            rainyView.stopRain();
        }
    }

}
