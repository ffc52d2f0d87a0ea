/*
 * Screen for sending a suggestion. initFragmentData attaches the text watcher and submit listener
 * to the views that initViews found, so it needs those views already set. The submit listener
 * disables the button and sends the request with this fragment as the callback. onRequestFinished
 * then re-enables the button and parses the JSON reply.
 */
package com.lannetia.consumer.options.feedback;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.lannetia.consumer.R;
import com.lannetia.consumer.options.parent.ParentFragment;
import com.lannetia.consumer.pojo.feedback.FeedbackRes;
import com.lannetia.consumer.pojo.general.Message;

import java.util.List;

/**
 * 意见建议
 */
public class FeedbackFragment extends ParentFragment {

	EditText contentEdit;

	Button submitButton;

	private TextWatcher textWatcher = new ContentTextWatcher(this);

	private View.OnClickListener submitListener = new FeedbackSubmitListener(this);

	@Override
	protected int getLayoutResId() {
		return R.layout.feedback;
	}

	@Override
	protected void onLoginStateChanged() {
	}

	@Override
	protected void initViews(View view) {
		contentEdit = (EditText) view.findViewById(R.id.feedback_content_EditText);
		submitButton = (Button) view.findViewById(R.id.feedback_submit_Button);
	}

	@Override
	protected void initFragmentData(Bundle savedInstanceState) {
		contentEdit.addTextChangedListener(textWatcher);
		submitButton.setOnClickListener(submitListener);
	}

	@Override
	public void onSelected() {
		super.onSelected();
		// Re-enables the submit button that the click listener disabled before sending.
		submitButton.setEnabled(true);
	}

	@Override
	public void onRequestFinished(Object message, Enum<?> type) {
		super.onRequestFinished(message, type);
		// The button is re-enabled before the reply is parsed, whatever code the reply carries.
		onSelected();
		FeedbackRes res = JSON.parseObject(message.toString(), FeedbackRes.class);
		// Only code 0 clears the input and shows messages; any other code keeps the typed text and
		// shows nothing.
		if (res.getCode() == 0) {
			contentEdit.setText("");
			List<Message> messages = res.getMessages();
			// Message contents are joined with no separator, e.g. "Thanks" and "Received" give
			// "ThanksReceived". An empty join shows no toast.
			String messageContent = "";
			for (int i = 0; i < messages.size(); i++) {
				Message msg = messages.get(i);
				messageContent += msg.getContent();
			}
			if (!"".equals(messageContent)) {
				showToast(messageContent);
			}
		}
	}
}
