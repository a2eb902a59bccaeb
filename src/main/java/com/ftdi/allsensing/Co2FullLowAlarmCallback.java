/*
 * Stores just the handler passed to the constructor; the owner behind it is looked up when the
 * dismiss finishes, not earlier.
 */
package com.ftdi.allsensing;

class Co2FullLowAlarmCallback implements DismissCallback {
    final SensorDataHandler owner;

    Co2FullLowAlarmCallback(SensorDataHandler _owner) {
        owner = _owner;
    }

    /**
     * Resets confirmed, so the alarm sound and vibration stop repeating.
     */
    @Override  public void onFinished() {
        owner.owner.confirmed = false;
    }
}
