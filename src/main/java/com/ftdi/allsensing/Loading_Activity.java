/*
 * Shows the loading layout and posts an empty message to a LoadingFinishHandler, which receives it
 * after 3000 milliseconds.
 */
package com.ftdi.allsensing;

import android.app.Activity;
import android.os.Bundle;

public class Loading_Activity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_page);
		
		new LoadingFinishHandler(this).sendEmptyMessageDelayed(0, 3000);
		
		
	}
}
