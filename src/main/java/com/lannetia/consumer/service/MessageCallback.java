/*
 * Handler callback for HttpRequestManager.handler, switching on msg.arg1. Code 0 routes msg.obj,
 * with the serialized TaskId, to the EventDispatcher registered in MobileApplication.taskCallbacks
 * under the bundle's ClassName. Codes 1 and 2 show or cancel the manager's shared loading dialog.
 */
package com.lannetia.consumer.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.android.executor.EventDispatcher;
import com.android.thread.AppLog;

class MessageCallback implements Handler.Callback {

    final HttpRequestManager service;

    MessageCallback(HttpRequestManager service) {
        this.service = service;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.arg1) {
            case 0:
                Bundle bundle = msg.getData();
                String className = msg.getData().getString("ClassName");
                EventDispatcher dispatcher = MobileApplication.taskCallbacks.get(className);
                if (dispatcher != null)
                    dispatcher.dispatch((TaskType) bundle.getSerializable("TaskId"), msg.obj);
                else
                    AppLog.logWarning("MobileApplication.taskCallBacks中没有实现TaskCallBack接口的类");
                break;
            // Relies on showLoadingDialog having built loadingDialog before posting this code; the
            // isShowing checks make repeated show or hide messages harmless.
            case 1:
                if (!service.loadingDialog.isShowing())
                    service.loadingDialog.show();
                break;
            case 2:
                if (service.loadingDialog.isShowing())
                    service.loadingDialog.cancel();

                break;
            default:
                break;
        }
        // Returning true marks every message as handled, so the Handler's own handleMessage is
        // never called.
        return true;
    }
}
