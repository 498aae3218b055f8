/*
 * Quintic ease-out curve (t-1)^5+1; at t=0.5 it returns 0.96875, so most of the motion happens
 * early.
 */
package com.bribetix.scene.frame.patternphoto.patternview.lockscreen;

import android.view.animation.Interpolator;

class QuintOutInterpolator implements Interpolator{
	
	public QuintOutInterpolator(){
		
	}


	@Override
    public float getInterpolation(float t)
    {
      return ((t - 1.0F) * (t - 1.0F) * (t - 1.0F) * (t - 1.0F) * (t - 1.0F) + 1.0F);
    }
}
