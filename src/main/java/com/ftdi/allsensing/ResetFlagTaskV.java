package com.ftdi.allsensing;

class ResetFlagTaskV implements DismissCallback {

    final SensorDataHandler owner;

    ResetFlagTaskV(SensorDataHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onFinished() {
        // Clears confirmed on the SensorDataHandler's owner when the dialog finishes.
        this.owner.owner.confirmed = false;
    }
}
