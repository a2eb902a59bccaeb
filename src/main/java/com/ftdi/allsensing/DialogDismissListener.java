/*
 * Closes the owning add dialog on click without reading or saving any of its input.
 */
package com.ftdi.allsensing;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final ListAddDialog owner;

    DialogDismissListener(ListAddDialog owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        this.owner.dismiss();
    }
}
