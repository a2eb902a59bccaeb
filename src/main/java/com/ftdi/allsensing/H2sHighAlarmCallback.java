/*
 * Implements DismissCallback: when onFinished runs, it sets the confirmed flag on the stored
 * SensorDataHandler's owner to false.
 */
package com.ftdi.allsensing;

class H2sHighAlarmCallback implements DismissCallback
{
	final SensorDataHandler owner;
	H2sHighAlarmCallback(SensorDataHandler owner){
		this.owner = owner;
	}
	public void onFinished()
    {
        this.owner.owner.confirmed = false;
    }
}
