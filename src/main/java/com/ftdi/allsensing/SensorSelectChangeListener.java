/*
 * Maps the checked radio button in the sensor dialog to the matching SensorSelectCallback method,
 * then closes the dialog.
 */
package com.ftdi.allsensing;

import android.widget.RadioGroup;

class SensorSelectChangeListener implements RadioGroup.OnCheckedChangeListener
{
    final SensorSelectDialog dialog;
    SensorSelectChangeListener(SensorSelectDialog dialog)
    {
        this.dialog = dialog;
    }
    
    @Override
    public void onCheckedChanged(RadioGroup group, int buttonId)
    {
        // An ID matching none of the four buttons triggers no callback, but the dialog is still
        // dismissed.
        switch (buttonId)
        {
            case R.id.sensor_btn1:
                // Throws NullPointerException if setSensorCallback was not called before the user
                // picks a sensor.
                this.dialog.sensorCallback.selectSensor1();
                break;
           
            case R.id.sensor_btn2:
                this.dialog.sensorCallback.selectSensor2();
                break;
                
            case R.id.sensor_btn3:
                this.dialog.sensorCallback.selectSensor3();
                break;
             
            case R.id.sensor_btn4:
                this.dialog.sensorCallback.selectSensor4();
                break;
                
        }
        
        // Runs after every change, so choosing any button both selects and closes.
        this.dialog.dismiss();
    }
}
