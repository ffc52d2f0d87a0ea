/*
 * Phone-and-SMS-code login screen. LoginClickListener sends the requests, onResponse parses the
 * JSON replies, and a Timer plus Handler run a countdown that keeps the SMS button disabled after
 * a code is requested. A successful sign-in broadcasts the account details with action LoginAction
 * and pops this screen off the back stack.
 */
package com.lannetia.consumer.options.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.lannetia.consumer.R;
import com.lannetia.consumer.options.MainActivity;
import com.lannetia.consumer.options.parent.ParentFragment;
import com.lannetia.consumer.pojo.general.Message;
import com.lannetia.consumer.pojo.login.LoginRes;
import com.lannetia.consumer.pojo.login.SmsRes;
import com.lannetia.consumer.service.TaskType;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LoginFragment extends ParentFragment {

    EditText accountEdit, smsEdit;
    Button getSmsButton;
    Button signinButton;

    Timer timer;
    TimerTask timerTask;
    /**
     * Seconds the SMS button stays disabled. countdown starts at this value and is reset to it
     * when a countdown ends, so each request waits the full 60.
     */
    final int totalCountdown = 60;
    int countdown = totalCountdown;

    private TextWatcher accountWatcher = new AccountTextWatcher(this);

    private View.OnClickListener clickListener = new LoginClickListener(this);

    /**
     * Created without a Looper argument, so it delivers CountdownTask's messages to the thread
     * that constructed this fragment.
     */
    Handler handler = new Handler(new CountdownHandlerCallback(this));

    @Override
    protected int getLayoutResId() {
        return R.layout.login;
    }

    @Override
    protected void initViews(View view) {
        this.getTitleView().setText(R.string.login_title);

        this.getRightButton().setVisibility(View.GONE);

        this.accountEdit = view.findViewById(R.id.login_account_EditText);
        this.smsEdit = view.findViewById(R.id.login_sms_EditText);
        this.getSmsButton = view.findViewById(R.id.login_getsms_Button);
        this.signinButton = view.findViewById(R.id.login_signin_Button);
    }

    @Override
    protected void initFragmentData(Bundle savedInstanceState) {
        this.accountEdit.addTextChangedListener(this.accountWatcher);
        this.getSmsButton.setOnClickListener(this.clickListener);
        this.signinButton.setOnClickListener(this.clickListener);
    }

    /**
     * Checks the account first, so when both fields are empty only the account hint appears;
     * returns true only when both fields are non-empty.
     */
    final boolean validateInput() {
        boolean success = false;

        if ("".equals(this.accountEdit.getText().toString())) {
            this.showToastRes(R.string.login_account_hint);
        } else if ("".equals(this.smsEdit.getText().toString())) {
            this.showToastRes(R.string.login_sms_hint);
        } else {
            success = true;
        }

        return success;
    }

    @Override
    protected void onLoginStateChanged() {

    }

    @Override
    public void onResponse(Object result, Enum<?> taskType) {
        super.onResponse(result, taskType);

        // Any reply re-enables sign-in and both inputs, whether the request succeeded or not.
        this.signinButton.setEnabled(true);
        this.accountEdit.setEnabled(true);
        this.smsEdit.setEnabled(true);

        List<Message> messages = null;
        switch ((TaskType) taskType) {
        case TASK_LOGIN_SMS:
            // Scheduled before the reply is parsed, so the countdown also runs when the server
            // reports an error. The first tick fires at once (60 to 59), then one fires each
            // second until the count reaches 0 about 59 seconds later.
            this.timer.scheduleAtFixedRate(this.timerTask, 0, 1000);

            SmsRes smsRes = JSON.parseObject(result.toString(), SmsRes.class);
            // Code 0 shows the server's messages and any other code shows its errors; both go
            // through the shared toast step below.
            if (smsRes.getCode() == 0) {
                messages = smsRes.getMessages();
            } else {
                messages = smsRes.getErrors();
            }
            break;
        case TASK_LOGIN_SIGNIN:
            LoginRes loginRes = JSON.parseObject(result.toString(), LoginRes.class);
            if (loginRes.getCode() == 0) {
                Bundle bunble = new Bundle();
                bunble.putString(MainActivity.accountKey, loginRes.getData().getAccount_name());
                bunble.putString(MainActivity.phoneKey, loginRes.getData().getPhone_no());
                bunble.putString(MainActivity.uidKey, loginRes.getData().getUid());
                // The class name is added only when a target fragment was set.
                if (this.getTargetFragment() != null) {
                    bunble.putString(FROM_FRAGMENT_KEY, this.getTargetFragment().getClass().getName());
                }
                Intent intent = new Intent();
                intent.setAction("LoginAction");
                intent.putExtras(bunble);
                this.activity.sendBroadcast(intent);

                this.showToastRes(R.string.login_signin_success);
                this.getFragmentManager().popBackStackImmediate();
            } else {
                messages = loginRes.getErrors();
            }
            break;
        default:
            break;
        }

        // Contents are joined with no separator, so "Bad " and "code" give "Bad code"; a list
        // whose contents are all empty shows no toast.
        if (messages != null) {
            String allMessage = "";
            for (int i = 0; i < messages.size(); i++) {
                Message message = messages.get(i);
                allMessage = allMessage + message.getContent();
            }
            if (!"".equals(allMessage)) {
                this.showToast(allMessage);
            }
        }
    }

    @Override
    public void onSelected() {
        super.onSelected();

        // Restores the idle state of every control when this screen is selected again.
        this.getSmsButton.setEnabled(true);
        this.getSmsButton.setText(R.string.login_getsms);
        this.signinButton.setEnabled(true);
        this.accountEdit.setEnabled(true);
        this.smsEdit.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The target fragment must be a ParentFragment, because the cast happens before the null
        // check; it is told it is selected again as this screen goes away.
        ParentFragment parentFragment = (ParentFragment) this.getTargetFragment();
        if (parentFragment != null) {
            parentFragment.onSelected();
        }
    }

}
