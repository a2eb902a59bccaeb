/*
 * Forwards a tap on a row's map icon to the adapter's position callback, passing the row index
 * that was fixed when the row was built.
 */
package com.ftdi.allsensing;

import android.view.View;

class AdapterMapClickListener implements View.OnClickListener
{
    final EventListAdapter adapter;
    final int position;
    AdapterMapClickListener(EventListAdapter adapter, int position)
    {
        // The adapter is read when the tap happens, so its callback can be set or swapped after
        // rows are bound.
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public void onClick(View v)
    {
        // Throws NullPointerException if setPositionCallback was never called on the adapter.
        this.adapter.positionCallback.onMapRequested(position);
    }
}
