package com.ftdi.allsensing;

/**
 * Callback interface for onClick actions with no arguments passed in
 */
interface ActionCallback {
	
	/**
	 * Takes no arguments; FinishCallback implements it by finishing the activity.
	 */
	void perform();
}
