/*
 * Opens the calibration dialog that fits the current gas kind: the zero dialog for either CO2 mode
 * and the span dialog for O2.
 */
package com.ftdi.allsensing;

import android.view.View;

class SensorMenuClickListener implements View.OnClickListener {
    final GasMonitorFragment owner;

    SensorMenuClickListener(GasMonitorFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        // Any other gas kind, such as the general gas mode, passes through both branches and opens
        // nothing.
        if (this.owner.gasKind != GasMonitorFragment.modeCo2Mix && this.owner.gasKind != GasMonitorFragment.modeCo2) {
            if (this.owner.gasKind == GasMonitorFragment.modeO2) {
                this.owner.spanDialog.show();
                return;
            }

        } else {
            this.owner.zeroDialog.show();
        }

    }
}
