package com.ftdi.allsensing;

/**
 * Clears runFlag on the handler's owner when the dismiss finishes.
 */
class ClearRunFlagListenerB implements DismissCallback {
    final SensorDataHandler owner;

    ClearRunFlagListenerB(SensorDataHandler owner) {
        this.owner = owner;
    }

    public void onFinished() {
        this.owner.owner.runFlag = false;
    }
}
