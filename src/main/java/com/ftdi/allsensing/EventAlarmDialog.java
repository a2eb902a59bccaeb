/*
 * Alarm dialog with a single OK button, wired in onCreate, that reports completion through the
 * DismissCallback and then closes.
 */
package com.ftdi.allsensing;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

public class EventAlarmDialog extends Dialog {
    Context context;
    DismissCallback callback;
    Button okButton;

    public EventAlarmDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Must be called before the user taps OK, because EventAlarmButtonListener calls onFinished on
     * this field directly.
     */
    public void setCallback(DismissCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eventalarm_page);

        okButton = (Button)findViewById(R.id.eventalarm_btn);
        okButton.setOnClickListener(new EventAlarmButtonListener(this));
    }
}
