// Stand-in for the chart library's line data set: its entries and line colour.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {
    public enum Mode { LINEAR }

    private final List<Entry> entries;
    private int color = 0xFF000000;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
    }

    /**
     * Ignored here; the library also offers stepped and curved drawing modes.
     */
    public void setMode(Mode mode) {
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** This chart draws no circles. */
    public void setCircleColor(int color) {
    }

    public int getEntryCount() {
        return entries.size();
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public int getColor() {
        return color;
    }
}
