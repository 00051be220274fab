/*
 * Fluent abstract interface for view property animations (alpha, translation, duration, delay,
 * interpolator) plus a factory that keeps one animator per view. obtain picks the implementation
 * by SDK level and stores it in a weak-keyed map, so repeat calls for the same view return the
 * same object.
 */
package com.ixlefen;

import android.os.Build;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.WeakHashMap;

public abstract class ViewAnimatorCompat {
	
	public abstract ViewAnimatorCompat alpha(float value);
	public abstract ViewAnimatorCompat translationY(float translationY);
	public abstract ViewAnimatorCompat translationX(float value);
	public abstract ViewAnimatorCompat setDuration(long duration);
	public abstract ViewAnimatorCompat setStartDelay(long startDelay);
	public abstract ViewAnimatorCompat setInterpolator(Interpolator interpolator);
	public abstract void start();
		
	public static final WeakHashMap<View, ViewAnimatorCompat> viewCache = new WeakHashMap<View, ViewAnimatorCompat>(0);
	
	// One animator per view, chosen by the platform version.
	public static ViewAnimatorCompat obtain(View view){
		ViewAnimatorCompat vac = viewCache.get(view);
		if(vac == null){
			// The SDK string is parsed as an integer: levels 14 and up, 11 to 13, and below 11
			// each get their own class.
			int sdk = Integer.valueOf(Build.VERSION.SDK);
			if(sdk >= 14){
				vac = new ViewAnimatorCompatV14(view);
			}else if(sdk >= 11){
				vac = new ViewAnimatorCompatV11(view);
			}else{
				vac = new ViewAnimatorCompatBase(view);				
			}			
			viewCache.put(view, vac);
		}		
		return vac;
	}
}
