/*
 * Keeps only the handler; its owner is read when onFinished runs, which writes confirmed false
 * every time.
 */
package com.ftdi.allsensing;

/**
 * Dismiss callback that clears the confirmed flag on the handler's owner.
 */
class So2HighAlarmCallback implements DismissCallback
{
	final SensorDataHandler owner;
	So2HighAlarmCallback(SensorDataHandler owner){
		this.owner = owner;
	}
	public void onFinished()
    {
        this.owner.owner.confirmed = false;
    }
}
