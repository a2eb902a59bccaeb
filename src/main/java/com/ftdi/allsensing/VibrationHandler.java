package com.ftdi.allsensing;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.VibrationEffect;

class VibrationHandler extends Handler {
    final GasMonitorFragment owner;
    /** The looping pattern runs; it is started once per alarm, not on every tick. */
    boolean vibrating = false;
    VibrationHandler(GasMonitorFragment _owner) { owner = _owner; }
    @Override  public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (owner.confirmed && !vibrating) {
            vibrating = true;
            // Wait 500 ms, vibrate 1000 ms, wait 500 ms, vibrate 1000 ms; repeat index 0 loops the
            // whole pattern.
            long[] mLong = {500, 1000, 500, 1000};
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                // API 26
                owner.vibrator.vibrate(VibrationEffect.createWaveform(mLong, 0));
            }else{
                owner.vibrator.vibrate(mLong, 0);
            }

        }
        else if (!owner.confirmed) {
            vibrating = false;
            owner.vibrator.cancel();
        }
        // Reposts every 1000 ms in either state.
        sendEmptyMessageDelayed(0, 1000);
    }
}
