/*
 * Adds only a constructor that takes the fragment from ReportDialogClickListener's owner;
 * onConfirm and onCancel are inherited unchanged.
 */
package com.ftdi.allsensing;

/**
 * The save button's confirm answer: the same file request as the save area's.
 */
class ReportDialogConfirmCallback extends DialogToggleConfirmCallback {
    ReportDialogConfirmCallback(ReportDialogClickListener owner) {
        super(owner.owner);
    }
}
