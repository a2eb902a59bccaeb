/*
 * One method per selectable sensor; SensorSelectChangeListener calls exactly the one matching the
 * checked radio button.
 */
package com.ftdi.allsensing;

interface SensorSelectCallback
{
    public void selectSensor1();
    public void selectSensor2();
    public void selectSensor3();
    public void selectSensor4();
    
}
