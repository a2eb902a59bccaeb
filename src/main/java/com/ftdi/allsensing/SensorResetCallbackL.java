package com.ftdi.allsensing;

class SensorResetCallbackL implements DismissCallback {
    final SensorDataHandler owner;

    SensorResetCallbackL(SensorDataHandler _owner) {
        owner = _owner;
    }

    /**
     * Sets confirmed false, ending the repeated alarm sound and vibration.
     */
    @Override  public void onFinished() {
        owner.owner.confirmed = false;
    }
}
