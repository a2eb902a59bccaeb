/*
 * Receives a float through FloatCallback and stores it as the fragment's O2 correction, replacing
 * the previous value.
 */
package com.ftdi.allsensing;

class SensorValueListener implements FloatCallback {
    final GasMonitorFragment owner;

    SensorValueListener(GasMonitorFragment owner) {
        this.owner = owner;
    }

    public void onValue(float value) {
        this.owner.o2Correction = value;
    }
}
