/*
 * Holds only the handler; the owner is looked up at finish time, so whichever owner the handler
 * has then is the one changed.
 */
package com.ftdi.allsensing;

/**
 * Clears the owner's confirmed flag when the dialog closes.
 */
class CoLowAlarmCallback implements DismissCallback {

    final SensorDataHandler outerHolder;

    CoLowAlarmCallback(SensorDataHandler outerHolder) {
        this.outerHolder = outerHolder;
    }

    @Override
    public void onFinished() {
        outerHolder.owner.confirmed = false;
    }
}
