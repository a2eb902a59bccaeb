/*
 * Handler that loops once a second on its own messages; the first message must be sent from
 * outside to start the loop.
 */
package com.ftdi.allsensing;

import android.os.Handler;
import android.os.Message;

class WarmupHandler extends Handler {

    final GasMonitorFragment owner;

    WarmupHandler(GasMonitorFragment owner) {
        this.owner = owner;
    }

    /**
     * Reschedules itself every second whatever the state. The nine-byte command is written only
     * while alarmActive is true.
     */
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // alarmActive is read on every tick, so switching it takes effect within a second without
        // restarting the loop.
        if (this.owner.alarmActive) {
            // The hex string gives nine bytes, the same count passed to write.
            byte[] command = GasMonitorFragment.hexToBytes("ff0187000000000078");
            this.owner.ftDevice.write(command, 9);
        }
        sendEmptyMessageDelayed(0, 1000L);
    }
}
