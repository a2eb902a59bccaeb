/*
 * Receives the index of an event row whose map icon was tapped.
 */
package com.ftdi.allsensing;

interface PositionCallback
{
    public void onMapRequested(int position);
}
