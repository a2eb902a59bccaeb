/*
 * Dialog button listener that cancels the dialog it is attached to, so any cancel listener on that
 * dialog also fires.
 */
package com.ftdi.allsensing;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final FragmentLayout layout;

    CancelDialogListener(FragmentLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
