/*
 * Handler that writes a fixed five-byte command to the fragment's ftDevice on each message. It
 * then schedules an empty message to replyHandler one second later; if replyHandler sends a
 * message back here, the two form a one-second polling loop.
 */
package com.ftdi.allsensing;

import android.os.Handler;
import android.os.Message;

class PollHandler extends Handler {

    final GasMonitorFragment owner;
    final Handler replyHandler;

    PollHandler(GasMonitorFragment owner, Handler replyHandler) {
        this.owner = owner;
        this.replyHandler = replyHandler;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        byte[] command = GasMonitorFragment.hexToBytes("4b20320d0a");
        owner.ftDevice.write(command, 5);
        replyHandler.sendEmptyMessageDelayed(0, 1000L);
    }
}
