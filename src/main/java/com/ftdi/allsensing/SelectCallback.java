/*
 * Reports a chosen string through onSelected, or a cancel through onCancel.
 */
package com.ftdi.allsensing;

interface SelectCallback {
    void onSelected(String item);
    void onCancel();
}
