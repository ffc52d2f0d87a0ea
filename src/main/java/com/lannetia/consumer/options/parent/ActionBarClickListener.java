/*
 * Callback for clicks on the three action bar views, forwarded by ParentActivity.
 */
package com.lannetia.consumer.options.parent;

import android.view.View;

public interface ActionBarClickListener {
	void onClick(View view);
}
