/*
 * Keeps the given handler and, when the dismiss completes, writes false to the flag held by that
 * handler's owner.
 */
package com.ftdi.allsensing;

class Co2StelAlarmCallback implements DismissCallback {
    final SensorDataHandler owner;

    Co2StelAlarmCallback(SensorDataHandler _owner) {
        owner = _owner;
    }

    @Override  public void onFinished() {
        // Turning confirmed off stops the repeating alarm and vibration.
        owner.owner.confirmed = false;
    }
}
