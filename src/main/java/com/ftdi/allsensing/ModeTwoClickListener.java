/*
 * Makes option two the only checked button in the correction dialog and records mode 2, so a save
 * calls onDisconnected on the dialog's callback.
 */
package com.ftdi.allsensing;

import android.view.View;

class ModeTwoClickListener implements View.OnClickListener {
    final CorrectionDialog owner;

    ModeTwoClickListener(CorrectionDialog owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        this.owner.sel1Button.setChecked(false);
        this.owner.sel2Button.setChecked(true);
        this.owner.sel3Button.setChecked(false);
        this.owner.selectedMode = 2;
    }
}
