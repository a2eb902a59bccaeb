/*
 * Click handler that finishes the activity hosting the fragment; getActivity must be non-null when
 * the click arrives.
 */
package com.ftdi.allsensing;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final GasMonitorFragment owner;

    FinishClickListener(GasMonitorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.getActivity().finish();
    }
}
