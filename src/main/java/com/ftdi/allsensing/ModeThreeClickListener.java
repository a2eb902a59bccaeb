/*
 * Makes option three the only checked button in the correction dialog and records mode 3, so a
 * save passes the edit field's text to onData.
 */
package com.ftdi.allsensing;

import android.view.View;

class ModeThreeClickListener implements View.OnClickListener {
    final CorrectionDialog owner;

    ModeThreeClickListener(CorrectionDialog owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        this.owner.sel1Button.setChecked(false);
        this.owner.sel2Button.setChecked(false);
        this.owner.sel3Button.setChecked(true);
        this.owner.selectedMode = 3;
    }
}
