package com.ftdi.allsensing;

class SensorResetCallbackG implements DismissCallback {
    final SensorDataHandler owner;

    SensorResetCallbackG(SensorDataHandler _owner) {
        owner = _owner;
    }

    /**
     * Clears confirmed so the alarm and vibration stop on their next tick.
     */
    @Override  public void onFinished() {
        owner.owner.confirmed = false;
    }
}
