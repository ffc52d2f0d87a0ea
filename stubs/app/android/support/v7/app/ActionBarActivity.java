/*
 * Stand-in for the support library's action bar activity (appcompat): a FragmentActivity whose
 * action bar is the platform's.
 */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * FragmentActivity that hands its action bar calls on to the platform action bar.
 */
public class ActionBarActivity extends FragmentActivity {

	private ActionBar supportActionBar;

	/** The action bar, or null when the window has none. */
	public ActionBar getSupportActionBar() {
		android.app.ActionBar platformActionBar = getActionBar();
		if (platformActionBar == null)
			return null;
		if (supportActionBar == null)
			supportActionBar = new ActionBar(platformActionBar);
		return supportActionBar;
	}
}
