/*
 * Listener for incoming sensor text and for connection and disconnection events.
 */
package com.ftdi.allsensing;

interface SensorCallback {

    void onData(String value);

    void onConnected();

    void onDisconnected();
}
