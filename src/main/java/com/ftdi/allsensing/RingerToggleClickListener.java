/*
 * Mute toggle that switches the ringer between vibrate and normal, drives the music volume and the
 * seek bar, and reports the result through the adapter's callback.
 */
package com.ftdi.allsensing;

import android.media.AudioManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

class RingerToggleClickListener implements View.OnClickListener {
    final SettingsExpandableAdapter owner;
    final ImageView icon;
    final AudioManager audioManager;
    final SeekBar seekBar;
    RingerToggleClickListener(SettingsExpandableAdapter _owner, ImageView _icon, AudioManager audio, SeekBar bar) {
        owner = _owner;
        icon = _icon;
        audioManager = audio;
        seekBar = bar;
    }

    @Override  public void onClick(View view) {
        if (!owner.muted) {
            owner.muted = true;
            icon.setImageResource(R.drawable.toggle_right);
            audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            // Progress is saved before the bar is set to 0 so that unmuting can restore it; saving
            // afterwards would store 0.
            owner.volumeProgress = seekBar.getProgress();
            seekBar.setProgress(0);

        } else {
            owner.muted = false;
            icon.setImageResource(R.drawable.toggle_left);
            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            // Restores the bar to the level saved at the last mute or nonzero seek.
            seekBar.setProgress(owner.volumeProgress);
        }
        // Called on both branches with the new muted state and the saved progress.
        owner.callback.onToggleChanged(owner.muted, owner.volumeProgress);
    }
}
