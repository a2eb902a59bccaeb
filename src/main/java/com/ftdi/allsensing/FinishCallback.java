/*
 * Action callback that closes the Agree_Activity it holds by calling finish each time it is
 * performed.
 */
package com.ftdi.allsensing;

class FinishCallback implements ActionCallback {

    final Agree_Activity activity;

    FinishCallback(Agree_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        activity.finish();
    }
}
