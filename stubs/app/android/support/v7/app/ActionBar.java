/*
 * Stand-in for the support library's action bar (appcompat): hands the calls on to the platform
 * action bar.
 */
package android.support.v7.app;

import android.view.View;

/**
 * The display flags, custom view and its layout params of the platform action bar.
 */
public class ActionBar {

	private final android.app.ActionBar actionBar;

	ActionBar(android.app.ActionBar actionBar) {
		this.actionBar = actionBar;
	}

	/** Home as up. */
	public void setDisplayHomeAsUpEnabled(boolean enabled) {
		actionBar.setDisplayHomeAsUpEnabled(enabled);
	}

	/** Logo in place of the icon. */
	public void setDisplayUseLogoEnabled(boolean enabled) {
		actionBar.setDisplayUseLogoEnabled(enabled);
	}

	/** Home icon shown. */
	public void setDisplayShowHomeEnabled(boolean enabled) {
		actionBar.setDisplayShowHomeEnabled(enabled);
	}

	/** Title shown. */
	public void setDisplayShowTitleEnabled(boolean enabled) {
		actionBar.setDisplayShowTitleEnabled(enabled);
	}

	/** Custom view shown. */
	public void setDisplayShowCustomEnabled(boolean enabled) {
		actionBar.setDisplayShowCustomEnabled(enabled);
	}

	public void setCustomView(View view, LayoutParams layoutParams) {
		actionBar.setCustomView(view, layoutParams);
	}

	public View getCustomView() {
		return actionBar.getCustomView();
	}

	/**
	 * Layout params of the custom view.
	 */
	public static class LayoutParams extends android.app.ActionBar.LayoutParams {

		public LayoutParams(int width, int height) {
			super(width, height);
		}
	}
}
