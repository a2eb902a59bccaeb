/*
 * Opens Agree_Activity from the gas monitor fragment when tapped, passing the string "3" under the
 * extra key "posi" to select the third step.
 */
package com.ftdi.allsensing;

import android.content.Intent;
import android.view.View;

class AgreeStep3ClickListener implements View.OnClickListener {
final GasMonitorFragment activity;
final View view;
AgreeStep3ClickListener(GasMonitorFragment activity,View view){
	this.activity = activity;
	this.view =view;
}

public void onClick(View arg0) {
	
	Intent intent = new Intent(view.getContext(),Agree_Activity.class);
	// The extra is a String, not an int, so the receiver must read it as a string.
	intent.putExtra("posi", "3");
	activity.startActivity(intent);
	
}

}
