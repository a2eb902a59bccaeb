/*
 * OK handler for EventAlarmDialog. It calls the dialog's DismissCallback and then dismisses it, so
 * the callback must be set before the tap.
 */
package com.ftdi.allsensing;

import android.view.View;

class EventAlarmButtonListener implements View.OnClickListener {

    final EventAlarmDialog dialog;

    EventAlarmButtonListener(EventAlarmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.callback.onFinished();
        this.dialog.dismiss();
    }
}
