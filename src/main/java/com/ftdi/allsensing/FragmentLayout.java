/*
 * onCreate builds the gas monitor fragment around the D2xxManager instance and keeps it in static
 * fields, registers the detach receiver that onDestroy unregisters, then asks for location
 * permission and checks GPS. A granted permission comes back through onRequestPermissionsResult
 * with request 1 and restarts the fragment's location tracker; a return from the location settings
 * comes back through onActivityResult with 2001 and checks GPS again, so the dialog reappears
 * while GPS stays off. The back button opens a FinishDialog instead of closing at once.
 */
package com.ftdi.allsensing;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.hardware.usb.UsbManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Window;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ftdi.j2xx.D2xxManager;

/**
 * Launcher activity: holds the gas monitor fragment with the FTDI driver manager, releases the
 * port on a USB detach, offers the location settings while GPS is off, and asks before closing.
 */
public class FragmentLayout extends Activity {
    /** The fragment on show; tab 5 is the gas monitor. */
    static Fragment currentFragment;
    /**
     * Tab number paired with currentFragment; onCreate always sets it to 5.
     */
    static int currentTab;

    private UsbDetachReceiver detachReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_layout);

        // Static, so other classes reach the fragment without this activity; every onCreate
        // replaces it with a new one.
        currentFragment = new GasMonitorFragment(this, D2xxManager.getInstance(this));
        currentTab = 5;
        getFragmentManager().beginTransaction().replace(R.id.fragment_container, currentFragment).commit();

        detachReceiver = new UsbDetachReceiver(this);
        // The same instance kept in detachReceiver is the one onDestroy unregisters, so the field
        // must not be replaced in between.
        registerReceiver(detachReceiver, new IntentFilter(UsbManager.ACTION_USB_DEVICE_DETACHED));

        // Event positions need the location; sending SMS is asked for on the settings screen.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is the one onRequestPermissionsResult checks for.
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
        // Runs without waiting for the permission answer, so both prompts may show together.
        checkGps();
    }

    /** While GPS is off, offers the location settings (request 2001). */
    void checkGps() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.gps_title)
                    .setMessage(R.string.gps_message)
                    .setPositiveButton(R.string.gps_settings, new LocationSettingsDialogListener(this))
                    .setNegativeButton(R.string.cancel, new CancelDialogListener(this))
                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code counts, so coming back from the settings by pressing back still rechecks
        // and reopens the dialog while GPS is off.
        if (requestCode == 2001) {
            checkGps();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is read, fine location as listed in the request; a denial leaves
        // the tracker with the position it already had.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ((GasMonitorFragment) currentFragment).locationService.start();
        }
    }

    @Override
    public void onBackPressed() {
        FinishDialog finishDialog = new FinishDialog(this);
        finishDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        finishDialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
        finishDialog.setFinishCallback(new FinishLayoutCallback(this));
        finishDialog.show();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(detachReceiver);
        super.onDestroy();
    }
}
