package com.ftdi.allsensing;

class ResetFlagTaskS implements DismissCallback {

    final SensorDataHandler owner;

    ResetFlagTaskS(SensorDataHandler owner) {
        this.owner = owner;
    }

    /**
     * Clears confirmed on the SensorDataHandler's owner once the dialog reports finished.
     */
    @Override
    public void onFinished() {
        this.owner.owner.confirmed = false;
    }
}
