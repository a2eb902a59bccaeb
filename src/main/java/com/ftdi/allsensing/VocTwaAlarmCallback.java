/*
 * Single field set once; every onFinished call writes false to the owner's confirmed flag and does
 * nothing else.
 */
package com.ftdi.allsensing;

/**
 * Clears confirmed on the handler's owner when the dismiss finishes.
 */
class VocTwaAlarmCallback implements DismissCallback {
    final SensorDataHandler owner;

    VocTwaAlarmCallback(SensorDataHandler owner) {
        this.owner = owner;
    }

    public void onFinished() {
        this.owner.owner.confirmed = false;
    }
}
