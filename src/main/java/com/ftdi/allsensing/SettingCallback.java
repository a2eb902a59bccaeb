/*
 * Lets the settings list report edits to its host: added phones, edited values, mute and volume
 * changes, mode choice and alarm limits.
 */
package com.ftdi.allsensing;

import android.widget.EditText;

interface SettingCallback {

    void onPhoneAdded(String name, String value);

    void onValueChanged(EditText editText, String value);

    void onToggleChanged(boolean isMute, int volumeNumber);

    void onModeChanged(int mode);

    public void onLimitChanged(String high, String low, int resId, int mode);
}
