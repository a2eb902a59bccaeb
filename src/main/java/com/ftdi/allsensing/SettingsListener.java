/*
 * Handles the settings screen's SettingCallback events by changing Setting_Activity's fields
 * directly. Emergency contacts are kept in step between the contact group shown by the adapter and
 * the emertable table. Threshold, toggle and mode changes are copied into launchIntent. Contact
 * changes set result 2 with no data, while every value change rewrites all eight extras and sets
 * result 1 with launchIntent, so the last call before the activity finishes decides what its
 * caller receives.
 */
package com.ftdi.allsensing;

import android.content.ContentValues;
import android.content.Context;
import android.os.IBinder;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class SettingsListener implements SettingCallback {

    final Setting_Activity activity;
    final SettingsExpandableAdapter listener;

    SettingsListener(Setting_Activity activity, SettingsExpandableAdapter listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPhoneAdded(String name, String number) {
        // Inserts one position before the last child, so the group's final entry stays last. For
        // example, with 3 children the new one goes in at index 2. The index is taken from
        // items.get(1), so that slot has to hold the same group as contactGroup.
        this.activity.contactGroup.children.add(((SettingGroup) this.activity.items.get(1)).children.size() - 1, "add");
        // details gets the matching contact at its own size minus one, so children and details
        // must stay the same length for positions to line up.
        this.activity.contactGroup.details.add(this.activity.contactGroup.details.size() - 1, new EmergencyContact(name, number));
        // Writes the group back into slot 1 so items and contactGroup refer to the same group
        // before the adapter is given the list.
        this.activity.items.set(1, this.activity.contactGroup);
        this.listener.setGroups(this.activity.items);
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("number", number);
        this.activity.database.insertEmergency(values);
        // setResult without an Intent replaces any earlier result, including the launchIntent
        // result set by the value handlers.
        this.activity.setResult(2);
    }

    @Override
    public void onLimitChanged(String kind, String value, int id, int pos) {

        // Removes an emergency contact. Deleting by number removes every emertable row holding
        // that number, while only the entry at pos leaves the two lists.
        this.activity.database.deleteEmergency("number = ?", new String[]{value});
        // children and details lose the same position so they stay aligned; a pos outside either
        // list throws IndexOutOfBoundsException.
        this.activity.contactGroup.children.remove(pos);
        this.activity.contactGroup.details.remove(pos);
        this.listener.setGroups(this.activity.items);
        this.activity.setResult(2);
    }

    @Override
    public void onValueChanged(EditText view, String mode) {
        // -1 marks an unknown mode, which skips every field update but still rewrites the extras
        // and the result.
        int selectType = -1;

        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);

        // Maps the mode string to a field code. For example, twa gives 1, so the edit text is
        // stored in twaValue. A null mode makes this string switch throw NullPointerException.
        switch (mode) {
            case "high":
                selectType = 2;
                break;
            case "low":
                selectType = 0;
                break;
            case "stel":
                selectType = 3;
                break;
            case "twa":
                selectType = 1;
                break;
        }
        switch (selectType) {
            default:
                break;
            case 0:
                this.activity.lowValue = view.getText().toString();
                break;
            case 1:
                this.activity.twaValue = view.getText().toString();
                break;
            case 2:
                this.activity.highValue = view.getText().toString();
                break;
            case 3:
                this.activity.stelValue = view.getText().toString();
                break;
        }

        // All eight extras are put on every call, so launchIntent always holds a full snapshot
        // whichever field changed.
        this.activity.launchIntent.putExtra("high_set", this.activity.highValue);
        this.activity.launchIntent.putExtra("low_set", this.activity.lowValue);
        this.activity.launchIntent.putExtra("stel_set", this.activity.stelValue);
        this.activity.launchIntent.putExtra("twa_set", this.activity.twaValue);
        this.activity.launchIntent.putExtra("kind_sensor", this.activity.sensorKind);
        this.activity.launchIntent.putExtra("mediaselect", this.activity.mediaSelect);
        this.activity.launchIntent.putExtra("setvib", this.activity.vibrateEnabled);
        this.activity.launchIntent.putExtra("setpro", this.activity.proSetting);
        Log.i("디버깅", "세팅값좀 확인허자 = " + this.activity.highValue+"/"+this.activity.lowValue+"/"+this.activity.stelValue+"/"+this.activity.twaValue);
        // Result 1 with the intent replaces any earlier result, including result 2 from a contact
        // change.
        this.activity.setResult(1, this.activity.launchIntent);

    }

    @Override
    public void onToggleChanged(boolean checkBoolean, int checkInt) {
        // One toggle event sets both the vibration flag and proSetting together.
        this.activity.vibrateEnabled = checkBoolean;
        this.activity.proSetting = checkInt;
        this.activity.launchIntent.putExtra("high_set", this.activity.highValue);
        this.activity.launchIntent.putExtra("low_set", this.activity.lowValue);
        this.activity.launchIntent.putExtra("stel_set", this.activity.stelValue);
        this.activity.launchIntent.putExtra("twa_set", this.activity.twaValue);
        this.activity.launchIntent.putExtra("kind_sensor", this.activity.sensorKind);
        this.activity.launchIntent.putExtra("mediaselect", this.activity.mediaSelect);
        this.activity.launchIntent.putExtra("setvib", this.activity.vibrateEnabled);
        this.activity.launchIntent.putExtra("setpro", this.activity.proSetting);
        this.activity.setResult(1, this.activity.launchIntent);
    }

    @Override
    public void onModeChanged(int checkInt) {
        // Only mediaSelect changes here; the other extras are rewritten from the activity's
        // current fields.
        this.activity.mediaSelect = checkInt;
        this.activity.launchIntent.putExtra("high_set", this.activity.highValue);
        this.activity.launchIntent.putExtra("low_set", this.activity.lowValue);
        this.activity.launchIntent.putExtra("stel_set", this.activity.stelValue);
        this.activity.launchIntent.putExtra("twa_set", this.activity.twaValue);
        this.activity.launchIntent.putExtra("kind_sensor", this.activity.sensorKind);
        this.activity.launchIntent.putExtra("mediaselect", this.activity.mediaSelect);
        this.activity.launchIntent.putExtra("setvib", this.activity.vibrateEnabled);
        this.activity.launchIntent.putExtra("setpro", this.activity.proSetting);
        this.activity.setResult(1, this.activity.launchIntent);
    }
}
