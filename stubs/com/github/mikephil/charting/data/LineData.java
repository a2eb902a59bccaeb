// Stand-in for the chart library's line data: the chart's data sets.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<ILineDataSet> sets = new ArrayList<>();

    /** Data set at index, or null. */
    public ILineDataSet getDataSetByIndex(int index) {
        return index >= 0 && index < sets.size() ? sets.get(index) : null;
    }

    public void addDataSet(ILineDataSet set) {
        sets.add(set);
    }

    /** Adds an entry to the data set at index. */
    public void addEntry(Entry entry, int index) {
        // Entries go straight into the set's list here; the library also updates the data's min
        // and max when adding.
        ILineDataSet set = getDataSetByIndex(index);
        if (set != null) {
            set.getEntries().add(entry);
        }
    }

    /** Data changed; ranges are worked out when drawn. */
    public void notifyDataChanged() {
    }

    /** Entries in all data sets. */
    public int getEntryCount() {
        int count = 0;
        for (ILineDataSet set : sets) {
            count += set.getEntryCount();
        }
        return count;
    }

    public List<ILineDataSet> getDataSets() {
        return sets;
    }
}
