/*
 * Turns the good/bad radio choice into the comment fragment's rating, which CommentSubmitListener
 * sends as the "type" parameter.
 */
package com.lannetia.consumer.options.orderform;

import android.widget.RadioGroup;

import com.lannetia.consumer.R;

//好评/差评选择事件
class CommentCheckListener implements RadioGroup.OnCheckedChangeListener {
	final OrderFormCommentFragment fragment;
	
	CommentCheckListener(OrderFormCommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		switch (checkedId) {
		case R.id.orderform_comment_good_RadioButton:
			// Good becomes 1 and bad 2; any other id leaves rating as it was.
			fragment.rating = 1;
			break;
		case R.id.orderform_comment_bad_RadioButton:
			fragment.rating = 2;
			break;
		}
	}
}
