/*
 * DismissCallback whose one action writes false to confirmed on the owner of the handler it was
 * built with; nothing else changes.
 */
package com.ftdi.allsensing;

class Co2FullStelAlarmCallback implements DismissCallback {
    final SensorDataHandler owner;

    Co2FullStelAlarmCallback(SensorDataHandler _owner) {
        owner = _owner;
    }

    /**
     * Clearing confirmed stops AlarmHandler sounds and VibrationHandler vibration on their next
     * tick.
     */
    @Override  public void onFinished() {
        owner.owner.confirmed = false;
    }
}
