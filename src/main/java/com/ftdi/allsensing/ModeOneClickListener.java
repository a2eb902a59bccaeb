/*
 * Makes option one the only checked button in the correction dialog and records mode 1, which
 * ModeSaveClickListener later reads to choose a callback.
 */
package com.ftdi.allsensing;

import android.view.View;

class ModeOneClickListener implements View.OnClickListener {
    final CorrectionDialog owner;

    ModeOneClickListener(CorrectionDialog owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        this.owner.sel1Button.setChecked(true);
        this.owner.sel2Button.setChecked(false);
        this.owner.sel3Button.setChecked(false);
        this.owner.selectedMode = 1;
    }
}
