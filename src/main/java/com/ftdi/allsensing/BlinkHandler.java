/*
 * Runs every 200 ms. While a save is requested and calibration is on, it shows one of three file
 * images at a time in rotation, giving a three-frame animation.
 */
package com.ftdi.allsensing;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class BlinkHandler extends Handler {
    final GasMonitorFragment owner;
    BlinkHandler(GasMonitorFragment _owner) { owner = _owner; }
    @Override public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (owner.saveRequested && owner.calibrating) {

            // spareCounter picks the frame: 0, 1 and 2 show image 1, 2 and 3. Any other value
            // changes nothing until the counter comes back into range.
            if (owner.spareCounter == 0) {
                owner.fileImage1.setVisibility(View.VISIBLE);
                owner.fileImage2.setVisibility(View.GONE);
                owner.fileImage3.setVisibility(View.GONE);
            } else if (owner.spareCounter == 1) {
                owner.fileImage1.setVisibility(View.GONE);
                owner.fileImage2.setVisibility(View.VISIBLE);
                owner.fileImage3.setVisibility(View.GONE);
            } else if (owner.spareCounter == 2) {
                owner.fileImage1.setVisibility(View.GONE);
                owner.fileImage2.setVisibility(View.GONE);
                owner.fileImage3.setVisibility(View.VISIBLE);
            }
            owner.spareCounter++;
            if (owner.spareCounter >= 3) {

                owner.spareCounter = 0;
            }

        }
        // Always reposted, so the animation resumes by itself once both flags are true again.
        sendEmptyMessageDelayed(0,200);
    }
}
