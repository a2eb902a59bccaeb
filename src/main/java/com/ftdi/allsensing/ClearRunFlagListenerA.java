package com.ftdi.allsensing;

/**
 * Clears runFlag on the handler's owner when the dismiss finishes.
 */
class ClearRunFlagListenerA implements DismissCallback {
    final SensorDataHandler owner;

    ClearRunFlagListenerA(SensorDataHandler owner) {
        this.owner = owner;
    }

    public void onFinished() {
        this.owner.owner.runFlag = false;
    }
}
