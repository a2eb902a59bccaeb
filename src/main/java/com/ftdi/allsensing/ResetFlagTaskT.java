package com.ftdi.allsensing;

class ResetFlagTaskT implements DismissCallback {

    final SensorDataHandler owner;

    ResetFlagTaskT(SensorDataHandler owner) {
        this.owner = owner;
    }

    /**
     * Clears confirmed on the SensorDataHandler's owner when the dialog finishes.
     */
    @Override
    public void onFinished() {
        this.owner.owner.confirmed = false;
    }
}
