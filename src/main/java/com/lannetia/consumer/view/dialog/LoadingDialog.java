/*
 * Loading dialog with two spinning images. initView inflates dialog_loading, attaches a rotate
 * animation to the small image and the big image, and sets the result as content. show calls
 * initView again, so every showing starts with a freshly inflated view and new animations.
 */
package com.lannetia.consumer.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.lannetia.consumer.R;

public class LoadingDialog extends Dialog {
	
	public Context context;
	private View loadingView;

	public LoadingDialog(Context context) {
		super(context, R.style.loadingDialog);
		this.context = context;
		// Outside taps are ignored, but setCancelable(true) in initView still lets the back key
		// close the dialog.
		setCanceledOnTouchOutside(false);
		initView();
	}
	
	private void initView() {
		loadingView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
		ImageView smallImageView = (ImageView) loadingView.findViewById(R.id.dialog_loading_small_ImageView);
		ImageView bigImageView = (ImageView) loadingView.findViewById(R.id.dialog_loading_big_ImageView);
		// Each animation resource must have a rotate root, because the loaded Animation is cast to
		// RotateAnimation.
		RotateAnimation smallAnimation = (RotateAnimation) AnimationUtils.loadAnimation(context, R.anim.dialog_loading_refresh1);
		RotateAnimation bigAnimation = (RotateAnimation) AnimationUtils.loadAnimation(context, R.anim.dialog_loading_refresh2);
		smallImageView.setAnimation(smallAnimation);
		bigImageView.setAnimation(bigAnimation);
		
		setCancelable(true);		
		
		setContentView(loadingView);
	}
	
	@Override
	public void show() {
		initView();
		super.show();
	}

}
