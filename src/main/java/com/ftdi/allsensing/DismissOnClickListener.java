/*
 * Cancel handler for RemoveListDialog. It only dismisses the dialog and never calls its
 * confirmCallback.
 */
package com.ftdi.allsensing;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener {

    final RemoveListDialog dialog;

    DismissOnClickListener(RemoveListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
