/*
 * Keeps no state besides the handler; the write happens at finish time, so the handler's current
 * owner is the one changed.
 */
package com.ftdi.allsensing;

class VocHighAlarmCallback implements DismissCallback {

    final SensorDataHandler owner;

    VocHighAlarmCallback(SensorDataHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onFinished() {
        // Clears confirmed on the SensorDataHandler's owner when the dialog finishes.
        this.owner.owner.confirmed = false;
    }
}
