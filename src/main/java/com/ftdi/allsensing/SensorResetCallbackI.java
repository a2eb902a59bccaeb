package com.ftdi.allsensing;

class SensorResetCallbackI implements DismissCallback {
    final SensorDataHandler owner;

    SensorResetCallbackI(SensorDataHandler _owner) {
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
