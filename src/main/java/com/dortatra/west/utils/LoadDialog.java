/*
 * Builds a non-cancelable dialog from the given layout and spins its pay_load_img image endlessly,
 * one turn every 800 ms at constant speed about the image's centre.
 */
package com.dortatra.west.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.dortatra.petgame.R;

public class LoadDialog extends Dialog implements ViewTreeObserver.OnPreDrawListener {

	public LoadDialog(Context context,int layoutId) {
		super(context,R.style.loading_style);
		View view = getLayoutInflater().inflate(layoutId, null);
		setContentView(view);
		// The back key and outside touches don't close it, so code must call dismiss.
		setCancelable(false);
		// The layout must contain pay_load_img, or iv is null and setAnimation throws.
		ImageView iv = view.findViewById(R.id.pay_load_img);
		RotateAnimation rotate = new RotateAnimation(0,359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(800);
		rotate.setRepeatCount(RotateAnimation.INFINITE);
		rotate.setInterpolator(new LinearInterpolator());
		iv.setAnimation(rotate);
		rotate.start();
	}

	@Override
	public boolean onPreDraw() {
		return false;
	}
}
