/*
 * outerHolder is the handler itself; confirmed sits one step further, on that handler's owner
 * field, which is read at call time.
 */
package com.ftdi.allsensing;

/**
 * Clears the owner's confirmed flag when the dialog closes.
 */
class CoHighAlarmCallback implements DismissCallback {

    final SensorDataHandler outerHolder;

    CoHighAlarmCallback(SensorDataHandler outerHolder) {
        this.outerHolder = outerHolder;
    }

    @Override
    public void onFinished() {
        outerHolder.owner.confirmed = false;
    }
}
