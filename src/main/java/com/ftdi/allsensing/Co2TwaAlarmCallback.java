/*
 * Keeps the handler from its constructor; the owner's confirmed flag is written false each time
 * the dismiss finishes.
 */
package com.ftdi.allsensing;

class Co2TwaAlarmCallback implements DismissCallback {
    final SensorDataHandler owner;

    Co2TwaAlarmCallback(SensorDataHandler _owner) {
        owner = _owner;
    }

    /**
     * Turning confirmed off silences the alarm and vibration handlers.
     */
    @Override  public void onFinished() {
        owner.owner.confirmed = false;
    }
}
