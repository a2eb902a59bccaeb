/*
 * Implements DismissCallback so that onFinished sets confirmed to false on the owner reached
 * through the stored SensorDataHandler.
 */
package com.ftdi.allsensing;

class HchoLowAlarmCallback implements DismissCallback
{
	final SensorDataHandler owner;
	HchoLowAlarmCallback(SensorDataHandler owner){
		this.owner = owner;
	}
	public void onFinished()
    {
        this.owner.owner.confirmed = false;
    }
}
