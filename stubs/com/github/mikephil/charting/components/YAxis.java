// Stand-in for the chart library's y axis: only the axis a view move refers to.
package com.github.mikephil.charting.components;

public class YAxis {
    /**
     * Only LEFT here; the library's enum also has RIGHT.
     */
    public enum AxisDependency { LEFT }
}
