// Stand-in for the chart library's chart data, under the name the app's build used.
package com.github.mikephil.charting.data;

import b.b.a.a.f.b.d;

import java.util.ArrayList;
import java.util.List;

public abstract class f {
    final List<d> sets = new ArrayList<>();

    /** Data set at index, or null. */
    public d g(int index) {
        return index >= 0 && index < sets.size() ? sets.get(index) : null;
    }

    /** Adds a data set. */
    public void a(d set) {
        sets.add(set);
    }

    /** Adds an entry to the data set at index. */
    public void b(Entry entry, int index) {
        d set = g(index);
        if (set != null) {
            set.getEntries().add(entry);
        }
    }

    /** Data changed; ranges are worked out when drawn. */
    public void t() {
    }

    /** Entries in all data sets. */
    public int j() {
        int count = 0;
        for (d set : sets) {
            count += set.g();
        }
        return count;
    }

    public List<d> getDataSets() {
        return sets;
    }
}
