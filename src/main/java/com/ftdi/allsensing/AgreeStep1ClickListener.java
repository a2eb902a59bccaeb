/*
 * Opens Agree_Activity from the gas monitor fragment when tapped, passing the string "1" under the
 * extra key "posi" to select the first step.
 */
package com.ftdi.allsensing;

import android.content.Intent;
import android.view.View;

class AgreeStep1ClickListener implements View.OnClickListener 
{
	final GasMonitorFragment activity;
	final View view;
	AgreeStep1ClickListener(GasMonitorFragment activity,View view){
		this.activity = activity;
		this.view =view;
	}
	public void onClick(View arg0) {
		
		// The intent's context comes from the view given at construction, while the launch goes
		// through the fragment.
		Intent intent = new Intent(view.getContext(),Agree_Activity.class);
		intent.putExtra("posi", "1");
		activity.startActivity(intent);
		
	}

}
