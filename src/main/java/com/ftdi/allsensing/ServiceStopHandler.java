/*
 * Handler that reaches the owner's warningPlayer through the SoundChoiceListener it holds and, on
 * any incoming message, stops the player and then releases it.
 */
package com.ftdi.allsensing;

import android.os.Handler;
import android.os.Message;

class ServiceStopHandler extends Handler {

    final SoundChoiceListener holder;

    ServiceStopHandler(SoundChoiceListener holder) {
        this.holder = holder;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        holder.owner.warningPlayer.stop();
        holder.owner.warningPlayer.release();
    }

}
