/*
 * Watches the device connection for GasMonitorFragment and tears down the fragment's session state
 * once the port is no longer open. Each check either queues the next one or performs the full
 * reset and stops.
 */
package com.ftdi.allsensing;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

/**
 * Polls ftDevice.isOpen() every 1000 ms while it returns true. On false, it resets connection, alarm
 * and buffer state, restores the default display, stops vibration and closes the port.
 */
class SensorStatusHandler extends Handler {
    SensorStatusHandler(GasMonitorFragment owner) {
        this.owner = owner;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (!this.owner.ftDevice.isOpen()) {
            // The dialogShowing flag is cleared only when the config dialog was actually open, so
            // the flag stays in step with the dialog.
            if (this.owner.configDialog.isShowing()) {
                this.owner.configDialog.dismiss();
                this.owner.dialogShowing = false;
            }

            // The toast reads the fragment's static context, so it works even though this handler
            // holds no context of its own.
            Toast.makeText(GasMonitorFragment.context, "센서가 해제되었습니다", Toast.LENGTH_SHORT).show();
            this.owner.dialogBusy = false;
            this.owner.configDone = false;
            this.owner.sensorReady = false;
            this.owner.confirmed = false;
            this.owner.logBuffer = "";
            // Only index 0 of each char buffer is set to '\0'; the remaining characters stay in
            // the array.
            this.owner.rxChars[0] = '\0';
            this.owner.txChars[0] = '\0';
            this.owner.alarmActive = false;
            this.owner.connected = false;
            this.owner.ackPending = false;
            // Clearing both lists and the correction values means the next connection starts with
            // no earlier samples.
            this.owner.sensorDataList.clear();
            this.owner.sampleList.clear();
            this.owner.correctionBase = 0.0F;
            this.owner.correctionTemp = 0.0F;
            this.owner.calibrating = false;
            // Restores the default ring color, shows the first chart, hides the second chart and
            // hides the three file icons.
            this.owner.circleDisplay.setColor(Color.parseColor("#FF4EF62A"));
            this.owner.sensorChart.setVisibility(View.VISIBLE);
            this.owner.sensorChart2.setVisibility(View.GONE);
            this.owner.fileImage1.setVisibility(View.GONE);
            this.owner.fileImage2.setVisibility(View.GONE);
            this.owner.fileImage3.setVisibility(View.GONE);
            this.owner.spareCounter = 0;
            // Stops any vibration still running from an alarm before the port is closed.
            this.owner.vibrator.cancel();
            this.owner.closePort();
            // Dropping any queued message ends the polling until other code sends a new one.
            this.removeMessages(0);
        } else {
            this.sendEmptyMessageDelayed(0, 1000L);
        }

    }

    final GasMonitorFragment owner;
}
