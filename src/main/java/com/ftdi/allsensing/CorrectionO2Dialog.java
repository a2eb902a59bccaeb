/*
 * Shows an O2 correction value with one decimal and a confirm button. The caller supplies a
 * reading, a FloatCallback listener and the value to show. onCreate builds the views and the
 * default shared-preferences editor, and the confirm tap is handled by CorrectionClickListener,
 * which gets this dialog.
 */
package com.ftdi.allsensing;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.TextView;

public class CorrectionO2Dialog extends Dialog {

	SharedPreferences preferences;
	SharedPreferences.Editor preferencesEditor;
	private TextView valueView;
	private Button confirmButton;
	/**
	 * Stored by setReading and kept apart from displayValue, which holds the value last shown.
	 */
	float correction;

	private float displayValue;
	Context context;
	FloatCallback listener;
	

	public void setListener(FloatCallback listener){
		this.listener = listener;
	}
	
	public void setReading(float correction){
		this.correction= correction;
	}
	
	public CorrectionO2Dialog(Context context) {
		super(context);
		this.context = context;
	}
	
	/**
	 * valueView is only assigned in onCreate, so call this after the dialog has been shown. 20.94
	 * ends up displayed as "20.9", while displayValue keeps 20.94.
	 */
	public void setPercent(float val){
		valueView.setText(String.valueOf(val));
		valueView.setText(String.format("%.1f", val));
		displayValue = val;
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
	     setContentView(R.layout.correction_o2dialog);
	     valueView = (TextView) findViewById(R.id.correction_o2_val);
	     confirmButton = (Button) findViewById(R.id.coreection_o2_btn);
	     // Preferences need the constructor's context, so they are fetched here and not in a field
	     // initializer.
	     preferences = PreferenceManager.getDefaultSharedPreferences(context);
	     preferencesEditor = preferences.edit();
	     confirmButton.setOnClickListener(new CorrectionClickListener(this));
	}

}
