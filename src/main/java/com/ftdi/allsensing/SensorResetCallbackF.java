package com.ftdi.allsensing;

class SensorResetCallbackF implements DismissCallback {
    final SensorDataHandler owner;

    SensorResetCallbackF(SensorDataHandler _owner) {
        owner = _owner;
    }

    /**
     * Clearing confirmed halts the repeating alarm and vibration.
     */
    @Override  public void onFinished() {
        owner.owner.confirmed = false;
    }
}
