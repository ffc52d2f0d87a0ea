/*
 * Base fragment that hides the shared loading dialog when a request finishes. If the fragment
 * shows its own progress, it then swaps the spinner for either its content or an empty notice. On
 * stop it marks itself inactive and cancels the requests filed under its class name.
 */
package com.lannetia.consumer.options.parent;

import com.android.fragment.ProgressFragment;
import com.android.volley.Response;
import com.lannetia.consumer.service.MobileApplication;

public class BasicFragment extends ProgressFragment implements Response.Listener<Object> {


	@Override
	public void onResponse(Object request, Enum<?> status) {
		onRequestFinished(request, status);
	}

	/**
	 * 请求完成的回调：隐藏加载对话框，进度开启时显示内容或空提示；子类重写时先调用它。
	 */
	public void onRequestFinished(Object request, Enum<?> status) {
		MobileApplication.getInstance().httpService.dismissLoadingDialog();
		if (progressEnabled) {
			setContentShown(true);
			// A null result counts as nothing to show, so the empty text appears; any other result
			// shows the content.
			if (request == null)
				setContentEmpty(true);
			else
				setContentEmpty(false);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		setActive(false);
		MobileApplication.getInstance().httpService.cancelRequests(this.getClass().getName());
	}
}
