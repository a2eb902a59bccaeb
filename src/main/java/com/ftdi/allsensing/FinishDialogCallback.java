/*
 * FragmentLayout's back press hands a FinishLayoutCallback to the FinishDialog through
 * setFinishCallback.
 */
package com.ftdi.allsensing;

/**
 * Hooks for FinishDialog: onOk for finish_ok, onCancel for finish_no.
 */
interface FinishDialogCallback
{
    public void onOk();
    public void onCancel();
}
