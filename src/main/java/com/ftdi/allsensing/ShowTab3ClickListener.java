/*
 * Shows page3 of the gas monitor fragment, hides pages 1, 2 and 4, and records display mode 3.
 */
package com.ftdi.allsensing;

import android.view.View;

class ShowTab3ClickListener implements View.OnClickListener
{
    final GasMonitorFragment activity;
    
    ShowTab3ClickListener(GasMonitorFragment activity)
    {
        this.activity = activity;
    }
    
    public void onClick(View view)
    {
        // If mode 3 is already set, the tap changes nothing, so displayMode must stay in step with
        // the pages that are visible.
        if(this.activity.displayMode != 3)
        {
           this.activity. page1.setVisibility(View.GONE);
           this.activity. page2.setVisibility(View.GONE);
           this.activity.page3.setVisibility(View.VISIBLE);
           this.activity.page4.setVisibility(View.GONE);
           this.activity.displayMode = 3;
        }
    }
}
