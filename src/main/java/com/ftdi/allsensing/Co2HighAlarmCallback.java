/*
 * No state beyond its handler; each onFinished writes false, so calling it twice has the same
 * effect as once.
 */
package com.ftdi.allsensing;

class Co2HighAlarmCallback implements DismissCallback {
    final SensorDataHandler owner;

    Co2HighAlarmCallback(SensorDataHandler _owner) {
        owner = _owner;
    }

    /**
     * Clears confirmed so the alarm and vibration stop on their next tick.
     */
    @Override  public void onFinished() {
        owner.owner.confirmed = false;
    }
}
