/*
 * Builds the settings screen from values in the launching intent. It copies the setvib, setpro,
 * mediaselect and sensor_kind extras and turns the chosen sensor's threshold extras into strings.
 * It also asks for SMS permission. It then assembles three expandable groups (alert settings,
 * emergency contacts for automatic SMS, app info), fills the contacts group from rows in
 * AddressDatabase, and hands everything to a SettingsExpandableAdapter whose SettingsListener gets
 * both this activity and the adapter.
 */
package com.ftdi.allsensing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

public class Setting_Activity extends Activity{

	/**
	 * These four fields are copies of intent extras that default to false or 0 when absent; they
	 * are passed unchanged to the adapter.
	 */
	boolean vibrateEnabled=false;
	int proSetting=0;
	int mediaSelect=0;
	int sensorKind=0;
	/**
	 * Threshold strings for the adapter. For sensor kind 1, stelValue and twaValue stay null, and
	 * for a kind outside 1 to 10 all four stay null.
	 */
	String highValue, lowValue, stelValue, twaValue;
	
	/**
	 * Raw list of SettingGroup objects in display order: alert settings, contacts, app info.
	 */
	ArrayList items;
	private ExpandableListView expandableList;
	private LinearLayout linearlayout;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	/**
	 * Kept as a field because it is filled after creation. Its children and details lists stay in
	 * step, with one trailing "addformat" child and a blank entry at the end.
	 */
	SettingGroup contactGroup;
	
	AddressDatabase database;
	
