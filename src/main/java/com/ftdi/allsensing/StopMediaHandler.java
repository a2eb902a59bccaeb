/*
 * One-shot handler that stops and releases the adapter's alarmPlayer one second after
 * SoundChoiceListener started it.
 */
package com.ftdi.allsensing;

import android.os.Handler;
import android.os.Message;

class StopMediaHandler extends Handler {
    final SoundChoiceListener owner;
    StopMediaHandler(SoundChoiceListener _owner){
        owner = _owner;
    }
    @Override  public void handleMessage(Message msg) {
        super.handleMessage(msg);

        owner.owner.alarmPlayer.stop();
        owner.owner.alarmPlayer.release();

    }
}
