package com.ftdi.allsensing;

class SensorResetCallbackB implements DismissCallback {
    final SensorDataHandler owner;

    SensorResetCallbackB(SensorDataHandler _owner) {
        owner = _owner;
    }

    /**
     * Clears confirmed, so the repeating alarm and vibration handlers go quiet.
     */
    @Override  public void onFinished() {
        owner.owner.confirmed = false;
    }
}
