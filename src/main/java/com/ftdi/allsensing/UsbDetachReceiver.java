/*
 * Broadcast receiver that acts only on USB device detach broadcasts. It logs the detach and, when
 * FragmentLayout's static current tab is 5 and a current fragment exists, releases that fragment's
 * port.
 */
package com.ftdi.allsensing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.util.Log;

class UsbDetachReceiver extends BroadcastReceiver {

    final FragmentLayout layout;

    UsbDetachReceiver(FragmentLayout layout) {
        this.layout = layout;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if(UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
            Log.i("FragL", "DETACHED...");

            // Both values are read from static fields of FragmentLayout. Tab 5 must hold a
            // GasMonitorFragment for the cast below to succeed.
            if(FragmentLayout.currentFragment != null && FragmentLayout.currentTab == 5) {
                ((GasMonitorFragment)FragmentLayout.currentFragment).releasePort();
            }
        }
    }

}
