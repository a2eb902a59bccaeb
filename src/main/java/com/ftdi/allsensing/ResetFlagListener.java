package com.ftdi.allsensing;

class ResetFlagListener implements DismissCallback {

    final SensorDataHandler owner;

    ResetFlagListener(SensorDataHandler owner) {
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
