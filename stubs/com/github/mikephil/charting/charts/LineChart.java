// Stand-in for the chart library's line chart: a small view that draws each data set as a
// polyline in its colour over the visible x window.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineChart extends View {
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private float maxRange = Float.MAX_VALUE;
    private float lastX;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(4);
    }

    public Description getDescription() {
        return description;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    /**
     * Only redraws here; the library also recomputes its axes.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setVisibleXRangeMaximum(float range) {
        maxRange = range;
    }

    /**
     * Ignored here; the library keeps a minimum visible x range.
     */
    public void setVisibleXRangeMinimum(float range) {
    }

    /** Moves the view so that x is shown. */
    public void moveViewTo(float x, float y, YAxis.AxisDependency axis) {
        // Here x becomes the right edge of the shown window and y and axis are ignored; the
        // library moves the left edge to x and centres on y.
        lastX = x;
        invalidate();
    }

    /** Clears the data. */
    public void clear() {
        data = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        float fromX = Math.max(0, lastX - maxRange);
        for (ILineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            float min = Float.MAX_VALUE;
            float max = -Float.MAX_VALUE;
            for (Entry e : entries) {
                min = Math.min(min, e.getY());
                max = Math.max(max, e.getY());
            }
            float spanY = max > min ? max - min : 1;
            float spanX = Math.max(1, Math.min(maxRange, lastX - fromX));
            paint.setColor(set.getColor());
            for (int n = 1; n < entries.size(); n++) {
                Entry from = entries.get(n - 1);
                Entry to = entries.get(n);
                if (from.getX() < fromX) {
                    continue;
                }
                canvas.drawLine((from.getX() - fromX) / spanX * getWidth(), getHeight() - (from.getY() - min) / spanY * getHeight(),
                        (to.getX() - fromX) / spanX * getWidth(), getHeight() - (to.getY() - min) / spanY * getHeight(), paint);
            }
        }
    }
}
