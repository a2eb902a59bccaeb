/*
 * Self-reposting tick, about once a second. While the fragment's confirmed flag is set, it plays a
 * short alarm sound, and once per sixty counted ticks it texts every stored phone number.
 */
package com.ftdi.allsensing;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;
import android.util.Log;

class AlarmHandler extends Handler {
    final GasMonitorFragment owner;
    AlarmHandler(GasMonitorFragment _owner) { owner = _owner; }
    @Override  public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (owner.confirmed) {

            if(owner.mediaSelect==0) // 선택된 경고음만 재생한다
            {
                owner.alarmPlayer = MediaPlayer.create(GasMonitorFragment.context.getApplicationContext(),R.raw.high_sounds);
                owner.alarmPlayer.seekTo(500);
                owner.alarmPlayer.start(); // 미디어를 실행함.
            }else{
                owner.alertPlayer = MediaPlayer.create(GasMonitorFragment.context.getApplicationContext(),R.raw.low_sounds);
                owner.alertPlayer.seekTo(500);
                owner.alertPlayer.start(); // 미디어를 실행함.
            }


            // The player started above is stopped and released 800 ms later by
            // MediaReleaseHandler, which chooses it with the same mediaSelect test.
            MediaReleaseHandler handler1 = new MediaReleaseHandler(this);
            handler1.sendEmptyMessageDelayed(0,800);



            // lastAlarmLevel counts confirmed ticks. Starting from 0, the first send happens on
            // the 61st tick and then every 60 ticks, because the reset to 0 is followed by the
            // increment below.
            if(owner.lastAlarmLevel >= 60) // 1000ms 간격으로 60번이면 1분
            {
                owner.lastAlarmLevel = 0;
                if (owner.phoneNumbers.size() != 0) {
                    for(int i=0; i<owner.phoneNumbers.size(); i++) {
                        Log.i("디버깅","어떤주소가  = "+owner.phoneNumbers.get(i));
                        Log.i("디버깅","뭔데메세지가  = "+owner.selectedNumber);
                        // The message body sent to each number is owner.selectedNumber.
                        SmsManager.getDefault().sendTextMessage (owner.phoneNumbers.get(i), null, owner.selectedNumber, null, null);
                    }
                }

            }

            owner.lastAlarmLevel ++;


        }
        // Reposted in every case, so unconfirmed ticks keep the loop running but do not advance
        // the counter.
        sendEmptyMessageDelayed(0, 1000);
    }
}
