/*
 * Pair of callbacks that ConfirmDialog invokes from its OK and cancel buttons.
 */
package com.ftdi.allsensing;

interface ConfirmCallback {
    void onConfirm();
    void onCancel();
}
