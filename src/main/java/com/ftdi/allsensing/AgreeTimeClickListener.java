/*
 * Click handler that hides the agreement page, shows the main page and marks the fragment as
 * agreed. It then puts into the fragment's preference editor the agreement flag and a time fifteen
 * days after baseDate.
 */
package com.ftdi.allsensing;

import android.util.Log;
import android.view.View;

import java.util.Date;

class AgreeTimeClickListener implements View.OnClickListener {

    final GasMonitorFragment owner;
    final Date agreeDate;
    final Date baseDate;


    AgreeTimeClickListener(GasMonitorFragment _owner,Date _agreeDate, Date _baseDate) {
        owner = _owner;
        agreeDate = _agreeDate;
        baseDate = _baseDate;

    }
    @Override
    public void onClick(View view) {
        owner.agreePageLayout.setVisibility(View.GONE);
        owner.mainPageLayout.setVisibility(View.VISIBLE);

        owner.agreed = true;
        // 1000*60*60*24*15 = 1,296,000,000 ms, which still fits in an int. agreeDate is changed in
        // place, so the caller's Date object sees the new time.
        agreeDate.setTime(baseDate.getTime()+(1000 * 60 * 60 * 24 * 15));
        owner.prefsEditor.putString("agree_time",agreeDate.toString());
        Log.i("디버깅","저장한다 시간값 = "+agreeDate.toString());
        owner.prefsEditor.putBoolean("agree_state",owner.agreed);
        owner.prefsEditor.apply();

    }



}
