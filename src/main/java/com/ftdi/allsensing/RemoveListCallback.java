/*
 * Takes no arguments, so implementers must capture what to remove themselves.
 */
package com.ftdi.allsensing;

/**
 * Single no-argument callback, held by RemoveListDialog through setConfirmCallback.
 */
interface RemoveListCallback
{
    public void onConfirm();
}
