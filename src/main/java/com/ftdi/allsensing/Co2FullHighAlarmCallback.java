/*
 * Keeps no state but the handler given at construction; confirmed is reached through that
 * handler's owner field only when onFinished runs.
 */
package com.ftdi.allsensing;

class Co2FullHighAlarmCallback implements DismissCallback {
    final SensorDataHandler owner;

    Co2FullHighAlarmCallback(SensorDataHandler _owner) {
        owner = _owner;
    }

    /**
     * Sets confirmed false, ending the repeated alarm sound and vibration.
     */
    @Override  public void onFinished() {
        owner.owner.confirmed = false;
    }
}
