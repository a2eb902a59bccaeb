/*
 * Implements DismissCallback so that onFinished sets confirmed to false on the owner reached
 * through the stored SensorDataHandler.
 */
package com.ftdi.allsensing;

class HchoTwaAlarmCallback implements DismissCallback
{
	final SensorDataHandler owner;
	HchoTwaAlarmCallback(SensorDataHandler owner){
		this.owner = owner;
	}
	public void onFinished()
    {
        this.owner.owner.confirmed = false;
    }
}
