/*
 * Click handler that flips the phone adapter's remove mode, so successive taps turn it on and off.
 */
package com.ftdi.allsensing;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final GasMonitorFragment owner;

    ToggleClickListener(GasMonitorFragment _owner) { owner = _owner; }

    @Override  public void onClick(View view) {
        owner.phoneAdapter.setRemoveMode(owner.phoneAdapter.isRemoveMode() ? false : true );
    }
}
