/*
 * Callbacks for zoom with tilt, and for movement with bearing and direction.
 */
package com.ftdi.allsensing;

public interface PositionListener {
    public void onZoom(float zoom, float tilt);
    public void onMove(float bearing,float dir);
}
