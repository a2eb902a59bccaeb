/*
 * One field, set once; onFinished goes through it to the owner and writes false, nothing else.
 */
package com.ftdi.allsensing;

/**
 * Dismiss callback that clears the confirmed flag on the handler's owner.
 */
class So2TwaAlarmCallback implements DismissCallback
{
	final SensorDataHandler owner;
	So2TwaAlarmCallback(SensorDataHandler owner){
		this.owner = owner;
	}
	public void onFinished()
    {
        this.owner.owner.confirmed = false;
    }
}
