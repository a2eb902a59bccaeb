/*
 * Holds one emergency contact's name and number as plain public fields.
 */
package com.ftdi.allsensing;

public class EmergencyContact {
    public String name;
    public String number;
    EmergencyContact(String name, String number) {
        this.name = name;
        this.number = number;
    }
}
