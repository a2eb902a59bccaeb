/*
 * Cancel-button handler for ConfirmDialog: calls onCancel on the dialog's listener, then dismisses
 * the dialog.
 */
package com.ftdi.allsensing;

import android.view.View;

class ConfirmCancelListener implements View.OnClickListener {
    final ConfirmDialog dialog;
    ConfirmCancelListener(ConfirmDialog _dialog) {
        dialog = _dialog;
    }
    @Override  public void onClick(View view) {
        dialog.listener.onCancel();
        dialog.dismiss();
    }
}
