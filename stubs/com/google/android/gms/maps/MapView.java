// Stand-in for the Google Maps view: a plain view that hands out one GoogleMap and lists its
// markers' titles; no tiles, no map service.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(220, 232, 220));
        paint.setTextSize(28);
    }

    /** Hands the map to the callback once the caller has returned. */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /**
     * Does nothing here; the library's view needs these lifecycle calls forwarded.
     */
    public void onCreate(Bundle savedState) {
    }

    public void onResume() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Lists marker titles instead of drawing the map; positions and camera are unused.
        for (int n = 0; n < map.markers.size(); n++) {
            paint.setColor(Color.RED);
            canvas.drawCircle(30, 40 + n * 40, 10, paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(String.valueOf(map.markers.get(n).getTitle()), 50, 50 + n * 40, paint);
        }
    }
}
