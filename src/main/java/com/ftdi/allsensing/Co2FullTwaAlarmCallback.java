/*
 * Holds the handler it was given and, on finish, reaches through that handler's owner field to set
 * confirmed to false.
 */
package com.ftdi.allsensing;

class Co2FullTwaAlarmCallback implements DismissCallback {
    final SensorDataHandler owner;

    Co2FullTwaAlarmCallback(SensorDataHandler _owner) {
        owner = _owner;
    }

    /**
     * Clears confirmed, so the repeating alarm and vibration handlers go quiet.
     */
    @Override  public void onFinished() {
        owner.owner.confirmed = false;
    }
}
