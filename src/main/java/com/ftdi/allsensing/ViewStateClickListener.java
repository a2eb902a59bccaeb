/*
 * Click handler that switches to page4 and hides the other three pages.
 */
package com.ftdi.allsensing;

import android.view.View;

class ViewStateClickListener implements View.OnClickListener {
    final GasMonitorFragment owner;

    ViewStateClickListener(GasMonitorFragment _owner) { owner = _owner; }

    @Override  public void onClick(View view) {
        // When displayMode is already 4, the click does nothing.
        if (owner.displayMode != 4) { // view mode이 다른 값일때
            owner.page1.setVisibility(View.GONE);
            owner.page2.setVisibility(View.GONE);
            owner.page3.setVisibility(View.GONE);
            owner.page4.setVisibility(View.VISIBLE);

            owner.displayMode = 4;
        }
    }
}
