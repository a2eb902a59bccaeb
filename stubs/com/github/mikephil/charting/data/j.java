// Stand-in for the chart library's line data, under the name the app's build used.
package com.github.mikephil.charting.data;

public class j extends f {
}
