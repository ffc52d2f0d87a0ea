/*
 * Opens the about page from the settings page. It replaces the main content container with a new
 * AboutFragment that targets the settings fragment. The entry is tagged with the simple class name
 * and pushed on the back stack under the full name, so Back returns to settings.
 */
package com.lannetia.consumer.options.setting;

import android.view.View;

import com.lannetia.consumer.R;
import com.lannetia.consumer.options.about.AboutFragment;
import com.lannetia.consumer.options.parent.ParentFragment;

class AboutClickListener implements View.OnClickListener{

	final SettingFragment fragment;
	
	AboutClickListener(SettingFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ParentFragment target = new AboutFragment();
		target.setTargetFragment(fragment, 0);
		
		fragment.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_content_FrameLayout, 
				target, target.getClass().getSimpleName())
				.addToBackStack(target.getClass().getName()).commit();
	}
}
