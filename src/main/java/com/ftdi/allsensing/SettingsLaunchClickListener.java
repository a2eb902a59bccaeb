/*
 * Opens the settings screen carrying a snapshot of the fragment's alarm and sound settings. Every
 * threshold for O2, both CO2 ranges and each listed gas goes in as an extra under a fixed key.
 * Vibration, alarm volume, media choice and the current gas kind are added the same way. The
 * activity is started for a result with request code 9, so any result returns to the fragment's
 * onActivityResult with that code. Any code that reads these extras must use the same key strings.
 */
package com.ftdi.allsensing;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class SettingsLaunchClickListener implements View.OnClickListener {
    final GasMonitorFragment owner;
    /**
     * The view whose context builds the intent; it is given at construction and is separate from
     * the clicked view.
     */
    final View anchorView;

    SettingsLaunchClickListener(GasMonitorFragment owner, View anchorView) {
        this.owner = owner;
        this.anchorView = anchorView;
    }

    public void onClick(View view) {
        // The intent is built from the application context, but the launch goes through the
        // fragment so the result is delivered back to it.
        Context context = this.anchorView.getContext();
        Intent intent = new Intent(context.getApplicationContext(), Setting_Activity.class);
        intent.putExtra("setvib", this.owner.vibrateEnabled);
        intent.putExtra("setpro", this.owner.alarmProgress);
        intent.putExtra("mediaselect", this.owner.mediaSelect);
        intent.putExtra("sensor_kind", this.owner.gasKind);
        // O2 sends only high and low; every other gas sends high, low, stel and twa.
        intent.putExtra("o2_high", this.owner.o2High);
        intent.putExtra("o2_low", this.owner.o2Low);
        intent.putExtra("co2_1_high", this.owner.co2OneHigh);
        intent.putExtra("co2_1_low", this.owner.co2OneLow);
        intent.putExtra("co2_1_stel", this.owner.co2OneStel);
        intent.putExtra("co2_1_twa", this.owner.co2OneTwa);
        intent.putExtra("co2_2_high", this.owner.co2TwoHigh);
        intent.putExtra("co2_2_low", this.owner.co2TwoLow);
        intent.putExtra("co2_2_stel", this.owner.co2TwoStel);
        intent.putExtra("co2_2_twa", this.owner.co2TwoTwa);
        intent.putExtra("gas_no2_high", this.owner.no2High);
        intent.putExtra("gas_no2_low", this.owner.no2Low);
        intent.putExtra("gas_no2_stel", this.owner.no2Stel);
        intent.putExtra("gas_no2_twa", this.owner.no2Twa);
        intent.putExtra("gas_co_high", this.owner.coHigh);
        intent.putExtra("gas_co_low", this.owner.coLow);
        intent.putExtra("gas_co_stel", this.owner.coStel);
        intent.putExtra("gas_co_twa", this.owner.coTwa);
        intent.putExtra("gas_h2s_high", this.owner.h2sHigh);
        intent.putExtra("gas_h2s_low", this.owner.h2sLow);
        intent.putExtra("gas_h2s_stel", this.owner.h2sStel);
        intent.putExtra("gas_h2s_twa", this.owner.h2sTwa);
        intent.putExtra("gas_so2_high", this.owner.so2High);
        intent.putExtra("gas_so2_low", this.owner.so2Low);
        intent.putExtra("gas_so2_stel", this.owner.so2Stel);
        intent.putExtra("gas_so2_twa", this.owner.so2Twa);
        intent.putExtra("gas_hcho_high", this.owner.hchoHigh);
        intent.putExtra("gas_hcho_low", this.owner.hchoLow);
        intent.putExtra("gas_hcho_stel", this.owner.hchoStel);
        intent.putExtra("gas_hcho_twa", this.owner.hchoTwa);
        intent.putExtra("gas_o3_high", this.owner.o3High);
        intent.putExtra("gas_o3_low", this.owner.o3Low);
        intent.putExtra("gas_o3_stel", this.owner.o3Stel);
        intent.putExtra("gas_o3_twa", this.owner.o3Twa);
        intent.putExtra("gas_voc_high", this.owner.vocHigh);
        intent.putExtra("gas_voc_low", this.owner.vocLow);
        intent.putExtra("gas_voc_stel", this.owner.vocStel);
        intent.putExtra("gas_voc_twa", this.owner.vocTwa);
        // The fragment's result handling must check for this same request code 9 to receive the
        // returned settings.
        this.owner.startActivityForResult(intent, 9);
    }
}
