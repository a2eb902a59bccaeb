/*
 * Click handler for a phone list row that tells the adapter's listener to cancel, then dials the
 * row's number with ACTION_CALL.
 */
package com.ftdi.allsensing;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

class CallClickListener implements View.OnClickListener {
    final PhoneNumAdapter owner;
    final int position;



    CallClickListener(PhoneNumAdapter _owner, int _position) {
        owner = _owner;

        position = _position;

    }


    @Override  public void onClick(View view) {

        owner.listener.onCancel();

        // The number is read at click time from items, at the position captured when the listener
        // was made.
        String callNum = new String("tel:"+owner.items.get(position).getPhoneNumber());
        owner.intent = new Intent(Intent.ACTION_CALL);
        owner.intent.setData(Uri.parse(callNum));

        // Without CALL_PHONE permission it only requests the permission (request code 1) and
        // places no call, so the user has to tap again after granting it.
        if (ContextCompat.checkSelfPermission(owner.context.getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(owner.activity, new String[]{Manifest.permission.CALL_PHONE}, 1);
        }
        else {
            try
            {
                // A SecurityException is caught and printed instead of being rethrown.
                owner.context.startActivity(owner.intent);
            }
            catch (SecurityException e)
            {
                e.printStackTrace();
            }
        }
    }
}
