// Stand-in for the chart library's data set base class, under the name the app's build used.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class l implements b.b.a.a.f.b.d {
    final List<Entry> entries;
    int color = 0xFF000000;

    l(List<Entry> entries) {
        this.entries = entries == null ? new ArrayList<>() : entries;
    }

    public int g() {
        return entries.size();
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public int getColor() {
        return color;
    }
}
