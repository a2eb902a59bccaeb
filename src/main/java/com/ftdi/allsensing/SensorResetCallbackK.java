package com.ftdi.allsensing;

class SensorResetCallbackK implements DismissCallback {
    final SensorDataHandler owner;

    SensorResetCallbackK(SensorDataHandler _owner) {
        owner = _owner;
    }

    /**
     * Resets confirmed, so the alarm sound and vibration stop repeating.
     */
    @Override  public void onFinished() {
        owner.owner.confirmed = false;
    }
}
