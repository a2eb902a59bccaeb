/*
 * Represents one settings section, with a title and two lists that SettingsExpandableAdapter reads
 * by the same child index.
 */
package com.ftdi.allsensing;

import java.util.ArrayList;

public class SettingGroup {
    public String title;
    public ArrayList children;
    public ArrayList details;


    SettingGroup(String title) {
        this.title = title;
        children = new ArrayList();
        details = new ArrayList();
    }
}
