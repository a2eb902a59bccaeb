package com.ftdi.allsensing;

/**
 * Single no-argument callback, held by RemoveListDialog through setConfirmCallback.
 */
interface ConfirmCallback2
{
    public void onConfirm();
}
