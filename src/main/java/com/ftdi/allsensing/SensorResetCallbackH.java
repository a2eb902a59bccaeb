package com.ftdi.allsensing;

class SensorResetCallbackH implements DismissCallback {
    final SensorDataHandler owner;

    SensorResetCallbackH(SensorDataHandler _owner) {
        owner = _owner;
    }

    @Override  public void onFinished() {
        // Turning confirmed off stops the repeating alarm and vibration.
        owner.owner.confirmed = false;
    }
}
