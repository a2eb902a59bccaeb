/*
 * On click, passes the name and phone text plus a fixed range to the adapter's onLimitChanged.
 */
package com.ftdi.allsensing;

import android.view.View;
import android.widget.TextView;

class SaveClickListener implements View.OnClickListener {
    final SettingsExpandableAdapter owner;
    final TextView nameView;
    final TextView phoneView;
    /**
     * startValue and endValue are fixed when the listener is created, while the two texts are read
     * at click time.
     */
    final int startValue;
    final int endValue;

    SaveClickListener(SettingsExpandableAdapter _owner,
                      TextView _nameView, TextView _phoneView, int _startValue, int _endValue) {
        owner = _owner;
        nameView = _nameView;
        phoneView = _phoneView;
        startValue = _startValue;
        endValue = _endValue;
    }

    @Override  public void onClick(View view) {
        owner.callback.onLimitChanged(nameView.getText().toString(), phoneView.getText().toString(),
            startValue, endValue);
    }
}
