/*
 * Implements DismissCallback: onFinished sets the confirmed flag to false on the owner of the
 * SensorDataHandler passed to the constructor.
 */
package com.ftdi.allsensing;

class No2TwaAlarmCallback implements DismissCallback {

    final SensorDataHandler owner;

    No2TwaAlarmCallback(SensorDataHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onFinished() {
        this.owner.owner.confirmed = false;
    }
}
