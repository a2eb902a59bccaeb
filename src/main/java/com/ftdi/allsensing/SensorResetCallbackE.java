package com.ftdi.allsensing;

class SensorResetCallbackE implements DismissCallback {
    final SensorDataHandler owner;

    SensorResetCallbackE(SensorDataHandler _owner) {
        owner = _owner;
    }

    /**
     * Turning confirmed off silences the alarm and vibration handlers.
     */
    @Override  public void onFinished() {
        owner.owner.confirmed = false;
    }
}
