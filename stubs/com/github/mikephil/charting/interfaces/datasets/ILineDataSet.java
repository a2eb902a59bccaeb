// Stand-in for the chart library's line data set interface.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface ILineDataSet {
    int getEntryCount();

    List<Entry> getEntries();

    int getColor();
}
