/*
 * Dialog button listener that opens the system location source settings screen. It starts that
 * screen from the layout with startActivityForResult and request code 2001, so the result
 * delivered back to the layout carries 2001.
 */
package com.ftdi.allsensing;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class LocationSettingsDialogListener implements DialogInterface.OnClickListener {

    final FragmentLayout layout;

    LocationSettingsDialogListener(FragmentLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent lsintent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        layout.startActivityForResult(lsintent,2001);
    }
}
