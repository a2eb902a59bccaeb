/*
 * Single-method callback. EventAlarmButtonListener calls it just before dismissing the alarm
 * dialog.
 */
package com.ftdi.allsensing;

interface DismissCallback {

    void onFinished();
}
