package com.ftdi.allsensing;

class SensorResetCallbackA implements DismissCallback {
    final SensorDataHandler owner;

    SensorResetCallbackA(SensorDataHandler _owner) {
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
