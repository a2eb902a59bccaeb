/*
 * Custom View whose setters only store a field and call postInvalidate, so they may run on any
 * thread and in any order; onDraw rebuilds the whole picture from those fields each time: a grey
 * track ring, the coloured share arc over it, then the value and unit text.
 */
package com.ftdi.allsensing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round gauge: an arc for value against max in the current colour, with the value (0 to 3
 * decimals) and its unit in the middle. The reader thread sets digits and unit too, so every
 * setter redraws through postInvalidate.
 */
public class CircleDisplay extends View {
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    /**
     * Ring thickness as a percent of the radius; 25 on a 200 by 200 view gives a radius of 100 and
     * a 25-pixel stroke.
     */
    float valueWidthPercent = 25;
    int color = Color.GREEN;
    int formatDigits = 0;
    String unit = "";
    float value;
    float max = 1;

    public CircleDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
    }

    public void setValueWidthPercent(float percent) {
        valueWidthPercent = percent;
        postInvalidate();
    }

    /** Text size in dp. */
    public void setTextSize(float size) {
        textPaint.setTextSize(DisplayUtil.dpToPx(getResources(), size));
        postInvalidate();
    }

    public void setColor(int color) {
        this.color = color;
        postInvalidate();
    }

    public void setFormatDigits(int digits) {
        formatDigits = digits;
        postInvalidate();
    }

    public void setUnit(String unit) {
        this.unit = unit;
        postInvalidate();
    }

    /** The arc covers value / max of the circle; the change is drawn at once. */
    public void setValue(float value, float max, boolean animate) {
        this.value = value;
        this.max = max;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float stroke = radius * valueWidthPercent / 100f;
        // Inset by half the stroke because a stroke is centred on its path; with radius 100 and
        // stroke 25 the bounds run from 12.5 to 187.5, so the ring's outer edge meets the view
        // edge.
        arcBounds.set(getWidth() / 2f - radius + stroke / 2, getHeight() / 2f - radius + stroke / 2,
                getWidth() / 2f + radius - stroke / 2, getHeight() / 2f + radius - stroke / 2);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(Color.LTGRAY);
        canvas.drawArc(arcBounds, 0, 360, false, arcPaint);
        arcPaint.setColor(color);
        // Clamped to 0..1: value 30 with max 20 gives 1, a negative value gives 0, and a max of 0
        // or less gives 0 instead of dividing by zero.
        float share = max > 0 ? Math.max(0, Math.min(1, value / max)) : 0;
        // Starting at -90 degrees puts zero at twelve o'clock; a share of 0.25 sweeps 90 degrees
        // clockwise to three o'clock.
        canvas.drawArc(arcBounds, -90, 360 * share, false, arcPaint);
        // formatDigits 2 builds "%.2f", so 21.5 shows as 21.50; the default locale picks the
        // decimal mark.
        String text = String.format("%." + formatDigits + "f", value);
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f, textPaint);
        // The unit sits one text size below the value's baseline, so setTextSize also sets that
        // gap.
        canvas.drawText(unit, getWidth() / 2f, getHeight() / 2f + textPaint.getTextSize(), textPaint);
    }
}
