/*
 * Shows page1 of the gas monitor fragment, hides pages 2 to 4, and records display mode 1.
 */
package com.ftdi.allsensing;

import android.view.View;

class ShowTab1ClickListener implements View.OnClickListener
{
    final GasMonitorFragment activity;
    
    ShowTab1ClickListener(GasMonitorFragment activity)
    {
        this.activity = activity;
    }
    
    public void onClick(View view)
    {
        // If mode 1 is already set, the tap changes nothing, so displayMode must stay in step with
        // the pages that are visible.
        if(this.activity.displayMode != 1)
        {
           this.activity. page1.setVisibility(View.VISIBLE);
           this.activity. page2.setVisibility(View.GONE);
           this.activity.page3.setVisibility(View.GONE);
           this.activity.page4.setVisibility(View.GONE);
           this.activity.displayMode = 1;
        }
    }
}
