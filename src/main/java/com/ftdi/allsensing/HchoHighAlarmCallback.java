/*
 * Implements DismissCallback: when onFinished runs, it sets confirmed to false on the owner of the
 * stored SensorDataHandler.
 */
package com.ftdi.allsensing;

class HchoHighAlarmCallback implements DismissCallback
{
	final SensorDataHandler owner;
	HchoHighAlarmCallback(SensorDataHandler owner){
		this.owner = owner;
	}
	public void onFinished()
    {
        this.owner.owner.confirmed = false;
    }
}
