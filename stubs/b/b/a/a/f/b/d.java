// Stand-in for the chart library's line data set interface, under the name the app's build used.
package b.b.a.a.f.b;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface d {
    /** Number of entries. */
    int g();

    List<Entry> getEntries();

    int getColor();
}
