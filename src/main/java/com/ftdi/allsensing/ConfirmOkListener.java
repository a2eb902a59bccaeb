/*
 * OK-button handler for ConfirmDialog: calls onConfirm on the dialog's listener, then dismisses
 * the dialog.
 */
package com.ftdi.allsensing;

import android.view.View;

class ConfirmOkListener implements View.OnClickListener {
    final ConfirmDialog dialog;
    ConfirmOkListener(ConfirmDialog _dialog) {
        dialog = _dialog;
    }
    @Override  public void onClick(View view) {
        dialog.listener.onConfirm();
        dialog.dismiss();
    }
}
