package com.ftdi.allsensing;

class SensorResetCallbackJ implements DismissCallback {
    final SensorDataHandler owner;

    SensorResetCallbackJ(SensorDataHandler _owner) {
        owner = _owner;
    }

    /**
     * Clears confirmed, so the repeating alarm and vibration handlers go quiet.
     */
    @Override  public void onFinished() {
        owner.owner.confirmed = false;
    }
}
