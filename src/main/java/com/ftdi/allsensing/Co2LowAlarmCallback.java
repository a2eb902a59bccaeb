/*
 * Only the handler reference is kept; a second onFinished call leaves confirmed false, changing
 * nothing more.
 */
package com.ftdi.allsensing;

class Co2LowAlarmCallback implements DismissCallback {
    final SensorDataHandler owner;

    Co2LowAlarmCallback(SensorDataHandler _owner) {
        owner = _owner;
    }

    /**
     * Clearing confirmed halts the repeating alarm and vibration.
     */
    @Override  public void onFinished() {
        owner.owner.confirmed = false;
    }
}
