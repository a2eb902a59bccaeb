/*
 * Handler that writes the one-byte d1 command to the owning fragment's ftDevice on every message
 * it receives, ignoring the message contents.
 */
package com.ftdi.allsensing;

import android.os.Handler;
import android.os.Message;

class CommandHandler extends Handler {

    final GasMonitorFragment owner;

    CommandHandler(GasMonitorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        byte[] command = GasMonitorFragment.hexToBytes("d1");
        this.owner.ftDevice.write(command, 1);
    }
}
