/*
 * Lets the user pick one of four sensors from a radio group in the sensor_select_dialog layout.
 * Selection is handled by SensorSelectChangeListener, which calls the matching method on the
 * SensorSelectCallback stored through setSensorCallback and then dismisses the dialog. The
 * callback must be set before the user makes a choice.
 */
package com.ftdi.allsensing;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class SensorSelectDialog extends Dialog
{
    private Context context;
    private RadioGroup sensorGroup;
    private RadioButton sensorButton1;
    private RadioButton sensorButton2;
    private RadioButton sensorButton3;
    private RadioButton sensorButton4;
    /**
     * Package-visible so the change listener can reach it.
     */
    SensorSelectCallback sensorCallback;
    
    public SensorSelectDialog(Context context)
    {
        super(context);
        this.context = context;
    }
    
    public void setSensorCallback(SensorSelectCallback callback)
    {
        this.sensorCallback = callback;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sensor_select_dialog);
        this.sensorGroup = (RadioGroup) findViewById(R.id.sensor_select_group);
        this.sensorButton1 = (RadioButton) findViewById(R.id.sensor_btn1);
        this.sensorButton2 = (RadioButton) findViewById(R.id.sensor_btn2);
        this.sensorButton3 = (RadioButton) findViewById(R.id.sensor_btn3);
        this.sensorButton4 = (RadioButton) findViewById(R.id.sensor_btn4);
        // The listener fires on check changes, so a button already checked in the layout does
        // nothing until a different one is chosen.
        this.sensorGroup.setOnCheckedChangeListener(new SensorSelectChangeListener(this));
    }
    
   
    
}
