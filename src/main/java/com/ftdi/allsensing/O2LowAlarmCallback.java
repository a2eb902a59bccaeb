/*
 * Implements DismissCallback: onFinished sets confirmed to false on the owner of the
 * SensorDataHandler held in outerHolder, and keeps no other state.
 */
package com.ftdi.allsensing;

class O2LowAlarmCallback implements DismissCallback {

    final SensorDataHandler outerHolder;

    O2LowAlarmCallback(SensorDataHandler outerHolder) {
        this.outerHolder = outerHolder;
    }

    @Override
    public void onFinished() {
        outerHolder.owner.confirmed = false;
    }
}
