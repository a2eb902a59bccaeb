package com.ftdi.allsensing;

class ResetFlagListenerO implements DismissCallback {

    final SensorDataHandler owner;

    ResetFlagListenerO(SensorDataHandler owner) {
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
