/*
 * Confirm handler for RemoveListDialog. It runs the dialog's confirmCallback first and only then
 * dismisses the dialog.
 */
package com.ftdi.allsensing;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final RemoveListDialog dialog;

    DismissClickListener(RemoveListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.confirmCallback.onConfirm();
        this.dialog.dismiss();
    }
}
