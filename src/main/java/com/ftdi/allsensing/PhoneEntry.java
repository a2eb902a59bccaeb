/*
 * Immutable value holder: both fields are final and set only by the constructor, with no checks,
 * so a null name or number comes back as given.
 */
package com.ftdi.allsensing;

/**
 * One contact of the main page's phone list: a name and a number.
 */
class PhoneEntry {
    private final String name;
    private final String number;

    PhoneEntry(String name, String number) {
        this.name = name;
        this.number = number;
    }

    String getName() {
        return name;
    }

    String getNumber() {
        return number;
    }

    /** The number to call or delete; the same as getNumber. */
    String getPhoneNumber() {
        return number;
    }
}
