/*
 * In the two CO2 gas modes, each tap swaps which of the fragment's two sensor charts is shown and
 * flips the fragment's o2Enabled flag to match.
 */
package com.ftdi.allsensing;

import android.view.View;

class ToggleVisibilityClickListener implements View.OnClickListener
{
	 final GasMonitorFragment activity;
	    
	ToggleVisibilityClickListener(GasMonitorFragment activity){
		 this.activity = activity;
	 }
	    
	public void onClick(View view){
		  // In any other gasKind the tap is ignored and both the charts and the flag stay as they
		  // are.
		  if(this.activity.gasKind == GasMonitorFragment.modeCo2Mix ||this.activity.gasKind == GasMonitorFragment.modeCo2){
			  // If o2Enabled is true, sensorChart2 is shown and the flag is cleared; if it is
			  // false, sensorChart is shown and the flag is set.
			  if(this.activity.o2Enabled){
				  // INVISIBLE, not GONE, so the hidden chart keeps its layout space and the
				  // visible one does not shift.
				  activity.sensorChart.setVisibility(View.INVISIBLE);
				  activity.sensorChart2.setVisibility(View.VISIBLE);
				  this.activity.o2Enabled = false;
			  }else{
				  activity.sensorChart.setVisibility(View.VISIBLE);
				  activity.sensorChart2.setVisibility(View.INVISIBLE);
				  this.activity.o2Enabled = true;
			  }
		  }
	}
}
