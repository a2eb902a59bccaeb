/*
 * Seek-bar listener that sets the music stream volume to the bar's progress. On any nonzero value
 * it also unmutes, restores the normal ringer and reports the new volume.
 */
package com.ftdi.allsensing;

import android.media.AudioManager;
import android.widget.ImageView;
import android.widget.SeekBar;

class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final SettingsExpandableAdapter owner;
    final AudioManager audioManager;
    final ImageView icon;
    VolumeSeekListener(SettingsExpandableAdapter _owner, AudioManager _audioManager, ImageView _icon) {
        owner = _owner;
        audioManager = _audioManager;
        icon = _icon;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Runs for programmatic changes as well, since fromUser is not checked.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
       // At 0 only the volume is set; muted and volumeProgress keep their values, so the last
       // nonzero level stays saved.
       if(progress!=0){
           owner.muted = false;
           icon.setImageResource(R.drawable.toggle_left);
           audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
           owner.volumeProgress = progress;
           owner.callback.onToggleChanged(owner.muted, owner.volumeProgress);
       }


    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }



}
