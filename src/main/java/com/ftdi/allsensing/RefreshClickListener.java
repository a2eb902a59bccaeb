/*
 * Click listener that hands a tap to the adapter's listener callback. In Agree_Activity that
 * callback is a FinishCallback, so the tap closes the screen.
 */
package com.ftdi.allsensing;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final AgreeListAdapter dialog;

    RefreshClickListener(AgreeListAdapter dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.listener.perform();
    }
}
