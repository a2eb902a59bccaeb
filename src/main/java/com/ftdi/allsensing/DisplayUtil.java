package com.ftdi.allsensing;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public abstract class DisplayUtil {
    // dp 값을 화면 밀도에 맞는 px 값으로 변환한다
    public static float dpToPx(Resources resources, float dp)
    {
        // DENSITY_DEFAULT is 160, so at 480 dpi 10 dp becomes 30 px.
        return dp * ((float)resources.getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }
}
