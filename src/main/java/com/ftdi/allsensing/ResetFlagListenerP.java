package com.ftdi.allsensing;

class ResetFlagListenerP implements DismissCallback {

    final SensorDataHandler owner;

    ResetFlagListenerP(SensorDataHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onFinished() {
        // Clears confirmed on the SensorDataHandler's owner when the dialog finishes.
        this.owner.owner.confirmed = false;
    }
}
