/*
 * Shows the agreement list screen: it reads the position sent as the "posi" extra, builds an
 * AgreeListAdapter for that position, and gives the adapter a FinishCallback so the adapter's
 * action closes this activity.
 */
package com.ftdi.allsensing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

public class Agree_Activity extends Activity{
	
	ListView agreeList = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agree_page);
		agreeList = (ListView) findViewById(R.id.agree_list);
		Intent i = getIntent();
		String position = i.getStringExtra("posi");
		// The "posi" extra must be a numeric string; if it is absent (null) or not numeric,
		// parseInt throws NumberFormatException and the screen is never filled.
		int position_int = Integer.parseInt(position);
		AgreeListAdapter aa=new AgreeListAdapter(getApplicationContext(), position_int);
		aa.setListener(new FinishCallback(this));
		agreeList.setAdapter(aa);
	}
	
}
