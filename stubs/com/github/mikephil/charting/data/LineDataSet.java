// Stand-in for the chart library's line data set; p0 and x0 are its two colour setters.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends l {
    public enum Mode { LINEAR }

    public LineDataSet(List<Entry> entries, String label) {
        super(entries);
    }

    public void setMode(Mode mode) {
    }

    /** Line colour. */
    public void p0(int color) {
        this.color = color;
    }

    /** The app passes the line colour here too; this chart draws nothing with it. */
    public void x0(int color) {
    }
}
