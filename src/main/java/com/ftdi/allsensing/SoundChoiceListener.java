/*
 * Radio-group listener that plays the chosen warning sound for about one second as a preview. It
 * records the choice as mode 0 or 1, both in the adapter and through its callback.
 */
package com.ftdi.allsensing;

import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.widget.RadioGroup;

class SoundChoiceListener implements RadioGroup.OnCheckedChangeListener {
    final SettingsExpandableAdapter owner;

    SoundChoiceListener(SettingsExpandableAdapter _owner) {
        owner = _owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id, including -1 when the group is cleared, does nothing.
        switch (checkedId) {
            // rd1 plays high_sounds on warningPlayer, stopped by ServiceStopHandler. rd2 plays
            // low_sounds on alarmPlayer, stopped by StopMediaHandler. Both stop messages are sent
            // 1000 ms after playback starts.
            case R.id.rd1:
                owner.warningPlayer = MediaPlayer.create(owner.context.getApplicationContext(),R.raw.high_sounds);
                Handler handler1 = new ServiceStopHandler(this);
                owner.warningPlayer.start();
                handler1.sendEmptyMessageDelayed(0,1000);
                owner.callback.onModeChanged(0);
                owner.selectedRadio = 0;
                Log.i("디버깅","3k음");
                break;
            case R.id.rd2:
                owner.alarmPlayer = MediaPlayer.create(owner.context.getApplicationContext(),R.raw.low_sounds);
                Handler handler = new StopMediaHandler(this);
                owner.alarmPlayer.start();
                handler.sendEmptyMessageDelayed(0,1000); // 1초뒤 메세지 실행
                owner.callback.onModeChanged(1);
                owner.selectedRadio = 1;
                Log.i("디버깅","2k음");
                break;
        }
    }

}