	Intent launchIntent;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_page);
		linearlayout = (LinearLayout) findViewById(R.id.setting_linear);
		
		Intent i = getIntent();
		
		vibrateEnabled = i.getBooleanExtra("setvib", false);
		proSetting = i.getIntExtra("setpro", 0);
		mediaSelect = i.getIntExtra("mediaselect", 0);
		sensorKind = i.getIntExtra("sensor_kind",0);

        // Kinds 2 and 3 format with "%.0f", which rounds to a whole number (1000.6 becomes
        // "1001"). The other kinds use String.valueOf, which keeps the decimal (19.5 gives "19.5",
        // and a missing extra gives "0.0"). Kind 1 reads only the high and low values.
        switch (sensorKind) {
            case 1:
                highValue = String.valueOf(i.getFloatExtra("o2_high",0));
                lowValue = String.valueOf(i.getFloatExtra("o2_low",0));
                break;
            case 2:
                highValue = String.format("%.0f",i.getFloatExtra("co2_1_high",0));
                lowValue = String.format("%.0f",i.getFloatExtra("co2_1_low",0));
                stelValue = String.format("%.0f",i.getFloatExtra("co2_1_stel",0));
                twaValue = String.format("%.0f",i.getFloatExtra("co2_1_twa",0));
                break;
            case 3:
                highValue = String.format("%.0f",i.getFloatExtra("co2_2_high",0));
                lowValue = String.format("%.0f",i.getFloatExtra("co2_2_low",0));
                stelValue = String.format("%.0f",i.getFloatExtra("co2_2_stel",0));
                twaValue = String.format("%.0f",i.getFloatExtra("co2_2_twa",0));
                break;
            case 4:
                highValue = String.valueOf(i.getFloatExtra("gas_no2_high",0));
                lowValue = String.valueOf(i.getFloatExtra("gas_no2_low",0));
                stelValue = String.valueOf(i.getFloatExtra("gas_no2_stel",0));
                twaValue = String.valueOf(i.getFloatExtra("gas_no2_twa",0));
                break;
            case 5:
                highValue = String.valueOf(i.getFloatExtra("gas_co_high",0));
                lowValue = String.valueOf(i.getFloatExtra("gas_co_low",0));
                stelValue = String.valueOf(i.getFloatExtra("gas_co_stel",0));
                twaValue = String.valueOf(i.getFloatExtra("gas_co_twa",0));
                break;
            case 6:
                highValue = String.valueOf(i.getFloatExtra("gas_h2s_high",0));
                lowValue = String.valueOf(i.getFloatExtra("gas_h2s_low",0));
                stelValue = String.valueOf(i.getFloatExtra("gas_h2s_stel",0));
                twaValue = String.valueOf(i.getFloatExtra("gas_h2s_twa",0));
                break;
            case 7:
                highValue = String.valueOf(i.getFloatExtra("gas_so2_high",0));
                lowValue = String.valueOf(i.getFloatExtra("gas_so2_low",0));
                stelValue = String.valueOf(i.getFloatExtra("gas_so2_stel",0));
                twaValue = String.valueOf(i.getFloatExtra("gas_so2_twa",0));
                break;
            case 8:
                highValue = String.valueOf(i.getFloatExtra("gas_hcho_high",0));
                lowValue = String.valueOf(i.getFloatExtra("gas_hcho_low",0));
                stelValue = String.valueOf(i.getFloatExtra("gas_hcho_stel",0));
                twaValue = String.valueOf(i.getFloatExtra("gas_hcho_twa",0));
                break;
            case 9:
                highValue = String.valueOf(i.getFloatExtra("gas_o3_high",0));
                lowValue = String.valueOf(i.getFloatExtra("gas_o3_low",0));
                stelValue = String.valueOf(i.getFloatExtra("gas_o3_stel",0));
                twaValue = String.valueOf(i.getFloatExtra("gas_o3_twa",0));
                break;
            case 10:
                highValue = String.valueOf(i.getFloatExtra("gas_voc_high",0));
                lowValue = String.valueOf(i.getFloatExtra("gas_voc_low",0));
                stelValue = String.valueOf(i.getFloatExtra("gas_voc_stel",0));
                twaValue = String.valueOf(i.getFloatExtra("gas_voc_twa",0));
                break;
        }
		
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		prefsEditor = prefs.edit();
		
		database = AddressDatabase.getInstance(this);
		
		// The permission request runs asynchronously with request code 1, so onCreate goes on
		// building the list without waiting for the user's answer.
		ActivityCompat.requestPermissions(
				this,
				new String[]{
						Manifest.permission.SEND_SMS
				},
				1
		);
		
		items = new ArrayList();
		expandableList = (ExpandableListView) findViewById(R.id.setting_list);
		
		
		SettingGroup alarmGroup = new SettingGroup("알림설정");
		alarmGroup.children.add("add");
		items.add(alarmGroup);
		
		// The contacts group starts with one "addformat" child paired with a blank
		// EmergencyContact; stored contacts are inserted ahead of this pair so it stays last.
		contactGroup = new SettingGroup("긴급연락처(문자자동전송)");
		contactGroup.children.add("addformat");
		contactGroup.details.add(new EmergencyContact("",""));
		items.add(contactGroup);
		
		SettingGroup appinfoGroup = new SettingGroup("앱 정보");
		appinfoGroup.children.add("appinfo");
		
		items.add(appinfoGroup);

		
		String[] projection = {
			"_id",
			"name",
			"number",
		};
		// Only the projection is given; selection, arguments and ordering are all null, so no
		// filter or sort order is supplied.
		Cursor cursor = database.queryEmergency(projection, null, null, null, null, null);
		
		// If the cursor is null, contact loading is skipped and the group shows only the blank
		// entry.
		if(cursor!=null) {
			while (cursor.moveToNext()) {
				Log.i("디버깅","디버깅값 확인 = "+cursor.getString(cursor.getColumnIndex("name"))+"/"+cursor.getString(cursor.getColumnIndex("number")));
				String itemname = cursor.getString(cursor.getColumnIndex("name"));
				String contactNumber = cursor.getString(cursor.getColumnIndex("number"));
				// stored contacts go before the trailing blank entry
				contactGroup.details.add(contactGroup.details.size()-1,new EmergencyContact(itemname,contactNumber));
				// Each row puts an "add" child at the front so children stays as long as details.
				// For example, after two rows details is [c1, c2, blank] and children is ["add",
				// "add", "addformat"].
				contactGroup.children.add(0,"add");
			}
			// The cursor is closed once every row has been copied into contactGroup.
			cursor.close();
		}
		launchIntent = new Intent();
		SettingsExpandableAdapter ea =new SettingsExpandableAdapter(getApplicationContext(),items, vibrateEnabled, proSetting, mediaSelect, sensorKind, highValue, lowValue, stelValue, twaValue);
		// The listener holds both this activity and the adapter so it can act on either when a
		// setting changes.
		ea.setCallback(new SettingsListener(this, ea));
		ea.notifyDataSetChanged();

		expandableList.setAdapter(ea);
	}
}
