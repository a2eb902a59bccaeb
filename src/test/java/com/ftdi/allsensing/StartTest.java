package com.ftdi.allsensing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The program's start: the launcher, the loading screen, then consent or the main page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void firstRunShowsConsentPageAndSavesTheScreen() throws Exception {
        App app = App.start(false, false);
        assertEquals(View.VISIBLE, app.fragment.agreePageLayout.getVisibility());
        assertEquals(View.GONE, app.fragment.mainPageLayout.getVisibility());

        app.idle(1);
        View screen = app.activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(png.length() > 0);
    }

    @Test
    public void storedConsentShowsMainPage() {
        App app = App.start(false, true);
        assertEquals(View.GONE, app.fragment.agreePageLayout.getVisibility());
        assertEquals(View.VISIBLE, app.fragment.mainPageLayout.getVisibility());
    }
}
