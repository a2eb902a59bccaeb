/*
 * One-shot delayed message from AlarmHandler that stops and releases the alarm sound it started.
 */
package com.ftdi.allsensing;

import android.os.Handler;
import android.os.Message;

class MediaReleaseHandler extends Handler {
    final AlarmHandler owner;
    MediaReleaseHandler(AlarmHandler _owner){
        owner = _owner;
    }
    @Override  public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Uses the same mediaSelect test as AlarmHandler to choose between alarmPlayer and
        // alertPlayer.
        if(owner.owner.mediaSelect==0)
        {
            owner.owner.alarmPlayer.stop();
            owner.owner.alarmPlayer.release();
        }
        else {
            owner.owner.alertPlayer.stop();
            owner.owner.alertPlayer.release();
        }

    }
}
