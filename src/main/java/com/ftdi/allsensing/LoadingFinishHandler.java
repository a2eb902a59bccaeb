/*
 * Handler that sets result code 1 on the loading activity and finishes it on every message,
 * returning that code to whatever started the activity.
 */
package com.ftdi.allsensing;

import android.os.Handler;
import android.os.Message;

class LoadingFinishHandler extends Handler {

    final Loading_Activity activity;

    LoadingFinishHandler(Loading_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        this.activity.setResult(1);
        activity.finish();
    }
}
