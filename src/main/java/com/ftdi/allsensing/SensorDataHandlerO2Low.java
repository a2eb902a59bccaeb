package com.ftdi.allsensing;

/**
 * Clears the owner's confirmed flag when the dialog closes.
 */
class SensorDataHandlerO2Low implements DismissCallback {

    final SensorDataHandler outerHolder;

    SensorDataHandlerO2Low(SensorDataHandler outerHolder) {
        this.outerHolder = outerHolder;
    }

    @Override
    public void onFinished() {
        outerHolder.owner.confirmed = false;
    }
}
