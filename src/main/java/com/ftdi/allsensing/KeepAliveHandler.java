/*
 * Runs a loop on the handler's thread that writes a fixed command to the device once a second
 * until a sample is ready.
 */
package com.ftdi.allsensing;

import android.os.Handler;
import android.os.Message;

class KeepAliveHandler extends Handler {
    KeepAliveHandler(GasMonitorFragment owner) {
        this.owner = owner;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The command is the three bytes decoded from the hex string, which matches the write
        // length of 3.
        if (!this.owner.sampleReady) {
            byte[] command = GasMonitorFragment.hexToBytes("5a0d0a");
            this.owner.ftDevice.write(command, 3);
        }

        // The loop queues its next message only while sensorReady is true. Once that flag is
        // false, the loop ends.
        if (this.owner.sensorReady) {
            this.sendEmptyMessageDelayed(0, 1000L);
        }

    }

    final GasMonitorFragment owner;
}
