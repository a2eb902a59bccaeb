package com.ftdi.allsensing;

/**
 * Dismiss callback that clears the confirmed flag on the handler's owner.
 */
class ResetFlagTaskH implements DismissCallback
{
	final SensorDataHandler owner;
	ResetFlagTaskH(SensorDataHandler owner){
		this.owner = owner;
	}
	public void onFinished()
    {
        this.owner.owner.confirmed = false;
    }
}
