/*
 * Callback that delivers one float value to its listener.
 */
package com.ftdi.allsensing;

interface FloatCallback {

    void onValue(float value);
}
